/*
 * Checks Stock, StockNS, Investment and Portfolio against the quote pages served by the StandIn
 * process, which the JVM reaches as its HTTP proxy. It also checks that HR.B and HR.Q get names
 * and prices while HR.1 does not.
 */
package type.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.BeforeClass;
import org.junit.Test;

import type.StandIn;

public class StockTest {

    @BeforeClass
    public static void pointTheJvmAtTheStandIn() throws Exception {
        // These standard properties route plain HTTP requests from this JVM through the local
        // server, so every quote lookup is answered by it.
        System.setProperty( "http.proxyHost", "localhost" );
        System.setProperty( "http.proxyPort", "" + StandIn.port() );
    }

    @Test
    public void quotesComeFromTheQuotePageAndHRSymbolsAreMadeUp(){
        Stock ry = new Stock( "ry" );
        assertEquals( "RY", ry.getSymbol() );
        assertEquals( "ROYAL BANK OF CANADA", ry.getName() );
        assertEquals( 61.25, ry.getPrice(), 0 );
        // titleCaseName is static, so it is reset straight away to keep later names in upper case.
        Stock.titleCaseName = true;
        assertEquals( "Royal Bank Of Canada", ry.getName() );
        Stock.titleCaseName = false;
        // Changing to a symbol that has no quote makes toString report no such stock.
        ry.setSymbol( "QQQQ" );
        assertEquals( "No such stock!", ry.toString() );

        Stock unknown = new Stock( "QQQQ" );
        assertEquals( 0.0, unknown.getPrice(), 0 );
        assertEquals( "No such stock!", unknown.toString() );

        Stock hr = new Stock( "HR.B" );
        assertEquals( "HR.B BTECH INC.", hr.toString() );
        assertEquals( 2.02, hr.getPrice(), 0 );
        assertEquals( "No such stock!", new Stock( "HR.1" ).toString() );
        StockNS ns = new StockNS( "ry" );
        assertEquals( 61.25, ns.getPrice(), 0 );
        ns.setSymbol( "QQQQ" );
        assertNull( ns.getName() );
        // Symbols compare without regard to case. Investments in equal stocks are equal even
        // though their quantities and prices differ.
        assertEquals( 1, new HashSet<>( Arrays.asList( hr, new Stock( "hr.b" ) ) ).size() );
        assertEquals( 1, new HashSet<>( Arrays.asList( new Investment( hr, 5, 10 ), new Investment( new Stock( "HR.B" ), 7, 10.001 ) ) ).size() );
        assertEquals( "THE QCOMP CORPORATION", new StockNS( "HR.Q" ).getName() );
    }

    @Test
    public void randomPortfoliosTakeMadeUpThenRealTickers(){
        // The first random portfolio must hold only HR. symbols and the next one real tickers with
        // positive prices, so these two calls must stay in this order.
        Portfolio first = Portfolio.getRandom();
        for( Investment i = first.getFirst(); i != null; i = first.getNext() )
            assertTrue( i.getStock().getSymbol().startsWith( "HR." ) );
        Portfolio second = Portfolio.getRandom();
        assertTrue( second.getCount() >= 2 );
        for( int k = 0; k < second.getCount(); k++ ){
            Investment i = second.getInvestment( k );
            assertFalse( i.getStock().getSymbol().startsWith( "HR." ) );
            assertTrue( i.getStock().getPrice() > 0 );
        }
    }
}
