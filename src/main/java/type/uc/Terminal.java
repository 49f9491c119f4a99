package type.uc;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;

import type.lang.IO;

/**
 * <p>
 * The <code>Terminal</code> is the console pane of UniCon. Its document, a {@link TermDoc}, takes
 * the typed commands and the input of a running program; System.in, System.out and System.err
 * (and so IO's in and out) are pointed at it, and commands, output, input and errors are shown in
 * their own colours.
 * </p>
 *
 * @see TermDoc
 * @see TermRun
 * @see TermCompile
 */
class Terminal extends JTextPane {

   /** The working directory: commands run, and classes are compiled and read, in it. */
   String pwd;
   /** The last typed line, with its newline, stored by the document. */
   volatile String entry;
   TermOutStream tos;
   TermErrStream tes;
   TermInpStream tis;

   private TermDoc doc;
   /** The last command, the last <code>javac</code> command and the last <code>java</code> one. */
   private String last, lastCompile, lastRun;

   /**
    * Makes the terminal and points the standard streams, and IO's, at it.
    *
    * @param user taken as given; it has no role here
    */
   Terminal(String user) {
      super(new TermDoc());
      doc = (TermDoc) getDocument();
      doc.setTerminal(this);
      pwd = System.getProperty("user.dir");
      tos = new TermOutStream(this);
      tes = new TermErrStream(this);
      tis = new TermInpStream(this);
      System.setOut(new PrintStream(tos, true));
      System.setErr(new PrintStream(tes, true));
      System.setIn(tis);
      IO.format("", "0hidden0");
      IO.format("", "0hidden1");
   }

   /** sets the number of waiting output characters above which a flush shows them. */
   void setBufferSize(String size) {
      tos.setBufferSize(Long.parseLong(size.trim()));
   }

   void showCommand(String str) { doc.print(str, 3); }

   void showOutput(String str) { doc.print(str, 2); }

   void showError(String str) { doc.print(str, 4); }

   /** shows the error text that a checked program wrote. */
   void showErrorStream(CheckProgramException e) { showError(e.getMessage()); }

   /** shows the prompt and lets the next typed line be a command. */
   void acceptCommand() {
      showCommand("> ");
      doc.setMode(0);
   }

   /**
    * lets the user type one line for the running program and waits for it.
    *
    * @return the typed line with its newline
    */
   String read() {
      entry = null;
      doc.setMode(1);
      while (entry == null)
         try { Thread.sleep(20); } catch (InterruptedException e) { }
      return entry;
   }

   /** runs the command in {@link #entry}; ENTER alone repeats the last command. */
   void exec() {
      doc.setMode(2); // no typing until the command is done
      String cmd = entry.trim();
      if (cmd.length() == 0) {
         if (last == null) {
            acceptCommand();
            return;
         }
         cmd = last;
         showCommand(cmd + "\n");
      }
      last = cmd;
      String name = cmd.split("\\s+")[0];
      if (name.equals("ls") || name.equals("dir"))
         listDir();
      else if (cmd.equals("pwd") || cmd.equals("cd"))
         showOutput(pwd + "\n");
      else if (name.equals("cd"))
         changeDir(cmd.substring(2).trim());
      else if (name.equals("clear") || name.equals("cls"))
         clearAll();
      else if (name.equals("javac")) {
         lastCompile = cmd;
         new TermCompile(cmd, this).start();
         return;
      } else if (name.equals("java") && !name.equals(cmd)) {
         lastRun = cmd;
         IO.workingDir = pwd; // the program's relative files are in the working directory
         new TermRun(cmd, this).start();
         return;
      } else if (name.startsWith("java")) {
         new TermCompile(cmd, this).start();
         return;
      } else
         showError("Unknown command: " + cmd + "\n");
      acceptCommand();
   }

   /**
    * repeats the last <code>javac</code> command ('C') or the last <code>java</code> command
    * ('R').
    */
   void exec(char c) {
      String cmd = (c == 'C') ? lastCompile : lastRun;
      if (cmd == null)
         return;
      showCommand(cmd + "\n");
      entry = cmd;
      exec();
   }

   /** removes the whole text. */
   void clearAll() {
      doc.setMode(-99);
      try {
         doc.remove(0, doc.getLength());
      } catch (BadLocationException e) { }
      doc.setMode(2);
   }

   private void listDir() {
      String[] names = new File(pwd).list();
      if (names == null)
         names = new String[0];
      Arrays.sort(names);
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < names.length; i++) {
         sb.append(names[i]);
         if (new File(pwd, names[i]).isDirectory())
            sb.append(File.separator);
         sb.append("\n");
      }
      showOutput(sb.toString());
   }

   private void changeDir(String to) {
      File dir = new File(to);
      if (!dir.isAbsolute())
         dir = new File(pwd, to);
      if (dir.isDirectory())
         pwd = dir.toPath().normalize().toString();
      else
         showError("No such directory: " + to + "\n");
   }
}
