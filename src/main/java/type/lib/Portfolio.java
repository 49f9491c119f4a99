package type.lib;

import java.io.Serializable;
import java.util.Random;

import type.lang.IO;
import type.lang.SE;

public class Portfolio implements Serializable{
    public static final int DEFAULT_SIZE = 100;

    private String name;
    private int count;
    /**
     * Slots 0..count-1 are filled; the capacity is fixed at construction.
     */
    private Investment[] investment;

//   Iteration position used by getFirst/getNext:
    private int cursor;

    public Portfolio( String n, int size ){
        SE.require( size > 0 );
        name = n;
        count = 0;
        investment = new Investment[size];
        IO.format( "Portfolio", "1hidden0" );

    }

    public Portfolio(){ this( "", DEFAULT_SIZE ); }

    public String getName(){ return name; }

    public int getCount(){ return count; }

//     Effects:   Returns a copy of the investment at the given index.
    public Investment getInvestment( int i ){
        SE.require( i >= 0 && i < count );
        // Returns cloneMe, while getFirst and getNext return the stored objects themselves.
        return investment[i].cloneMe();
    }

//   Effects:   Prepares for an iteration.
//              Returns the first item of the portfolio, or null
//              if the list is empty.
    public Investment getFirst(){
        if( count == 0 ) return null;
        cursor = 0;
        return investment[cursor];
    }

//     Effects:   Returns the next element of an iteration of the list.
//              Returns null if there are no more elements in this iteration.
    public Investment getNext(){
        // Depends on getFirst having set cursor; the iteration ends after index count-1.
        if( cursor == count - 1 ) return null;
        cursor++;
        return investment[cursor];
    }

    public boolean add( Investment i ){
        // When full, add returns false; the array never grows.
        if( count == investment.length ) return false;
        investment[count] = i;
        count++;
        return true;
    }

    public String toString(){
        return name + ": " + count;
    }

//===================================================

    public static Portfolio getRandom(){
        Random r = new Random();
        int sym = 10;
        int total = tickers.length - sym;
        // The first ten tickers form the "HR" group. While tickers[0] is still "HR.A", only that
        // group is used (total 10); the entry is then overwritten with "HR.B". Later calls in the
        // same run therefore draw from the other 20 tickers.
        if( tickers[0].charAt( 3 ) == 'A' ){
            total = sym;
            sym = 0;
            tickers[0] = "HR.B";
        }
        // qty is in [2, total], for example 2..10 on the first call. Capacity equals qty, so add
        // never fails.
        int qty = (2 + r.nextInt( total - 1 ));
        Portfolio p = new Portfolio( "The Random Portfolio", qty );
        for( int i = 0; i < qty; i++ ){
            // Tickers are drawn with replacement, so the same stock may appear more than once.
            String stock = tickers[sym + r.nextInt( total )];
            Stock s = new Stock( stock );
            int shares = 1 + r.nextInt( 5000 );
            // Book value is centred on the current price with a standard deviation of 2% of price.
            double bookValue = (r.nextGaussian() / 50.0 + 1) * s.getPrice();
            Investment inv = new Investment( s, shares, bookValue );
            p.add( inv );
        }
        return p;
    }

    private static String[] tickers = {"HR.A", "HR.D", "HR.F", "HR.J", "HR.K", "HR.M", "HR.P", "HR.Q", "HR.S", "HR.X", "AT", "AMR", "ATY", "BMO", "BNS", "BP.U", "CGS.A", "CLS", "DW", "FCE.UN", "GWO", "HSB.PR.A", "MHR", "MCL", "NT", "RCI.A", "RY", "SPZ", "TEL.B", "TD"};

}
