/*
 * Reads a line with a month number between two slashes and prints which quarter of the year it
 * falls in. getInput wraps a month 1..11 in random tails of two sample strings.
 */
package type.ec;

import type.lang.IO;

public class Check06A extends Check
{
	public String[] getLinePara() { String params[] = { }; return params; }
	public int getTestCount() { return 50; }
	public String getInput()
	{
		String str1 = "this is not a game of 7,5467 * 23 - 77(rho) ";
		String str2 = "the /ATI/ stock could be moving higher the /13.85/";
		int n = 1 + rng.nextInt( 11);
		// str1 has no slash, so the first two slashes always enclose n.
		int i = rng.nextInt( str1.length());
		int j = rng.nextInt( str2.length());
		return str1.substring( i) + "/" + n + "/" + str2.substring( j) + "\n";
	}

	public int countSemiColon() { return 21; }
	public void main( String args[])
	{
		String line = IO.repeat( 45, '*');
		String str;
		IO.println( "Enter a slashed month embedded in any string");
		str = IO.readLine();
		IO.println( line);
		// Locate the two '/' delimiters of the month number.
		int i = str.indexOf( "/");
		int j = str.indexOf( "/", i + 1);
		// Extract the month number between the  slashes.
		int month = Integer.valueOf( str.substring( i + 1, j)).intValue();
		// q is the quarter index 0..3 and k picks a six-character slot; month 5 gives q 1, k 6 and
		// "second".
		int q = ( month - 1) / 3;
		int k = 6* ( q + 1) - 6;
		String word = "first secondthird fourth".substring( k, k + 6).trim();
		IO.print( "This is the ");
		IO.print( word);
		IO.println( " quarter.");
		IO.format( "Check3", "1hidden0");
	}
}
