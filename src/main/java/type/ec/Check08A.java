/*
 * The constructor writes an XML-style portfolio of eight investments with a random symbol,
 * quantity, book value and comment, their child elements in one of two orders. main then reads it
 * one line per investment and pulls out quantity, book value and symbol by string search. It
 * builds a Portfolio and prints the count, current value, overall yield and the stocks whose own
 * return beats that yield.
 */
package type.ec;

import type.lang.IO;
import type.lang.UniReader;
import type.lang.UniWriter;
import type.lib.Investment;
import type.lib.Portfolio;
import type.lib.Stock;

public class Check08A extends Check
{
	public Check08A()
	{
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ12345678901234567890";
		UniWriter pfolio = new UniWriter( "L08A.ec");
		pfolio.println( "<?xml version=\"1.0\"?>");
		pfolio.println( "<Portfolio>");
		// Each investment is written on one line, and main parses exactly one readLine per
		// investment.
		for ( int i=0; i<8; i++)
		{
			pfolio.print( "<Investment>");
			int k = rng.nextInt( chars.length());
			if ( rng.nextInt( 2) == 0)
			{
				pfolio.print( "<Qty>" + (1 +rng.nextInt( 25)) + "</Qty>");
				pfolio.print( "<Stock symbol = \"HR." + chars.charAt( k) + "\"></Stock>");
				pfolio.print( "<BookValue>" + (1 + rng.nextInt( 50)) + "</BookValue>");
				// The comment is 1..10 characters starting at index 20 of chars, so it holds only
				// letters and digits.
				pfolio.print( "<Comment>" +
					chars.substring( 20, 20 + (1 + rng.nextInt( 10))) + "</Comment>");
			}
			else
			{
				pfolio.print( "<Stock symbol = \"HR." + chars.charAt( k) + "\"></Stock>");
				pfolio.print( "<Qty>" + (1 + rng.nextInt( 25)) + "</Qty>");
				pfolio.print( "<Comment>" +
					chars.substring( 20, 20 + (1 + rng.nextInt( 10))) + "</Comment>");
				pfolio.print( "<BookValue>" + (1 + rng.nextInt( 50)) + "</BookValue>");
			}
			pfolio.println( "</Investment>");
		}
		pfolio.println( "</Portfolio>");
		pfolio.close();
	}

	public String[] getLinePara() { String params[] = { }; return params; }
	public int getTestCount() { return 1; }
	public String getInput()
	{
		return "L08A.ec\n";
	}

	public int countSemiColon() { return 45; }
	public void main( String args[])
	{
		// Prompt for an XML file.
		IO.print( "Enter the name of the portfolio file ... ");
		String filename = IO.readLine();
		int i;
		String xml = "";
		// Open the input file.
		UniReader pfile = new UniReader( filename);
		// Skip to the first Investment line.
		String tag = "<Investment>";
		while ( xml.indexOf( tag) == -1) xml = pfile.readLine();
		Portfolio port = new Portfolio();
		double value = 0.0;
		double cost = 0.0;
		// Continue reading till no more investment elements.
		while ( xml.indexOf( tag) >= 0)
		{
			// Extract the quantity tag.
			int start = xml.indexOf( "<Qty>");
			// indexOf searches the whole line, so both element orders parse alike; substring(5)
			// drops "<Qty>", so "<Qty>12" gives 12.
			String span = xml.substring( start);
			String token = span.substring( 0, span.indexOf( "</Qty>"));
			int qty = Integer.parseInt( token.substring( 5));
			// Extract the bookvalue tag.
			start = xml.indexOf( "<BookValue>");
			span = xml.substring( start);
			String bvtag = span.substring( 0, span.indexOf( "</BookValue>"));
			// 11 is the length of "<BookValue>".
			double bookvalue = Double.parseDouble( bvtag.substring( 11));
			// Extract the stock symbol between the quotes.
			start = xml.indexOf( "<Stock");
			span = xml.substring( start);
			// The symbol is the text between the first pair of double quotes after "<Stock", so
			// symbol = "HR.A" yields HR.A.
			i = span.indexOf( "\"");
			span = span.substring( i);
			span = span.substring( 0, span.indexOf( "\"", 1) + 1);
			String symbol = span.substring( 1);
			symbol = symbol.substring( 0, symbol.indexOf( "\""));
			Stock stock = new Stock( symbol);
			// Add the investment to the portfolio.
			port.add( new Investment( stock, qty, bookvalue));
			// Accumulate the current value and the cost.
			value += qty * stock.getPrice();
			cost += qty * bookvalue;
			// Read the next block.
			xml = pfile.readLine();
		}
		pfile.close();
		// The yield divides by total cost; every generated book value is at least 1, so cost is
		// positive.
		double yield = ( value - cost) / cost;
		int count = port.getCount();
		// Summarize the portfolio structure.
		IO.println( "This portfolio contains " + count + " investments.");
		IO.print( "Its current value is $"); IO.println( value, ",.2");
		IO.print( "And its yield is "); IO.print( 100 * yield, ".2"); IO.println( "%");
		// Iterate over all investments and find the best performers.
		IO.println( "The following stocks outperformed the portfolio:");
		for ( i=0; i<count; i++)
		{
			Investment inv = port.getInvestment( i);
			Stock stock = inv.getStock();
			// The return compares per-share price with per-share book value and ignores quantity;
			// price 12 against book value 10 gives 0.2, listed when the portfolio yield is below
			// 20%.
			double Return = ( stock.getPrice() - inv.getBookValue()) / inv.getBookValue();
			if ( Return > yield)
			{
				IO.print( stock.getSymbol() + " (");
				IO.print( 100 * Return, ".2"); IO.println( "%)");
			}
		}
	}
}
