package type.uc;

import java.io.InputStream;
import java.util.StringTokenizer;

/**
 * <p>
 * Controls the data stream that is input to the uc programs as a Java input stream.
 * </p>
 *
 * @see Terminal
 * @see TermOutStream
 */
class TermInpStream extends InputStream {

   Terminal term;
   String buffer;
   int position;
   boolean redirect;
   StringTokenizer stk;

   TermInpStream(Terminal t) {
      term = t;
      buffer = "";
      position = -1;
      redirect = false;
   }

   /**
    * <p>
    * returns the next character of the current line, or -1 at the end of the line. A new line is
    * taken from the redirected input when redirected, otherwise from the terminal.
    * </p>
    */
   public int read() {
      // Pending output such as a prompt is shown before the program waits for input.
      term.tos.realFlush();

      // One -1 marks the end of each line. The next call after that starts a new line.
      if (position == buffer.length()) { // end of the current line reached
         position = -1;
         return -1;
      }

      if (position == -1) { // if a new line
         if (redirect) { // return one line
            if (!stk.hasMoreTokens()) {
               revert();
               // Redirect is cleared before throwing, so later reads go back to the terminal.
               throw new CheckNoMoreInputException();
            }
            buffer = stk.nextToken();
         } else
            buffer = term.read(); // ... using the consequent buffer
         position = 0;
      } // at this point buffer should not be null

      int ans = buffer.charAt(position);
      position++;
      return ans;
   }

   void inhibit(String str) 
   { 
      // A call while already redirected, or with null or empty text, changes nothing.
      if (redirect || str == null || str.length() < 1)
         return;

      redirect = true;
      // Newlines are returned as tokens of their own. For example, "3\n4" gives the tokens "3",
      // "\n" and "4", so the reader sees '3', -1, '\n', -1, '4', -1.
      stk = new StringTokenizer (str,"\n",true);
      position = -1;
   }

   boolean revert() 
   { 
      if (!redirect) 
         return false;
      redirect = false;
      // Returns true when redirected input was left unread.
      return stk.hasMoreTokens(); // true if some redirected input was left unused
   }
}
