package type.uc;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * <p>
 * The <code>TermCompile</code> handles the execution of an external program -- the Java compiler
 * -- in a separate thread so that the console window will not get stuck as the compiler is being
 * executed.
 * </p>
 *
 * @see Terminal
 * @see TermRun
 */
class TermCompile extends Thread {

   /** Stores the command line of the external program. */
   String program;
   /** Stores the Terminal where the compilation is initiated. */
   Terminal term;

   /**
    * Constructs an instance from an external command to execute.  The external program
    * can be java or javac
    * 
    * @param s the string to execute, containing a compilation command, must be non-null
    * @param t the Terminal where the command was entered
    */
   TermCompile(String s, Terminal t) {
      // Trimming lets the "javac" prefix test match even when the command had leading spaces.
      program = s.trim();
      term = t;
   }
   
   /**
     * Runs the external program in its separate thread and copies its messages to System.err.
     */
   public void run() {
      yield(); // give way to the Terminal thread
      try {
         // The command runs in the terminal's current directory. A null environment makes it
         // inherit this process's environment.
         Process p = Runtime.getRuntime().exec(program,null,new File(term.pwd));
         final InputStream other;
         BufferedReader results;
         // javac and javadoc report their messages through the error stream
         if (program.indexOf("javac") == 0 || program.indexOf("javadoc") == 0) {
              results = new BufferedReader(
                 new InputStreamReader(p.getErrorStream())
              );
              other = p.getInputStream();
         } else {
              results = new BufferedReader(
                 new InputStreamReader(p.getInputStream())
              );      
              other = p.getErrorStream();
         }
         // The other stream is copied by a second thread, so a full pipe never blocks the program.
         Thread copier = new Thread() {
            public void run() {
               try {
                  BufferedReader rest = new BufferedReader(new InputStreamReader(other));
                  for (String line = rest.readLine(); line != null; line = rest.readLine())
                     System.err.println(line);
                  rest.close();
               } catch (IOException e) { }
            }
         };
         copier.start();
         // Output is copied line by line until the chosen stream ends.
         String str = results.readLine();
         while ((str != null))
         {
            System.err.println(str);
            str = results.readLine();
         }
         results.close();
         copier.join();
         p.waitFor();
      }
      catch(Throwable t) {
         // Failures to start or to read are shown on the terminal instead of ending the thread
         // silently.
         term.showError(t.toString() + "\n");
      }
      // This runs after both success and failure, so the terminal always takes commands again.
      term.showCommand("\"" + program + "\" completed.\n");
      term.acceptCommand();
   }
}
