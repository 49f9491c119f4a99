package type.lib;

import type.lang.IO;

/**
 * Applies the same reward scheme as RewardCard on a separate type: accepted charges add
 * floor(amount / REWARD_RATE) points, credits subtract that many, and points may go negative.
 */
public class RewardCardNS extends CreditCard{

    public static final int REWARD_RATE = 20;

    private int points;

    public RewardCardNS( int ser, String o, double l ){
        super( ser, o, l );
        points = 0;
        IO.format( "RewardCardNS", "1hidden0" );

    }

    public double getRewardPoints(){
        return points;
    }

    public boolean charge( double c ){
        if( super.charge( c ) ){
            points = (int)(points + Math.floor( c / REWARD_RATE ));
            return true;
        } else return false;
    }

    public void credit( double c ){
        super.credit( c );
        // Credits are not limited by points, so crediting 100 on a card with 2 points leaves -3.
        points = (int)(points - Math.floor( c / REWARD_RATE ));
    }

    public void redeemPoints(){
        points = 0;
    }

    public String toString(){
        String s = super.toString();
        return "RWRD" + s.substring( 4, s.length() - 1 ) + ", POINTS=" + points + "]";
    }

    public boolean equals( Object o ){
        if( !(o instanceof RewardCardNS) ) return false;
        RewardCardNS c = (RewardCardNS)o;
        // Cards match only when both number and points agree; the inherited hashCode uses the
        // number alone.
        return getNumber().equals( c.getNumber() ) && points == c.points;
    }
}
