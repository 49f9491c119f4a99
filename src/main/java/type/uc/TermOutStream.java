/*
 * Collects written characters in a buffer and shows them on the terminal through realFlush, which
 * flush calls only once the buffer holds more than bufferSize characters. inhibit shows anything
 * pending and starts capturing, so realFlush keeps the text; revert restores the saved limit,
 * stops capturing and returns and clears the captured text.
 */
package type.uc;

import java.io.OutputStream;

/**
 * <p>
 * Controls the data stream from the console terminal.
 * </p>
 *
 * @see Terminal
 * @see TermInpStream
 */
class TermOutStream extends OutputStream {

   Terminal term;
   StringBuffer buffer;
   long bufferSize;
   long bufferSizeCopy;
   boolean redirect;

   TermOutStream(Terminal t) {
      super();
      term = t;
      buffer = new StringBuffer("");
      bufferSize = 10000;
      redirect = false;
   }

   public void write(int b) 
   { 
      // Each byte becomes one char, so multi-byte encodings are not decoded.
      buffer.append((char)b); 
   }

   public void flush() {
      if (buffer.length() > bufferSize) 
         realFlush();
   }

   void realFlush() {
      if (buffer.length() == 0 || redirect) 
         return;      
      term.showOutput(buffer.toString());
      buffer.delete(0,buffer.length());
   }
   
   void setBufferSize(long size) { bufferSize = size;}

   void inhibit() { 
      if (redirect) 
         return;
      realFlush();

      bufferSizeCopy = bufferSize;
      bufferSize = 32000;
      redirect = true;
   }
   
   String revert()
   {
      if (!redirect) 
         return null;
      bufferSize = bufferSizeCopy;
      redirect = false;
      String ans = buffer.toString();
      buffer.delete(0,buffer.length());
      return ans;
   }  
}
