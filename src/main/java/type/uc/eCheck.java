/*
 * Runs a lab's compiled Check class against a reference Check on its own thread, comparing their
 * printed output test by test, then reports the result. The constructor stores the lab number,
 * terminal, reference check and a packet with the lab number appended. run counts semicolons in
 * both programs, loads the lab class through TermCL from the terminal's working directory, and
 * feeds each test's input to both mains through the terminal's redirected streams. Any failure is
 * caught, the streams are reverted by cleanUp and a message is shown. On success, send posts the
 * packet to the URL from setURL unless setCheckOnly(true) was called, so both setters belong
 * before start.
 */
package type.uc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;

import type.ec.Check;
import type.lang.IO;
import type.lang.UniReader;

public class eCheck extends Thread
{
	public eCheck(String Password, String LabNo, Terminal term, 
								String packet, Check mine)
	{
		// A wrong password ends the whole JVM with status -1, not just this thread.
		if (!Password.equals("PASSWORD_PLACEHOLDER")) System.exit(-1);

		this.labNo = LabNo;
		this.term = term;
		this.packet = packet+LabNo;
		this.mine = mine;
	}


	@Override
	public void run()
	{
		int testCount = mine.getTestCount();
		String[] linePara = mine.getLinePara();
		if ((linePara.length>0)&&(linePara[0].equals("@acc")))
			linePara[0] = packet.substring(4, 4+
										Integer.parseInt(packet.substring(0, 2)));
		String input="", yOutput="", eOutput="";
		try
		{
			int yCount = countSemiColon("Check"+labNo+".java");
			term.showOutput("\nYour app contains "+yCount+" terminated statements.");
			int eCount = mine.countSemiColon();
			// Upper bound is 1.3 times the reference count plus 4, rounded down to a multiple of
			// 5: 17 gives 26.1, then 25; 20 gives 30.
			int eUpper = (int)(1.3*eCount +4)/5*5;
			term.showOutput("\nIt should ideally contain between "+eCount+
											" and "+ eUpper+".\n");
			term.showOutput("\nConducting tests");

			Class theCheck = (new TermCL(term.pwd)).loadClass("Check"+labNo);
			Method main = theCheck.getDeclaredMethod("main", linePara.getClass());
			Object[] arg={linePara};

			// The error stream stays inhibited for the whole loop and is restored only by cleanUp.
			term.tes.inhibit();
			for(int test=0; test<testCount; test++)
			{
				input = mine.getInput();
				term.tos.inhibit();
				term.tis.inhibit(input);
					main.invoke(null, arg);
					yOutput = term.tos.revert();
				// A true result from reverting the input stream means input was left unread.
				if (term.tis.revert())
					throw new CheckPendingInputException();
				term.tos.inhibit();
				term.tis.inhibit(input);
					// The reference gets the same input and the same argument array the lab
					// program just used.
					mine.main(linePara);
					eOutput = term.tos.revert();
					term.tis.revert();

				if (mine.sameAs(eOutput, yOutput)==false)
					throw new CheckDiffOutputException();
				// Prints at most one marker per test, at floor(quarter*testCount/4); with 8 tests,
				// tests 0, 2, 4 and 6 print 0% to 75%, and 100% is printed after the loop.
				for (int quarter=0; quarter<=4; quarter++)
				if (test == (int)((quarter*testCount)/4.0))
				{
					term.showOutput(" .."+"  0% 25% 50% 75%100%".substring(quarter*4, quarter*4+4));
					break;
				}
			}
		
		}
		catch (CheckDiffOutputException bo) 
		{
			cleanUp();
			term.showError("\nYour program failed to produce the expected output");
			if (input==null) term.showError(".");
			else term.showError("when the input was:\n"+ input);
			term.showError("\nHere is your output (surrounded by arrow signs):\n\n");
			term.showError(">"+ yOutput +"<\n");
			term.showOutput("\nAnd here is the expected one (also surrounded by arrow signs):\n\n>");
			term.showOutput(eOutput +"<\n\n");
			term.acceptCommand();
			return;
		}
		catch (CheckProgramException cpe) 
		{
			cleanUp();
			term.showError("\nYour program had a runtime error when the input was: "+input+
											"\nHere is the error message:\n ");
			term.showErrorStream(cpe);
			term.acceptCommand();
			return;
		}
		catch (CheckPendingInputException cpe) 
		{
			cleanUp();
			term.showError("\nYour program made less inputs than it should! \n");
			term.acceptCommand();
			return;
		}
		catch (Throwable th) 
		{
			cleanUp();
			// Reflective invoke wraps the program's exceptions, so the cause is checked for the
			// out-of-input case.
			if (th.getCause() instanceof CheckNoMoreInputException)
				term.showError("\nYour program is demanding more inputs than it should! \n");
			else th.printStackTrace();
			term.acceptCommand();
			return;
		}
			
		cleanUp();
		term.showOutput(" .. 100% ");
		if (checkOnly)
		{
			term.showOutput("... your lab passed all tests.\n");
			term.showOutput("[ ** This is a Check-Only session -no marks were recorded ** ]");
		}
		else
		{
			term.showOutput(" done.\nCommunicating ... please wait");
			String result = send("2");
			term.showOutput(" ...  done.\n");
			// The first character of the reply is the status digit, dropped before display.
			term.showOutput( result.substring(1));
		}
		term.showCommand("\neCheck completed.\n");
		term.acceptCommand();
	}

	private void cleanUp()
	{
		term.tes.revert();
		term.tos.revert();
		term.tis.revert();
	}


	/**
	 * An IOException is swallowed; a reply that is null, under 5 characters or not starting with 0
	 * or 1 becomes a "1" failure message, so callers can always strip the first character.
	 */
	public String send(String ask)
	{
		String answer=null;
		try
		{
			URL url = new URL(ecURL);           // open connection
			URLConnection urlC = url.openConnection();
			urlC.setDoOutput(true);

			PrintWriter out = new PrintWriter(urlC.getOutputStream());
			out.print("what="+ IO.format(ask+packet,"2hidden2")+"\n");
			out.close();

			BufferedReader istream = new BufferedReader(new InputStreamReader(urlC.getInputStream()));
			answer = istream.readLine();
			// A second line is appended only if it can be read without blocking.
			if (istream.ready()) answer += "\n"+istream.readLine();
			istream.close();
		} catch(IOException e) {}
		if ((answer==null) || (answer.length()<5) || ("01".indexOf(answer.charAt(0))==-1))
			answer = "1Could not communicate with the eCheck server!\n"+
							"Try again later.";
		return answer;
	}
  

	public void setURL(String ecURL)
	{
		this.ecURL = ecURL;
	}

	public void setCheckOnly(boolean checkOnly)
	{
		this.checkOnly = checkOnly;
	}

	/**
	 * Counts every ';' on lines whose first non-blank character is not '/', so comment lines are
	 * skipped but semicolons in strings still count.
	 */
	public int countSemiColon(String fileName)
	{
		UniReader ur = new UniReader(fileName);
		int ii=0;
		for(String line = ur.readLine(); !ur.eof(); line = ur.readLine())
		{
			if ((line.trim().length()>0) && (line.trim().charAt(0)!='/')) 
			{
				for (	int pos= line.indexOf(";"); pos>=0; 
							pos= line.indexOf(";", pos+1) )
					ii++;
			}
		}
		ur.close();
		return ii;
	}


	private boolean checkOnly=false;

	private String ecURL;
	String labNo;
	Terminal term;
	String packet;
	Check mine;
}
