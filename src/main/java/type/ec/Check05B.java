/*
 * The constructor writes a file of ten random stock symbols, each followed by a quantity line.
 * main reads that file back, prints each symbol's price or a not-found message beside a line
 * counter, and prints the total value.
 */
package type.ec;

import type.lang.IO;
import type.lang.UniReader;
import type.lang.UniWriter;
import type.lib.Stock;

public class Check05B extends Check
{
	public Check05B()
	{
		UniWriter out = new UniWriter( "L05B.ec");
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ12345678901234567890";
		for ( int i=0; i<10; i++)
		{
			int k = rng.nextInt( chars.length());
			out.println( "HR." + chars.charAt( k));
			out.println( rng.nextInt( 100));
		}
		out.close();
	}

	public String[] getLinePara() { String params[] = { }; return params; }
	public int getTestCount() { return 1; }
	public String getInput()
	{
		return "L05B.ec\n";
	}

	public int countSemiColon() { return 21; }
	public void main( String param[])
	{
		IO.print( "Enter filename ... ");
		String filename = IO.readLine();
		UniReader in = new UniReader( filename);
		double value = 0;
		// Display the transactions portion of the output report.
		int line = 0;
		String symbol = in.readLine();
		while ( !in.eof())
		{
			Stock stock = new Stock( symbol);
			IO.print( line, "5Z"); IO.print( " ");
			int qty = in.readInt();
			// A null name marks an unknown symbol; its quantity has already been read, so the next
			// readLine still lands on a symbol.
			if ( stock.name == null)
				IO.println( "Symbol " + symbol + " does not exist!");
			else
			{
				IO.println( stock.getPrice(), ".2");
				value += qty * stock.getPrice();
			}
			// Counts file lines, two per record, so the printed labels run 0, 2, 4.
			line += 2;
			symbol = in.readLine();
		}
		// Print the portfolio summary.
		IO.print( "Total value = ");
		IO.println( value, ".2");
		in.close();
	}
}
