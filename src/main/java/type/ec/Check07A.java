/*
 * The constructor writes 25 transaction lines of a type letter and an amount, some blank. main
 * reads a name, limit and filename, applies each record to a CreditCard, reports it as done,
 * rejected or invalid, and ends with the card's balance and limit.
 */
package type.ec;

import java.util.StringTokenizer;

import type.lang.IO;
import type.lang.UniReader;
import type.lang.UniWriter;
import type.lib.CreditCard;

public class Check07A extends Check
{
	/**
	 * Returns zero to two copies of one whitespace character, space or tab, which pad the
	 * generated records.
	 */
	private String whitespace()
	{
		String blanks = " \t";
		int i = rng.nextInt( 2);
		return IO.repeat( rng.nextInt( 3), blanks.charAt( i));
	}
	public Check07A()
	{
		UniWriter file = new UniWriter( "L07A.ec");
		String ctype = "CcPpLl";
		for ( int i=0; i<25; i++)
			if ( rng.nextInt( 10) != 0)
			{
				// Lower- and upper-case letters both appear; main upper-cases the type before
				// comparing.
				int k = rng.nextInt( ctype.length());
				file.print( whitespace() + ctype.charAt( k) + whitespace());
				file.println( rng.nextInt( 10000));
			}
			else file.println();
		file.close();
	}

	public String[] getLinePara() { String params[] = { }; return params; }
	public int getTestCount() { return 1; }
	public String getInput()
	{
		return "Adam,7500,L07A.ec\n";
	}

	public int countSemiColon() { return 33; }
	public void main( String param[])
	{
		IO.println( "Enter name, limit, and trx filename (comma-delimited):");
		StringTokenizer tok = new StringTokenizer( IO.readLine(), ",");
		String name = tok.nextToken();
		double limit = Double.parseDouble( tok.nextToken());
		String filename = tok.nextToken();
		CreditCard card = new CreditCard( 1, name, limit);
		UniReader tfile = new UniReader( filename);
		int k = 0;
		String record = tfile.readLine();
		while ( !tfile.eof())
		{
			tok = new StringTokenizer( record);
			IO.print( k, "5Z");
			// Only two-token records are applied; a letter other than L, C or P leaves status
			// false and prints as rejected.
			if ( tok.countTokens() == 2)
			{
				String type = tok.nextToken().toUpperCase();
				double amount = Double.parseDouble( tok.nextToken());
				boolean status = false;
				if ( type.equals( "L")) status = card.setLimit( amount);
				else if ( type.equals( "C")) status = card.charge( amount);
				else if ( type.equals( "P"))
				{
					// pay returns no status here, so a payment always counts as done.
					card.pay( amount);
					status = true;
				}
				IO.print( " " + type + " "); IO.print( amount, "10.2");
				if ( status) IO.println( " done.");
				else IO.println( " rejected.");
			}
			else IO.println( " invalid record.");
			k++;
			// Read the next input record.
			record = tfile.readLine();
		}
		tfile.close();
		IO.print( "Card Balance = "); IO.println( card.getBalance(),"10.2");
		IO.print( "Credit Limit = "); IO.println( card.getLimit(),"10.2");
	}
}
