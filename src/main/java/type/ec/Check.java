/*
 * Base class for the exercise checks: each subclass supplies line parameters, a run count,
 * generated input, a semicolon count and a main routine to run.
 */
package type.ec;

import java.util.Date;
import java.util.Random;
import java.util.StringTokenizer;

public abstract class Check
{
	Random rng;

	public Check() { rng = new Random( new Date().getTime()); }
	public abstract String[] getLinePara();
	public abstract int getTestCount();
	public abstract String getInput();
	public abstract int countSemiColon();
	/**
	 * Compares line by line: equal only when both trimmed texts have the same number of non-blank
	 * lines and each pair matches after trimming.
	 */
	public boolean sameAs( String expected, String result )
	{
		StringTokenizer st1 = new StringTokenizer( expected.trim(), "\n");
		StringTokenizer st2 = new StringTokenizer( result.trim(), "\n");
		if ( st1.countTokens() != st2.countTokens()) return false;
		while ( st1.hasMoreTokens())
		{
			String word1 = st1.nextToken().trim();
			String word2 = st2.nextToken().trim();
			if ( !word1.equals( word2)) return false;
		}
		return true;
	}
	public void main( String args[]) { }
}
