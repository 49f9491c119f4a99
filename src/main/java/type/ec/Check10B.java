/*
 * Reports whether the brackets in a typed expression nest properly, pushing each opener on a
 * CharStack and popping one for each closer. getInput feeds it the sample expression with a
 * randomly truncated tail and randomly swapped bracket kinds.
 */
package type.ec;

import java.nio.BufferOverflowException;
import java.util.NoSuchElementException;

import type.lang.IO;
import type.lib.CharStack;

public class Check10B extends Check
{	private String exp = "{a-[b/(c+d*e)+(f-g*h)/[i-j*(k/{l+m})]-n/p]*(q+r)}";
	
	public String[] getLinePara(){return new String[]{};}
	public int getTestCount(){return 100;}
	
	public String getInput()
	{	int i = rng.nextInt(100);
		if (i > 40) i = 0;
		String s = exp.substring(0,exp.length() - i);
		String s1 = s.replace('(',"{[((((((((".charAt(rng.nextInt(10)));
		String s2 = s1.replace('[',"{[[[[[[[[(".charAt(rng.nextInt(10)));
		String s3 = s2.replace('{',"{{{{{{{{[(".charAt(rng.nextInt(10)));
		String s4 = s3.replace(')',"))))))))]}".charAt(rng.nextInt(10)));
		String s5 = s4.replace(']',")]]]]]]]]}".charAt(rng.nextInt(10)));
		String s6 = s5.replace('}',")]}}}}}}}}".charAt(rng.nextInt(10)));
		if (rng.nextInt(10) > 7) s6 = "{[" + s6 + "]}";
		return s6 + "\n";
	}
	
	public int countSemiColon(){return 21;}

	public void main(String[] args)
	{	CharStack charstack = new CharStack();
		IO.println("Enter expression");  
		String line = IO.readLine();
		String msg = "";
		try
		{	for (int i = 0; i < line.length(); i++)
			{	char ch = line.charAt(i);
				if ("([{".indexOf(ch) != -1)
					charstack.add(ch);
				else
				if (")]}".indexOf(ch) != -1)
				{	char hh = charstack.removeLast();
					// hh is always an opener and ch a closer, so the two-character string occurs
					// in "()[]{}" only as one of its three matching pairs; "(]" gives -1.
					if ("()[]{}".indexOf("" + hh + ch) == -1)
					{	msg = "Overlapping";
						break;
					}
				}
			}
			// Leftover openers are thrown as NoSuchElementException so they reach the Imbalanced
			// message; the msg check keeps an Overlapping result from being replaced.
			if (!charstack.isEmpty() && msg.length() == 0)
				throw new NoSuchElementException();
		}
		catch (BufferOverflowException ex)
		{
			msg = "Too Deeply Nested";
		}
		catch (NoSuchElementException ex)
		{	msg = "Imbalanced";
		}
		if (msg.length() == 0) msg = "OK";
		IO.println(msg);
	}
}
