/*
 * Converts a 12-hour time typed as h:m:AM or PM into minutes after midnight, and each catch clause
 * turns one kind of bad input into its own message. getInput supplies random, often invalid, lines
 * for the tests.
 */
package type.ec;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import type.lang.IO;
import type.lang.SE;
import type.lang.SEpreconditionException;

public class Check10A extends Check
{	private String exp =
		"{a-[b/(c+d*e)+(f-g*h)/[i-j*(k/{l+m})]-n/p]*(q+r)}";
	
	public String[] getLinePara(){return new String[]{};}
	public int getTestCount(){return 100;}
	
	public String getInput()
	{	int i = rng.nextInt(63);
		int j = 1 + rng.nextInt(15);
		String hr = "" + i;
		String mn = "" + j;
		if (rng.nextInt(10) > 8)
			hr = "aq";
		if (rng.nextInt(10) > 8)
			mn = "sp";
		String ap;
		i = rng.nextInt(10);
		if (i < 2)
			ap = "am";
		else
		if (i < 4)
			ap = "AM";
		else
		if (i < 6)
			ap = "pm";
		else
		if (i < 8)
			ap = "PM";
		else
			ap = "du";
		i = rng.nextInt(10);
		String s;
		// Six in ten inputs have all three fields, two in ten lack the indicator and two in ten
		// are a lone number, so the Missing colon path is exercised.
		if (i < 6)
			s = mn + ":" + hr + ":" + ap;
		else
		if (i < 8)
			s = mn + ":" + hr;
		else
			s = hr;
		return s + "\n";	
	}
	
	public int countSemiColon(){return 20;}
	
	public void main(String[] args)
	{	try
		{	IO.print("Enter h:m:AM or PM > ");
			String line = IO.readLine();
			StringTokenizer st = new StringTokenizer(line,":");
			// read hour in standard time
			int hr = Integer.parseInt(st.nextToken());
			SE.require(hr > 0 && hr <= 12);
			hr %= 12;  // 12 becomes 0
			// read minutes
			int mn = Integer.parseInt(st.nextToken());
			SE.require(mn >= 0 && mn < 60);
			// read AM/PM indicator
			String indica = "00AM12PM";
			// AM is found at offset 2 and PM at 6, and the two characters before it give 00 or 12;
			// for 3:15:pm that adds 12 and prints 915, while an unknown token gives offset -1 and
			// the substring throws.
			int offset = indica.indexOf(st.nextToken().toUpperCase());
			hr += Integer.parseInt(indica.substring(offset - 2,offset));
			IO.println(hr * 60 + mn);  // result
		}
		catch (SEpreconditionException ex)
		{	IO.println("Values out of range!");
		}
		catch (NoSuchElementException ex)
		{	IO.println("Missing colon!");
		}
		catch (NumberFormatException ex)
		{	IO.println("Non-numeric Data!");
		}
		catch (IndexOutOfBoundsException ex)
		{	IO.println("Invalid AM/PM indicator!");
		}
	}
}
