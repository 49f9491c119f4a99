/*
 * Runs a lab's reference main with scripted standard input, captures its standard output, and
 * checks quarter naming, the time range check and the bracket nesting verdicts.
 */
package type.ec;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import type.lang.IO;

public class LabTest
{
	/** runs the lab's reference main on the input, as a user's program, and returns its output */
	private static String run( Check lab, String input)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn( new ByteArrayInputStream( input.getBytes()));
		System.setOut( new PrintStream( out, true));
		// Repeats the two IO.format commands that Terminal issues, so that IO picks up the streams
		// just set; the first makes IO take standard input again.
		IO.format( "", "0hidden0");
		IO.format( "", "0hidden1");
		lab.main( new String[0]);
		// Dropping carriage returns lets the same expected text hold on every platform.
		return out.toString().replace( "\r", "");
	}

	@Test
	public void lab06AnamesTheQuarterOfASlashedMonth()
	{
		assertEquals( "This is the third quarter.", run( new Check06A(), "stock /8/ at 13.85\n").split( "\n")[2]);
	}

	@Test
	public void lab10AreportsValuesOutOfRange()
	{
		assertEquals( "Enter h:m:AM or PM > Values out of range!\n", run( new Check10A(), "13:30:PM\n"));
		assertEquals( "Enter h:m:AM or PM > 750\n", run( new Check10A(), "12:30:PM\n"));
	}

	@Test
	public void lab10BtellsEveryKindOfBracketNesting()
	{
		String exp = "{a-[b/(c+d*e)+(f-g*h)/[i-j*(k/{l+m})]-n/p]*(q+r)}";
		assertEquals( "Enter expression\nOK\n", run( new Check10B(), exp + "\n"));
		assertEquals( "Enter expression\nOverlapping\n", run( new Check10B(), "{a-(b]}\n"));
		assertEquals( "Enter expression\nImbalanced\n", run( new Check10B(), "(a+b))\n"));
		assertEquals( "Enter expression\nImbalanced\n", run( new Check10B(), "[(a+b)\n"));
		// Wrapping exp, which passes, in two more bracket levels makes the reference report too
		// deep a nesting.
		assertEquals( "Enter expression\nToo Deeply Nested\n", run( new Check10B(), "{[" + exp + "]}\n"));
	}
}
