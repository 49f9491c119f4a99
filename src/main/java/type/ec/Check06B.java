package type.ec;

import type.lang.IO;

public class Check06B extends Check
{
	public String[] getLinePara() {	String [] params = { }; return params; }
	public int getTestCount() { return 50; }
	public String getInput()
	{
		// Between 1 and 9 digits.
		int n = rng.nextInt( 9) + 1;
		String chars = "0123456789";
		String s = "";
		for ( int i=0; i<n; i++)
		{
			int k = rng.nextInt( 10);
			s += chars.charAt( k);
		}
		return s + "\n";
	}

	public int countSemiColon() { return 16; }
	public void main( String args[])
	{
		IO.print( "Enter a string of digits: ");
		String digits = IO.readLine();
		// Each digit 0..9 owns five bar characters starting at 5 * digit.
		String digit = "||::::::||::|:|::||::|::|:|:|::||::|:::||::|:|:|::";
		String barCode = "|";
		// Compute the sum of the digits and build the barcode.
		int sum = 0;
		for ( int i=0; i<digits.length(); i++)
		{
			// Subtracting 48, the code of '0', gives the digit value.
			int k = digits.charAt( i) - 48;
			sum += k;
			// Build the barcode.
			barCode += digit.substring( 5 * k, 5 * k + 5);
		}
		// Compute the check digit and attach it to the data barcode.
		int k = 10 - sum % 10;
		// A sum already divisible by ten needs 0; k = 10 would index past the 50-character table.
		if ( sum % 10 == 0) k = 0;
		barCode += ( digit.substring( 5 * k, 5 * k + 5) + "|");
		IO.println( "POSTNET Code: " + barCode);
	}
}
