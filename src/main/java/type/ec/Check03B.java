package type.ec;

import type.lang.IO;

public class Check03B extends Check
{
	public String[] getLinePara() { String params[] = { }; return params; }
	public int getTestCount() { return 50; }
	public String getInput()
	{
		// Altitudes run from 100 to 999999 km.
		int h = rng.nextInt( 999900) + 100;
		return h + "\n";
	}

	public int countSemiColon() { return 21; }
	public void main( String param[])
	{
		String line = IO.repeat( 45, '*');
		IO.print( "Enter the satellite altitude in km ... ");
		// Read the satellite altitude.
		int altitude = IO.readInt();
		IO.println( line);
		// Compute the orbital period: T=.00995*Math.pow( Radius of earth + h, 1.5).
		double T=.00995*Math.pow( altitude + 6378.0, 1.5);
		// Whole seconds drive the hours and minutes; the fraction of T survives only in seconds.
		int period = (int)T;
		// Format it into hours, minutes, and seconds.
		int hours = period / 3600;
		int minutes = ( period - hours * 3600) / 60;
		// E.g. T = 5270.4 gives 1 hour, 27 minutes and 50.4 seconds.
		double seconds = T - hours * 3600 - minutes * 60;
		// Display the period.
		IO.print( "Orbital period = ");
		IO.print( hours +" hours, ");
		IO.print( minutes +" minutes, and ");
		IO.print( seconds, ".1");
		IO.println( " seconds.");
	}
}
