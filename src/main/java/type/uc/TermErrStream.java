package type.uc;

import java.io.OutputStream;

/**
 * <p>
 * Controls the data stream from the console terminal as an error or debug information. This is
 * used for compiler error information and Java runtime exception information.
 * </p>
 *
 * @see Terminal
 */
class TermErrStream extends OutputStream {
   
   Terminal term;
   StringBuffer buffer;
   boolean redirect;

   TermErrStream(Terminal t) {
      super();
      term = t;
      buffer = new StringBuffer("");
      redirect = false;
   }

   public void write(int b) 
   { 
      // Pending normal output is shown first, so error text appears after output that was printed
      // before it.
      term.tos.realFlush();
      buffer.append((char)b); 
   }

   public void flush() {
      String str = buffer.toString();
      // The buffer is emptied before either branch, so no text is reported twice.
      buffer.delete(0,buffer.length()); // empty the buffer
      if (!redirect) {
         term.showError(str); 
         return;
      } 
      // Redirect is cleared before throwing, so the next flush shows its text normally.
      revert();
      throw new CheckProgramException(str);
   }

   void inhibit() {
      redirect = true;
   }

   void revert() { redirect = false;}  
}
