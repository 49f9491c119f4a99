/*
 * Types into a real Terminal through TermHelper and waits for the text it shows. It checks the
 * built-in directory commands, compiling and running programs that take typed input, error
 * colouring, the 'C' and 'R' repeats, and other SDK tools. Each test starts at the prompt with a
 * fresh work folder.
 */
package type.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static type.uc.TermHelper.colour;
import static type.uc.TermHelper.text;
import static type.uc.TermHelper.type;
import static type.uc.TermHelper.waitFor;
import static type.uc.TermHelper.write;

import java.awt.Color;
import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TerminalTest {

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   Terminal t;
   File dir;

   @Before
   public void startAtThePrompt() throws Exception {
      t = new Terminal("jdoe");
      dir = tmp.newFolder("work");
      // Shows the prompt and sets mode 0, which TermHelper.type waits for before typing.
      t.acceptCommand();
   }

   @Test
   public void commandsShowChangeListAndClear() throws Exception {
      String start = t.pwd;
      type(t, "pwd\n");
      waitFor(t, start + "\n", 1);
      // Output shows in blue, errors in red and typed input in black, as the later colour checks
      // read them.
      assertEquals(Color.blue, colour(t, start));

      type(t, "cd " + dir.getPath() + "\n");
      new File(dir, "sub").mkdir();
      write(dir, "A.txt", "a");
      // After cd sub, a bare cd prints pwd, which is now the sub path; cd .. then returns to dir.
      type(t, "cd sub\n");
      type(t, "cd\n");
      waitFor(t, new File(dir, "sub").getPath() + "\n", 1);
      type(t, "cd ..\n");
      type(t, "ls\n");
      waitFor(t, "A.txt\nsub" + File.separator + "\n", 1);
      // ENTER alone reruns the last command, ls, so the listing appears a second time.
      type(t, "\n");
      waitFor(t, "A.txt\nsub" + File.separator + "\n", 2);
      assertEquals(dir.getPath(), t.pwd);

      type(t, "cd nowhere\n");
      waitFor(t, "No such directory: nowhere\n", 1);
      assertEquals(Color.red, colour(t, "No such directory"));
      type(t, "frobnicate\n");
      // An unknown command still ends with a fresh prompt, which is why the awaited text ends with
      // "> ".
      waitFor(t, "Unknown command: frobnicate\n> ", 1);
      assertEquals(Color.red, colour(t, "Unknown command"));

      type(t, "clear\n");
      waitFor(t, "> ", 1);
      // clear removes all text, then acceptCommand writes a single prompt.
      assertEquals("> ", text(t));
   }

   @Test
   public void compilesAndRunsAProgramThatReadsTypedInputAndWritesInTheWorkingDirectory() throws Exception {
      write(dir, "Hello.java", "import type.lang.*;\npublic class Hello {\n"
         + "   public static void main(String[] args) {\n"
         + "      IO.println(\"args \" + args[0] + args[1]);\n"
         + "      IO.print(\"Number: \");\n"
         + "      int n = IO.readInt();\n"
         + "      System.out.println(\"twice \" + 2 * n);\n"
         + "      UniWriter w = new UniWriter(\"out.txt\");\n"
         + "      w.println(n);\n"
         + "      w.close();\n   }\n}\n");
      type(t, "cd " + dir.getPath() + "\n");
      // Passing -cp target/classes lets Hello import type.lang.
      type(t, "javac -cp " + TermHelper.CLASSES + " Hello.java\n");
      waitFor(t, "Hello.java\" completed.\n> ", 1);
      type(t, "java Hello a b\n");
      // The program blocks in IO.readInt until a line is typed; the typed 21 stays black while the
      // printed lines are blue.
      waitFor(t, "args ab\nNumber: ", 1);
      type(t, "21\n");
      waitFor(t, "\"java Hello a b\" completed.\n> ", 1);
      assertTrue(text(t).contains("Number: 21\ntwice 42\n"));
      assertEquals(Color.blue, colour(t, "twice"));
      assertEquals(Color.black, colour(t, "21"));
      // out.txt lands in the terminal's pwd because exec sets IO.workingDir before the run, not in
      // user.dir.
      assertTrue(new File(dir, "out.txt").exists());
      assertFalse(new File(System.getProperty("user.dir"), "out.txt").exists());
   }

   @Test
   public void compileErrorsAndExceptionsShowInRedAndARecompiledClassRunsAgain() throws Exception {
      write(dir, "Bad.java", "public class Bad { int x = \"s\"; }\n");
      write(dir, "Boom.java", "public class Boom { public static void main(String[] a) { Object o = null; o.hashCode(); } }\n");
      type(t, "cd " + dir.getPath() + "\n");
      type(t, "javac Bad.java\n");
      waitFor(t, "\"javac Bad.java\" completed.\n> ", 1);
      assertEquals(Color.red, colour(t, "1 error"));

      type(t, "javac Boom.java\n");
      waitFor(t, "\"javac Boom.java\" completed.\n> ", 1);
      type(t, "java Boom\n");
      waitFor(t, "\"java Boom\" completed.\n> ", 1);
      assertEquals(Color.red, colour(t, "java.lang.NullPointerException"));
      assertEquals(Color.red, colour(t, "at Boom.main"));

      write(dir, "Boom.java", "public class Boom { public static void main(String[] a) { System.out.println(\"fixed \" + a.length); } }\n");
      TermHelper.ready(t);
      // ready waits until the previous command has finished. exec('C') and exec('R') then rerun
      // the last javac and java commands, so the edited Boom is recompiled and run.
      t.exec('C');
      waitFor(t, "\"javac Boom.java\" completed.\n> ", 2);
      TermHelper.ready(t);
      t.exec('R');
      waitFor(t, "fixed 0\n\"java Boom\" completed.\n> ", 1);
      assertEquals(Color.blue, colour(t, "fixed"));
   }

   @Test
   public void otherSdkToolsRunInTheWorkingDirectoryWithTheirMessages() throws Exception {
      write(dir, "Doc.java", "/** A documented class. */\npublic class Doc { }\n");
      type(t, "cd " + dir.getPath() + "\n");
      type(t, "javadoc -d api Doc.java\n");
      waitFor(t, "\"javadoc -d api Doc.java\" completed.\n> ", 1);
      assertTrue(text(t), text(t).contains("Loading source file Doc.java"));
      // The relative -d api resolves in the working directory, so the pages appear under dir.
      assertTrue(new File(dir, "api/Doc.html").exists());
      type(t, "javac -version\n"); // javac writes this to its output stream
      waitFor(t, "javac " + System.getProperty("java.specification.version"), 1);
   }
}
