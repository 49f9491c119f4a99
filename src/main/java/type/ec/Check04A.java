/*
 * Reads four fractions x, y, z and t as numerator and denominator pairs, combines them as (x + y)
 * / (z + t) with the Fraction library, and prints A as a fraction, a proper fraction and a
 * decimal.
 */
package type.ec;

import type.lang.IO;
import type.lib.Fraction;

public class Check04A extends Check
{
	public String[] getLinePara() { String params[] = {}; return params; }
	public int getTestCount() { return 10; }
	public String getInput()
	{
		// Every denominator is 1..50, so none is zero; only the second numerator can be zero or
		// negative, ranging -25..24.
		int n1 = rng.nextInt( 50) + 1;
		int d1 = rng.nextInt( 50) + 1;
		int n2 = rng.nextInt( 50) - 25;
		int d2 = rng.nextInt( 50) + 1;
		int n3 = rng.nextInt( 50) + 1;
		int d3 = rng.nextInt( 50) + 1;
		int n4 = rng.nextInt( 50) + 1;
		int d4 = rng.nextInt( 50) + 1;
		return "" + n1 + "\n" +	d1 + "\n" + n2 + "\n" + d2 + "\n" + n3 + "\n" + d3 + "\n" + n4 + "\n" + d4 + "\n";
	}

	public int countSemiColon() { return 28; }
	public void main( String args[])
	{
		IO.println( "For each fraction enter its numerator/");
		IO.println( "denominator, pressing ENTER after each");
		IO.println( "Enter x");
		long numer1 = IO.readLong();
		long denom1 = IO.readLong();
		Fraction x = new Fraction( numer1, denom1);
		IO.println( "Enter y");
		long numer2 = IO.readLong();
		long denom2 = IO.readLong();
		Fraction y = new Fraction( numer2, denom2);
		IO.println( "Enter z");
		long numer3 = IO.readLong();
		long denom3 = IO.readLong();
		Fraction z = new Fraction( numer3, denom3);
		IO.println( "Enter t");
		long numer4 = IO.readLong();
		long denom4 = IO.readLong();
		Fraction t = new Fraction( numer4, denom4);
		x.add( y);
		z.add( t);
		x.divide( z);
		IO.print( "A = " + x + " = ");
		IO.print( x.toProperString() + " = ");
		// The cast to double comes before the division, so a result such as 7/2 prints as 3.5
		// rather than 3.
		IO.println( (double)x.getNumerator() / x.getDenominator());
	}
}
