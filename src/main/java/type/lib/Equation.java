/*
 * Holds the coefficients of a x^2 + b x + c = 0 and recomputes the roots on every coefficient
 * change, so getRootCount and getRoot always reflect the current coefficients. Equality is judged
 * by the roots, not the coefficients.
 */
package type.lib;

import java.io.Serializable;

import type.lang.IO;
import type.lang.SE;

public class Equation implements Serializable{


    private double coef2;
    private double coef1;
    private double coef0;
    private double root1;
    private double root2;
    /**
     * Is -1 when every x solves the equation because all coefficients are zero; otherwise it is
     * the number of real roots, from 0 to 2.
     */
    private int rootCount;

    public static final double EPSILON = 0.000001;

    public Equation(){
        this( 0, 0, 0 );
    }

    public Equation( double a, double b, double c ){
        IO.format( "Equation", "1hidden0" );
        setCoefficient( a, b, c );
    }

    public void setCoefficient( double a, double b, double c ){
        coef0 = c;
        coef1 = b;
        coef2 = a;
        findRoot();
    }

    public double getCoefficient( int c ){
        SE.require( c >= 0 && c <= 2 );
        if( c == 0 ) return coef0;
        if( c == 1 ) return coef1;
        return coef2;
    }

    public double getRoot( int r ){
        // Only indices 1 to rootCount are valid, so no root can be read when rootCount is 0 or -1.
        SE.require( r > 0 && r <= rootCount );
        if( r == 1 ) return root1;
        return root2;
    }

    public int getRootCount(){
        return rootCount;
    }

    private void findRoot(){
        double discriminant;
        if( coef2 == 0 ){
            if( coef1 == 0 ){
                if( coef0 == 0 ) rootCount = -1;
                else rootCount = 0;
            } else {
                rootCount = 1;
                root1 = -coef0 / coef1;
            }
        } else {
            discriminant = coef1 * coef1 - 4 * coef2 * coef0;
            if( discriminant < 0 ){ rootCount = 0; }
            else if( discriminant == 0 ){
                rootCount = 1;
                root1 = -coef1 / (2 * coef2);
            } else {
                rootCount = 2;
                // For example, 1, -3, 2 gives discriminant 1 and roots 1 and 2. With a negative a
                // the formula yields them reversed, hence the swap below that keeps root1 the
                // smaller.
                root1 = (-coef1 - Math.sqrt( discriminant )) / (2 * coef2);
                root2 = (-coef1 + Math.sqrt( discriminant )) / (2 * coef2);
                if( root2 < root1 ){
                    double temp = root1;
                    root1 = root2;
                    root2 = temp;
                }
            }
        }
    }

    public String toString(){
        String s = "" + coef2 + "x^2 ";
        if( coef1 >= 0 ) s += "+ "; else s += "- ";
        s += Math.abs( coef1 ) + "x ";
        if( coef0 >= 0 ) s += "+ "; else s += "- ";
        s += Math.abs( coef0 ) + "  =  0";
        return s;
    }

    public boolean equals( Object o ){
        if( !(o instanceof Equation) ) return false;
        Equation e = (Equation)o;
        // Equations with the same roots match, so x^2 - 3x + 2 equals 2x^2 - 6x + 4. Counts of 0
        // or -1 match on the count alone.
        if( rootCount != e.getRootCount() ) return false;
        if( rootCount == 1 )
            return (Math.abs( root1 - e.getRoot( 1 ) ) < EPSILON);
        if( rootCount == 2 )
            return (Math.abs( root1 - e.getRoot( 1 ) ) < EPSILON) && (Math.abs( root2 - e.getRoot( 2 ) ) < EPSILON);
        return true;
    }
}
