/*
 * Reads a Fahrenheit temperature, rejects values outside -250..1000000, and prints it with its
 * Celsius value to one decimal.
 */
package type.ec;

import type.lang.IO;
import type.lang.SE;

public class Check03A extends Check
{
	public String[] getLinePara() { String params[] = {}; return params; }
	public int getTestCount() { return 50; }
	public String getInput()
	{
		// nextInt gives 0..1000239, so inputs span -240..999999, inside the range main requires.
		int f = rng.nextInt( 1000240) - 240;
		return f + "\n";
	}

	public int countSemiColon() { return 17; }
	public void main( String param[])
	{
		IO.println( "Enter the temperature in Fahrenheit");
		int F= IO.readInt();
		SE.require( F>=-250 && F<=1000000, "Value out of range");
		double C = ( 5.0 / 9) * ( F - 32);
		IO.print( F); IO.print( " F = "); IO.print( C, ".1"); IO.println( " C");
	}
}
