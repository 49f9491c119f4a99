/*
 * Registry of credit cards keyed by card number; it rejects a second card whose number is already
 * present. getFirst restarts a shared iterator over the cards and getNext walks it, returning null
 * once exhausted. getNext needs a prior getFirst, and the order is whatever HashMap yields.
 */
package type.lib;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import type.lang.IO;
import type.lang.SE;

public class GlobalCredit implements Serializable{

    private HashMap cards = new HashMap();
    private String title;
    private Iterator it;

    public GlobalCredit( String s ){
        title = s;
        IO.format( "GlobalCredit", "1hidden0" );

    }

    public GlobalCredit(){
        this( "NoName" );
    }

    public boolean put( CreditCard c ){
        SE.require( c != null );
        if( cards.containsKey( c.getNumber() ) ) return false;
        else cards.put( c.getNumber(), c );
        return true;
    }

    public CreditCard get( String n ){
        // Returns null for an unknown number.
        return (CreditCard)cards.get( n );
    }

    public String toString(){
        return "Global Credit Company [" + title + "]: CARDS=" + cards.size();
    }

    public CreditCard getFirst(){
        it = cards.values().iterator();
        return getNext();
    }

    public CreditCard getNext(){
        CreditCard cc = null;
        if( it.hasNext() ) cc = (CreditCard)it.next();
        return cc;
    }
}
