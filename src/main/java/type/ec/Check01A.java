/*
 * Prints the account number given as the single line parameter, which getLinePara sets to @acc.
 */
package type.ec;

import type.lang.IO;

public class Check01A extends Check
{
	public String[] getLinePara() { String params[] = { "@acc" }; return params; }
	public int getTestCount() { return 1; }
	public String getInput() { return null; }
	public int countSemiColon() { return 4; }
	public void main( String param[])
	{
		IO.println ( "My Account Number is: " + param[0]);
	}
}
