package type.lib;

import java.io.Serializable;

import type.lang.IO;

/**
 * Records a holding of a stock with a quantity and a book value. Two investments are equal when
 * their stocks are equal and their book values differ by less than 0.01; quantity is ignored.
 * cloneMe builds a new instance around the copy returned by the stock's own cloneMe.
 */
public class Investment implements Serializable{

    private Stock stock;
    private int qty;
    private double bookValue;

    public Investment( Stock s, int q, double p ){
        // The stock is not checked for null, and toString and hashCode both dereference it.
        stock = s;
        qty = q;
        bookValue = p;
        IO.format( "Investment", "1hidden0" );
    }

    public Stock getStock(){
        return stock;
    }

    public int getQty(){
        return qty;
    }

    public double getBookValue(){
        return bookValue;
    }

    public String toString(){
        return stock.toString() + " QTY=" + qty + " BV=" + bookValue;
    }

    public boolean equals( Object o ){
        if( o == null || !(o instanceof Investment) ||
            !((Investment)o).getStock().equals( stock ) ||
            !(Math.abs( ((Investment)o).getBookValue() - bookValue ) < 0.01) )
            return false; else
            return true;
    }

    public int hashCode(){
        // Equal investments hold equal stocks, so the stock's hash agrees with equals.
        return stock.hashCode();
    }

    public Investment cloneMe(){
        return new Investment( stock.cloneMe(), qty, bookValue );
    }

}
