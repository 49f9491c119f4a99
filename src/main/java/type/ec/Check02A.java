/*
 * Evaluates an integer formula on a fixed day, month and year and prints it modulo 7.
 */
package type.ec;

import type.lang.IO;

public class Check02A extends Check
{
	public String[] getLinePara() { String params[] = { }; return params; }
	public int getTestCount() { return 1; }
	public String getInput() { return null; }
	public int countSemiColon() { return 12; }
	public void main( String param[])
	{
		int day=29;
		int month=10;
		int year=2030;
		// Every division is integer division, so each term truncates before the sum.
		IO.println( ( day + 26 * ( month + 1) / 10 + 125 * year / 100 - ( year / 100) + ( year / 400) - 1) % 7);
	}
}
