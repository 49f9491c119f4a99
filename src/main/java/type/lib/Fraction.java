package type.lib;

import java.io.Serializable;

import type.lang.IO;
import type.lang.SE;

/**
 *  Fractions represent ratios of integers
 */
public class Fraction implements Serializable{

    private long numer;
    private long denom;

/**
 *  Default constructor.
 *  Creates a new 0 fraction.
 */
    public Fraction(){
        this( 0, 1 );
    }

/**
 *  Creates a new fraction which reduces to p/q
 */
    public Fraction( long p, long q ){
        IO.format( "Fraction", "1hidden0" );

        // Moves the sign to the numerator so the denominator is never negative: 3/-4 becomes -3/4.
        if( q < 0 ){
            numer =  -p;
            denom =  -q;
        } else {
            numer =  p;
            denom =  q;
        }
        SE.check( denom >= 0 );
        reduce();
    }

/**
 *  Adds the given fraction to this fraction.
 *  The sign of the denominator is of concern here.
 */
    public void add( Fraction f ){
        // With a zero denominator the values are cross-multiplied without lcm or reduce, so the
        // result keeps denominator 0.
        if( denom == 0 || f.getDenominator() == 0 ){
            numer =  numer * f.getDenominator() + f.getNumerator() * denom;
            denom =  denom * f.getDenominator();
        } else {
            // For example, 1/4 + 1/6 uses lcm 12, giving 3/12 + 2/12 = 5/12.
            long lcm =  lcm( denom, f.getDenominator() );
            numer =  numer * (lcm / denom) + f.getNumerator() * (lcm / f.getDenominator());
            denom =  lcm;
            reduce();
        }
    }

/**
 *  Subtracts the given fraction from  this fraction.
 *  No new gcd functionality is required.
 */
    public void subtract( Fraction f ){
        // Builds a new fraction so the constructor normalizes the sign.
        add( new Fraction( -f.getNumerator(), f.getDenominator() ) );
    }

/**
 *  Multiplies the given fraction by this fraction.
 *  Only reduction is needed.
 */
    public void multiply( Fraction f ){
        numer *= f.numer;
        denom *= f.denom;
        reduce();
    }

/**
 *  Divides this fraction by the given fraction.
 *  No new gcd functionality is required.
 */
    public void divide( Fraction f ){
        // Multiplies by the reciprocal; dividing by a zero fraction gives denominator 0.
        multiply( new Fraction( f.denom, f.numer ) );
    }
    
/**
 *  Returns the numerator of this fraction.
 */
    public long getNumerator(){
        return numer;
    }

/**
 *  Returns the denominator of this fraction.
 */
    public long getDenominator(){
        return denom;
    }
    
/**
 *  Raises this fraction to the given non-negative power by repeated squaring.
 */
    public void pow( int n ){
        SE.require( n >= 0 );
        if( n > 1 ){
            // Remainder-free test for evenness using integer division.
            boolean even = (n / 2) * 2 == n;
            // r copies the base before the recursive call overwrites this. For n=5: pow(2) gives
            // x^2, squaring gives x^4, and multiplying by r gives x^5. n=1 leaves the value
            // unchanged.
            Fraction r = new Fraction( getNumerator(), getDenominator() );
            pow( n / 2 );
            multiply( new Fraction( getNumerator(), getDenominator() ));
            if( !even ) multiply( r );
        } else if( n == 0 ){
            numer = 1;
            denom = 1;
        }
    }


/**
 *  Returns the string representation of this fraction.
 */
    public String toString(){
        if( denom == 0 ) return "NaF";
        return numer + "/" + denom;
    }

/**
 *  Returns the string representation of this fraction as a proper fraction
 *  defined to be a   a/b,  where a is the smaller of the absolute value of the
 *  numerator (including the sign) and the denominator;
 */
    public String toProperString(){
        // For example, 7/2 prints "3 1/2", and -7/2 prints "-3 -1/2" because % keeps the
        // numerator's sign.
        if( denom != 0 && Math.abs( numer ) >= denom ){
            long p = numer / denom;
            return p + "" + ' ' + numer % denom + "/" + denom;
        } else
            return toString();
    }

/**
 *  Compares this fraction with the specified object for equality.
 *  IN A SENSE OF THE FOLLOWING TESTS:
 *  a/b == c/d if ad == bc
 *  In particular, the following are all true:
 *  2/3 == 4/6, -2/2 == 2/-2, 0/3 == 0/17,
 */
    public boolean equals( Object pp ){
        if( !(pp instanceof Fraction) )return false;
        Fraction p = (Fraction)pp;
        // Cross-multiplies, so unreduced forms compare equal without reducing first.
        return (getNumerator() * p.getDenominator() ==
                getDenominator() * p.getNumerator());
    }

/**
 *  Reduces the fraction to its lowest term.
 *  Error condition: zero denominator. Do nothing.
 */
    private void reduce(){
        // Searches down from min(|n|, d) for the first common divisor, which is the gcd. For
        // example, 6/8 stops at 2 and gives 3/4. A zero numerator or denominator leaves the
        // fraction unchanged, so 0/3 stays 0/3.
        long n = getNumerator();
        long d = getDenominator();
        if( n < 0 ) n = -n;
        long min = n;
        if( d < n ) min = d;
        long gcd = 1;
        for( long i = min; i > 1; i-- )
            if( n % i == 0 && d % i == 0 ){
                gcd = i;
                break;
            }
        numer /= gcd;
        denom /= gcd;
    }

/**
 *  Returns the Least Common Multiple of a and b.
 */
    private static long lcm( long a, long b ){
        // Scans upward from the larger value and falls back to a*b. For example, 4 and 6 give 12.
        long lcm = a * b;
        long minDiv = a;
        if( b > a ) minDiv = b;
        for( long i = minDiv; i < a * b; i++ )
            if( i % a == 0 && i % b == 0 ){
                lcm = i;
                break;
            }
        return lcm;
    }

}
