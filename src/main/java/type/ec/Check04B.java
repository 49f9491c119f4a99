/*
 * Reads a stock symbol, looks it up with the Stock library and prints the current date, the
 * stock's name and its price to two places.
 */
package type.ec;

import java.util.Date;

import type.lang.IO;
import type.lib.Stock;

public class Check04B extends Check
{
	/**
	 * Ignores positions 49 and 50 and compares everything before and after them; both strings need
	 * at least 51 characters or substring throws.
	 */
	public boolean sameAs( String expected, String result)
	{
		String cond1 = expected.substring( 0, 49);
		String cond2 = result.substring( 0, 49);
		return cond1.equals( cond2) && expected.substring( 51).equals( result.substring( 51));
	}
	public String[] getLinePara() { String params[] = { }; return params; }
	public int getTestCount() { return 10; }
	public String getInput()
	{
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		int r = rng.nextInt( 26);
		return "HR." + chars.charAt( r) + "\n";
	}

	public int countSemiColon() { return 10; }
	public void main( String param[])
	{
		IO.print( "Enter a stock symbol ... ");
		String symbol = IO.readLine();
		Stock stock = new Stock( symbol);
		Date d = new Date();
		IO.println( "As of " + d.toString() + ", the price of a");
		IO.println( stock.getName());
		IO.print( "share is: ");
		IO.println( stock.getPrice(), ".2");
	}
}
