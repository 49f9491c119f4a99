package type.uc;

import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * <p>
 * The <code>TermRun</code> handles the execution of a java program in a separate thread so that
 * the console window will not get stuck as the java program is being executed.
 * </p>
 *
 * @see Terminal
 * @see TermCompile
 */
 class TermRun extends Thread {

   /** Stores the java program to execute. */
   String program;
   /** Stores the Terminal where the execution is initiated. */
   Terminal term;
   
   /**
    * Constructs an instance from a Java program execute.  The command consists of the run
    * command followed by the name of the main class and its arguments.
    * 
    * @param s the string to execute, containing the run command, the class name and the
    * arguments
    * @param t the terminal on which the execution will be performed
    */
   TermRun(String s, Terminal t) {
      program = s.trim();
      term = t;
   }    

   /**
    * Loads the class and invokes its <code>main()</code> method in its separate thread. 
    */
   public void run() {
      // The first five characters are dropped as the command prefix.
      String mainClass = program.substring(5).trim();
      String[] args;
      StringTokenizer tokens;         

      // The first space separates the class name from its arguments. For example, a remainder of
      // "Foo a b" gives class "Foo" and arguments {"a", "b"}.
      int space = mainClass.indexOf(" ");            
      if (space != -1) {
         String remain = mainClass.substring(space + 1);
         mainClass = mainClass.substring(0,space);                     
         tokens = new StringTokenizer(remain);
         args = new String[tokens.countTokens()];
         for (int i = 0; i < args.length; i++) 
            args[i] = tokens.nextToken();
      } else args = new String[0];
   
      Method m;
      // The array is wrapped in Object[] so that invoke passes it as the single String[] parameter
      // instead of spreading it.
      Object[] oargs = {null};
      try {

         // A new loader is made for each run, so classes compiled since the last run are read from
         // pwd again.
         Class t = (new TermCL(term.pwd))
            .loadClass(mainClass);
         Class[] types = new Class[] {args.getClass()};
         // getDeclaredMethod finds only a main declared in this class itself, not an inherited
         // one.
         m = t.getDeclaredMethod("main", types);
         // arguments for a String[] Java program
         oargs[0] = args;
         
         // The null receiver means main must be static.
         m.invoke(null, oargs);
         term.tos.realFlush(); 
         // flush temporary terminal buffer
      }
      catch (Throwable e) {
         term.tos.realFlush();

         // An exception thrown by the program arrives wrapped by invoke; unwrapping shows the
         // program's own exception.
         Throwable eCause = e.getCause();
         if(eCause != null) 
            e = eCause;
         StackTraceElement[] stack = e.getStackTrace();
         term.showError(e.toString() + "\n");
         // Frames are printed only up to the first native frame, which hides the reflective call
         // and the frames below it.
         for(int i = 0; i < stack.length; i++) 
            if (stack[i].isNativeMethod()) 
               break;
            else 
               term.showError("\t at " + stack[i] + "\n");
      }      

      // This runs after both success and failure, so the terminal always takes commands again.
      term.showCommand("\"" + program + "\" completed.\n");
      term.acceptCommand();
   }
 }
