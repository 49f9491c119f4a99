/*
 * The constructor writes a random transaction file, L09A.ec, which getInput then names as input.
 * main reads that filename and replays each comma-separated record (Issue, Charge, Payment or
 * Redeem) against one GlobalCredit bank, printing a numbered step followed by done or failed. It
 * then walks the bank twice with getFirst/getNext, listing reward cards first and ordinary cards
 * second.
 */
package type.ec;

import java.util.StringTokenizer;

import type.lang.IO;
import type.lang.UniReader;
import type.lang.UniWriter;
import type.lib.CreditCard;
import type.lib.GlobalCredit;
import type.lib.RewardCard;

public class Check09A extends Check
{	
	/**
	 * Each entry in s is 8 characters plus a separating space, so entry i starts at 9*i; for i = 1
	 * this returns substring(9,17), "134501-4".
	 */
	private String cardNum()
	{	String s = "052145-1 134501-4 000054-0 032010-3 120040-2";
		int i = rng.nextInt(5);
		return s.substring(9 * i,9 * i + 8);
	}
	
	public Check09A()
	{	UniWriter out = new UniWriter("L09A.ec");
		String kc = "ICRPC";
		// The two fixed opening issues create the card numbers that the random lines below refer
		// to.
		out.println("I,REWARD,052145,ADAM," + (1500 + rng.nextInt(1000)));
		out.println("I,ORDINARY,134501,EVES," + (1350 + rng.nextInt(1200)));
		// The bound redraws rng.nextInt(12) on each test, so the number of extra lines varies; 'C'
		// appears twice in kc, so charges are drawn about two times in five.
		for (int i = 0; i < 15 + rng.nextInt(12); i++)
		{	char c = kc.charAt(rng.nextInt(kc.length()));
			// Issue lines carry only the six-digit prefix, while the other records use the full
			// number with its dash suffix.
			if (c == 'I')
				out.println("I,REWARD," + cardNum().substring(0,6) + ",ADAM," +
					(1500 + rng.nextInt(1000)));
			else
			if (c == 'C' || c == 'P')
				out.println(c + "," + cardNum() + "," + rng.nextInt(1000));
			else
				out.println('R' + "," + cardNum());
		}
		out.close();
	}

	public String[] getLinePara(){return new String[]{};}
	public int getTestCount(){return 1;}
	public String getInput(){return "L09A.ec\n";}
	public int countSemiColon(){return 45;}
	
	public void main(String[] args)
	{	IO.print("Transaction filename ... ");
		UniReader input = new UniReader(IO.readLine());
		GlobalCredit bank = new GlobalCredit();
		int step = 0;  // processing step
		IO.println(IO.repeat(50,'-'));
		String line = input.readLine();
		while (!input.eof())
		{	IO.print(step + ".  ","7");
			StringTokenizer st = new StringTokenizer(line,",");
			String order = st.nextToken().toUpperCase();
			String opt = "Issue/Charge/Payment/Redeem/";
			// The order letter is found in opt and the text up to the next slash is printed, so
			// "C" gives offset 6 and prints Charge.
			int off = opt.indexOf(order);
			IO.print(opt.substring(off,opt.indexOf("/",off)),"L10");
			boolean good = true;
			if (order.equals("I"))
			{	CreditCard card;
				char c = st.nextToken().charAt(0);
				if (c == 'R')
					card = new RewardCard(Integer.parseInt(st.nextToken()),
						st.nextToken(),Double.parseDouble(st.nextToken()));
				else
					card = new CreditCard(Integer.parseInt(st.nextToken()),
						st.nextToken(),Double.parseDouble(st.nextToken()));
				good = bank.put(card);
			}
			else
			{	CreditCard card = bank.get(st.nextToken());
				if (card == null)
				{	good = false;
				}	
				else
				if (order.equals("C"))
					good = card.charge(Double.parseDouble(st.nextToken()));
				else
				if (order.equals("P"))
				{	card.pay(Double.parseDouble(st.nextToken()));
					good = true;
				}	
				else
				if (order.equals("R"))
				{	if (card instanceof RewardCard)
					{	((RewardCard)card).redeemPoints();
						good = true;
					}	
					else
						good = false;
				}	
			}
			IO.print("...    ");
			if (good)
				IO.println("done.");
			else
				IO.println("failed!");
			step++;
			line = input.readLine();
		}	
		IO.println(IO.repeat(50,'-') + "RC:");
		input.close();
		for (CreditCard c = bank.getFirst(); c != null; c = bank.getNext())
			if (c instanceof RewardCard)
				IO.println(c);
		IO.println(IO.repeat(50,'-') + "CC:");
		for (CreditCard c = bank.getFirst(); c != null; c = bank.getNext())
			if (!(c instanceof RewardCard))
				IO.println(c);
	}
}
