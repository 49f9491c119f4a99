/*
 * Reads coefficients a, b and c, builds an Equation and reports it as an identity, as having no
 * real roots, or with its one or two roots, according to getRootCount. getInput builds coefficient
 * sets aimed at each of these cases.
 */
package type.ec;

import type.lang.IO;
import type.lib.Equation;

public class Check05A extends Check
{
	public String[] getLinePara() { String params[] = { }; return params; }
	public int getTestCount() { return 50; }
	public String getInput()
	{
		// n selects the case: -1 identity, 0 no real roots, 1 one root, 2 two roots; equal r1 and
		// r2 force the one-root case.
		int n = rng.nextInt( 4) - 1;
		int r1 = rng.nextInt( 100) - 50;
		int r2 = rng.nextInt( 100) - 50;
		if ( r1 == r2) n = 1;
		int a = rng.nextInt( 9) - 5;
		int b=0;
		int c=0;
		if ( n == 2)
		{ // two roots
			if ( a == 0) a = 1;
			// Expands a(x-r1)(x-r2); for example a=2, r1=1 and r2=3 give b=-8 and c=6.
			b =  -( r1 + r2) * a;
			c = r1 * r2 * a;
		}
		else if ( n == 1)
		{ // one root
			if ( a == 0)
			{
				b = 1 + rng.nextInt( 100);
				c = -b * r1;
			}
			else
			{
				b = -2 * r1 * a;
				c = r1 * r1 * a;
			}
		}
		else if ( n == 0)
		{ // no real roots
			if ( a <= 0)
			{
				a = 0; b = 0;
				c = 1 + rng.nextInt( 100);
			}
			else
			{
				b = rng.nextInt( 100) - 50;
				// c exceeds b*b/(4a), so b*b-4ac stays negative; for example a=1 and b=4 give
				// c=14.
				c = 10 + b * b / ( 4 * a);
			}
		}
		else
		{ // identity
			a = 0; b = 0; c = 0;
		}
		return "" + a + "\n" +	b + "\n" + c + "\n";
	}

	public int countSemiColon() { return 15; }
	public void main( String param[])
	{
		IO.println( "Enter a,b,c pressing ENTER after each ... ");
		double a = IO.readDouble();
		double b = IO.readDouble();
		double c = IO.readDouble();
		Equation equation = new Equation( a, b, c);
		IO.print( "The equation: ");
		IO.println( equation);
		int k = equation.getRootCount();
		if ( k == -1) IO.println( "is an identity - any value is a root.");
		else if ( k == 0) IO.println( "has no real roots.");
		else if ( k == 1)
		{
			IO.print( "has the single root: ");
			IO.println( equation.getRoot( 1));
		}
		else
		{
			IO.print( "has the two roots: ");
			IO.print( equation.getRoot( 1)); IO.print( "  and  ");
			IO.println( equation.getRoot( 2));
		}
	}
}
