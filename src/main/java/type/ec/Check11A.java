/*
 * Reads three coefficients into an Equation, prints it, and says whether it is an identity or has
 * zero, one or two real roots. It then reads a second equation and reports whether the two are
 * equal. getInput builds coefficient sets that land in each of those cases.
 */
package type.ec;

import type.lang.IO;
import type.lib.Equation;

// Quadratic Equation

public class Check11A extends Check
{	public String[] getLinePara(){return new String[]{};}
	public int getTestCount(){return 50;}

	public String getInput()
	{	int i = rng.nextInt(4) - 1;
		int d = rng.nextInt(100) - 50;
		int e = rng.nextInt(100) - 50;
		
		if (d == e)
			i = 1;
		int p,q,r;
		int s = rng.nextInt(9) - 5;
		// Case 2 builds s(x-d)(x-e), so the roots are d and e; d == e was forced into case 1 above
		// because it would give a double root.
		if (i == 2)
		{	if (s == 0)
				s = 1;
			p = s;
			q = -(d + e) * s; 
			r = d * e * s;
		}
		else
		if (i == 1)
		{	if (s == 0)
			{	q = rng.nextInt(100) + 1;
				p = 0;
				r = -q * d;
			}
			else
			{	p = s;
				q = -2 * d * s; 
				r = d * d * s;
			}
		}
		else
		if (i == 0)
		{	if (s <= 0)
			{	p = 0;
				q = 0;
				r = rng.nextInt(100) + 1;
			}
			else
			{	p = s;
				q = rng.nextInt(100) - 50;
				// With p > 0, r = 10 + q*q/(4p) keeps q*q - 4pr negative; for p = 2 and q = 6 the
				// integer division gives r = 14 and a discriminant of 36 - 112.
				r = 10 + q * q / (4 * p); 
			}
		}
		else
		{	p = 0;
			q = 0;
			r = 0;
		}			
		String s1 = "" + p + "\n" + q + "\n" + r + "\n";
		
		// The second set is the first scaled by 1 to 10, a multiple of it, unless the coin below
		// swaps in small random coefficients.
		i = rng.nextInt(10) + 1;
		p *= i;
		q *= i;
		r *= i;		
		if (!rng.nextBoolean()) 
		{	p = rng.nextInt(9) - 5; 
			q = rng.nextInt(9) - 5; 
			r = rng.nextInt(9) - 5; 
		}	
		return s1 + p + "\n" + q + "\n" + r + "\n";
	}
	
	public int countSemiColon(){return 31;}

	public void main(String[] args)
	{	IO.print("Coefficient of x^2 ... ");
		double d1 = IO.readDouble(); // higher order coefficient
		IO.print("Coefficient of x ..... ");
		double d2 = IO.readDouble();
		IO.print("Constant term ........ ");
		double d3 = IO.readDouble();
		Equation eq = new Equation(d1,d2,d3);
		IO.println();
		IO.print("The equation: ");
		IO.println(eq);
		switch (eq.getRootCount())
		{	case -1:
				IO.println("is an identity!");
				break;
			case 0:
				IO.println("has no real roots.");
				break;
			case 1:
				IO.print("has the single real root: ");
				IO.println(eq.getRoot(1));
				break;
			default:
				IO.print("has the two roots: ");
				IO.print(eq.getRoot(1));
				IO.print("  and  ");
				IO.println(eq.getRoot(2));
				break;
		}
		Equation eq2 = new Equation();
		IO.println("Enter the coefficients of some other equation");
		IO.println("(make sure you press ENTER after each entry):");
		eq2.setCoefficient(IO.readDouble(),IO.readDouble(),IO.readDouble());
		IO.println("    ");
		IO.print("These two equations are ");
		if (eq.equals(eq2))
			IO.println("the same.");
		else
			IO.println("different.");
	}
}
