/*
 * Prints today's date as a three-letter weekday and month, then the day of month and year.
 */
package type.ec;

import java.util.Calendar;

import type.lang.IO;

public class Check01B extends Check
{
	public String[] getLinePara() { String params[] = { }; return params; }
	public int getTestCount() { return 1; }
	public String getInput() { return null; }
	public int countSemiColon() { return 2; }
	public void main( String param[])
	{
		IO.print( "Today is: ");
		Calendar c = Calendar.getInstance();
		// DAY_OF_WEEK runs 1 to 7 from Sunday, so day is 0..6; Tuesday gives 2 and characters
		// 6..9, "Tue".
		int day = c.get( Calendar.DAY_OF_WEEK) - 1;
		IO.print( "SunMonTueWedThuFriSat".substring( 3 * day, 3 * day + 3) + ". ");
		// MONTH is already 0-based, so nothing is subtracted here.
		int month = c.get( Calendar.MONTH);
		IO.print( "JanFebMarAprMayJunJulAugSepOctNovDec".substring( 3 * month, 3 * month + 3) + ". ");
		IO.print( c.get( Calendar.DAY_OF_MONTH) + ", ");
		IO.println( c.get( Calendar.YEAR));
	}
}
