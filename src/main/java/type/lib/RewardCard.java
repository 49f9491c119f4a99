package type.lib;

import type.lang.IO;

/**
 * Credit card that earns one point per full REWARD_RATE of each accepted charge and loses the same
 * per credit; payments leave points unchanged.
 */
public class RewardCard extends CreditCard{

    public static final int REWARD_RATE = 20;

    private int points;

    public RewardCard( int ser, String o, double l ){
        super( ser, o, l );
        points = 0;
        IO.format( "RewardCard", "1hidden0" );

    }

    public double getRewardPoints(){
        return points;
    }

    public boolean charge( double c ){
        if( super.charge( c ) ){
            // Rejected charges earn nothing; a charge of 45 adds floor(45 / 20) = 2 points.
            points = (int)(points + Math.floor( c / REWARD_RATE ));
            return true;
        } else return false;
    }

    public void credit( double c ){
        super.credit( c );
        points = (int)(points - Math.floor( c / REWARD_RATE ));
    }

    public void redeemPoints(){
        points = 0;
    }

    public String toString(){
        String s = super.toString();
        // Drops the parent's leading CARD and its closing bracket, then appends the points.
        return "RWRD" + s.substring( 4, s.length() - 1 ) + ", POINTS=" + points + "]";
    }

    public boolean equals( Object o ){
        if( o instanceof RewardCard ){
            RewardCard c = (RewardCard)o;
            return getNumber().equals( c.getNumber() ) && points == c.points;
        } else
            return false;
    }
}
