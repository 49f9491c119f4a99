package type.lib;

import java.io.Serializable;

import type.lang.IO;
import type.lang.UniReader;

/**
 * <p>
 * Each instantiation of this class represents a separate (individual) stock. The class supports
 * retrieving name and price of its own stock via the most recent trading financial data from the
 * Toronto Stock Exchange web site.
 * </p>
 */
public class StockNS implements Serializable {

   /** initial default constructor */
   public StockNS() { IO.format("StockNS", "1hidden0"); }

   /** 
    * enhances the default constructor by accepting an initial stock symbol 
    *
    * @param string the stock symbol
    * @see #setSymbol(java.lang.String)
    */
   public StockNS(String string) { 
      IO.format("StockNS", "1hidden0"); 
      setSymbol(string);
   }

   /**
    * returns the company name of the stock.
    * Initially, the name is set to what it is exactly said in the Toronto Stock Exchange web site.
    * It is, however, often printed in all capital letters which looks ugly.
    * Set {@link #titleCaseName} to get it in title case.
    *
    * @return the company name of the stock
    */
   public String getName() {
      // Title case lowercases any letter whose left neighbour is a letter, so "ROYAL BANK" becomes
      // "Royal Bank". The stored name is never changed.
      if (name != null && titleCaseName) {
         String newname = "";
         // The loop runs from the end down to index 1, so charAt(i-1) always stays in range.
         for (int i = name.length()-1 ; i > 0 ; i--) {
            char c = name.charAt(i);
            if (Character.isLetter(c)) // (X1,X2) -> (x1,x2)
               if (Character.isLetter(name.charAt(i-1)))
                  c = Character.toLowerCase(c);
            newname = c + newname;
         }
         return name.charAt(0) + newname; // the first character is kept as is
      }
      else return name;
   }

   /**
    * returns the stock symbol (the stock ticker symbol)
    *
    * @return the stock symbol
    */
   public String getSymbol() { return ticker; }

   /**
    * returns the stock price
    *
    * @return the stock price
    */
   public double getPrice() { return price; }

   /**
    * returns the currently defined delimiter 
    * 
    * @return the currently defined delimiter 
    */
   public char getDelimiter() { return delimiter; }

   /**
    * changes the value of the delimiter 
    * 
    * @param c the new delimiter:  any character other than a letter or digit is acceptable
    * @return true if successfully changed, false otherwise
    */
   public boolean setDelimiter(char c) {
      // Letters and digits are refused so that toString can still separate the symbol from the
      // name.
      if (Character.isLetterOrDigit(c))
         return false;
      delimiter = c;
      return true;
   }

   /**
    * resets the stock symbol and refreshes the object based on the newly-specified symbol.
    *
    * @param string the new stock symbol
    */   
   public void setSymbol(String string) {
      // Upper-casing comes before refresh, so "hr.b" still matches the "HR." prefix.
      ticker = string.toUpperCase(); // make it all capital
      refresh();
   }

   /** 
    * updates stock parameters : name and price by reading and processing the Toronto Stock
    * Exchange web site page. Symbols starting with "HR." get made-up values instead.
    * This method can be used to manually update the object.
    */
   public void refresh() { 
      // An index of 0 means the symbol starts with "HR.", so no page is read for it.
      if (ticker.indexOf("HR.") == 0) {
         fake();
         return;
      }
      UniReader reader = new UniReader(TSE_URL + ticker);
      String aline = reader.readLine();
      while (!reader.eof()) {
         if (aline.indexOf(NAME_KEYWORD) != -1) { // if we have found the keyword in this line ...
            aline = reader.readLine(); // ... the content information is in the next line
            int start = aline.indexOf(">"); // ... start after the > character
            int last = aline.indexOf("<",start + 1); // ... end before the < character
            // If no '<' follows the '>', last is -1 and the name keeps its earlier value.
            if (start < last)
               name = aline.substring(start+1, last);
         }
         if (aline.indexOf(PRICE_KEYWORD) != -1) {
            aline = reader.readLine();
            int start = aline.indexOf(">");
            int last = aline.indexOf("<",start + 1);
            if (start < last) {
               // The loop stops here, so a name that appears on the page after the price is never
               // read.
               price = Double.parseDouble(aline.substring(start+1, last)); 
               break;
            }
         }
         // An invalid symbol clears the name as well as the price, so no earlier stock's name stays.
         if (aline.indexOf(NOT_FOUND_KEYWORD) != -1) {
            name = null;
            price = 0.0;
            break;
         }
         aline = reader.readLine();         
      }
      reader.close();
   }

   /**
    * clones the current object to produce an independent clone fully characterized by the parent.
    * This is a convenient to alleviate from using a serialization routine to clone a
    * <code>StockNS</code> object
    *
    * @return the new cloned object
    */
   public StockNS cloneMe() {

      // The no-argument constructor is used so no page is read; the fields are copied directly.
      StockNS copy = new StockNS(); 
      copy.ticker = ticker;
      copy.price = price;
      copy.name = name;
      copy.delimiter = delimiter;

      return copy;
   }

   private void fake() {

      // The symbol needs at least four characters, or substring throws.
      String stk = ticker.substring(3,4);
      // For one character this gives its distance from 'A' plus one: "A" gives 1 and "Z" gives 26.
      int N = stk.compareTo("A") + 1;
      if (N % 2 == 0)
         name = stk + "TECH INC.";
      else 
         name = "THE " + stk + "COMP CORPORATION";
   
      price = N + N/100.0;

      if (N < 1 || N > 26) { // only the letters A to Z make a stock
         name = null; price = 0.0;
      }
   }

   private String ticker = null;
   private double price = 0.0;
   public String name = null;
   public char delimiter = ' ';

   /** On the web site, the name is displayed all capital. Setting this to {@code true} only forces
    * the returned name to be title case */ 
   public static boolean titleCaseName = false;
   public static final String TSE_URL = "http://www.tse.com/HttpController?GetPage=QuotesViewPage&DetailedView=DetailedPrices&Language=en&QuoteSymbol_1=" ;

   private final static String
      NAME_KEYWORD = "Instrument<BR>Name:</TD>", 
      PRICE_KEYWORD = "Last Traded</TD>", NOT_FOUND_KEYWORD = "The following invalid symbols were found:";
}
