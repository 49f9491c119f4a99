/*
 * Models one card holding a name, a limit and a running balance. Charges are accepted only while
 * the balance stays within the limit, while credits and payments lower the balance with no floor.
 * The card number is derived once from the serial in the constructor and then drives equals and
 * hashCode.
 */
package type.lib;

import java.io.Serializable;

import type.lang.IO;
import type.lang.SE;

public class CreditCard implements Serializable{

    public static final double DEFAULT_LIMIT = 1000.0;
    public static final int MIN_NAME_LENGTH = 3;
    public static final int SEQUENCE_NUMBER_LENGTH = 6;
    public static final int MOD = 9;

    private String number;
    private String name;
    private double limit;
    private double balance;

    public CreditCard( int ser, String f, double l ){
        SE.require( f != null && f.length() >= MIN_NAME_LENGTH, "Invalid Name" );
        SE.require( l > 0, "Limit must be positive" );
        SE.require( ser > 0 && ser <= 999999 );
        name = f;
        limit = l;
        balance = 0;
        setCardNo( ser );
        IO.format( "CreditCard", "1hidden0" );
    }

    public CreditCard( int ser, String f ){
        this( ser, f, DEFAULT_LIMIT );
    }

    public double getBalance(){
        return balance;
    }

    public String getNumber(){
        return number;
    }

    public String getName(){
        return name;
    }

    public double getLimit(){
        return limit;
    }

    public boolean setLimit( double l ){
        // The new limit must be strictly above the current balance, so a card with balance 500
        // rejects 500 and accepts 500.01.
        boolean done = false;
        if( l >= 0 && l > balance ){
            limit = l;
            done = true;
        }
        return done;
    }

    public void credit( double c ){
        SE.require( c >= 0, "Credit must be non-negative" );
        balance -= c;
    }

    public boolean charge( double c ){
        SE.require( c >= 0, "Charge must be non-negative" );
        if( balance + c <= limit ){
            balance += c;
            return true;
        } else return false;
    }

    public void pay( double c ){
        SE.require( c >= 0, "Payment must be non-negative" );
        balance -= c;
    }

    public boolean equals( Object o ){
        if( o instanceof CreditCard ){
            CreditCard cc = (CreditCard)o;
            return number.equals( cc.number );
        } else return false;
    }

    public int hashCode(){
        return number.hashCode();
    }

    public String toString(){
        return "CARD [NO=" + number + ", BALANCE=" + IO.format( balance, ".2" ) + "]";
    }

    private void setCardNo( int ser ){
        // The check digit makes the digit sum plus itself divisible by MOD. Serial 1234 sums to
        // 10, and 10 % 9 = 1, so dig = 8. A sum already divisible by 9 gives 9, which is mapped to
        // 0.
        int dig = MOD - digitSum( ser ) % MOD;
        if( dig == MOD ) dig = 0;
        number = IO.format( ser, "Z" + SEQUENCE_NUMBER_LENGTH ) + "-" + dig;
    }

    /**
     * Sums the decimal digits of the absolute value, parsing one character at a time.
     */
    private static int digitSum( int n ){
        String ser = "" + Math.abs( n );
        int sum = 0;
        for( int i = 0; i < ser.length(); i++ ){
            String c = ser.substring( i, i + 1 );
            sum += Integer.parseInt( c );
        }
        return sum;
    }

}
