/*
 * Drives eCheck end to end inside a Terminal. Each user lab is written and compiled into a
 * temporary working directory, paired with the lab's reference Check, and sent to the local server
 * for status and recording. The tests cover a recorded pass, a wrong password, differing output,
 * too few or too many inputs, and every lab from 01A to 11A in check-only mode.
 */
package type.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static type.uc.TermHelper.text;
import static type.uc.TermHelper.write;

import java.io.File;

import javax.tools.ToolProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import type.StandIn;
import type.ec.Check;
import type.lang.IO;

public class ECheckTest {

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   Terminal t;

   /** a user's lab whose main prints what the lab's reference prints (its data file kept as generated) */
   static String delegate(String lab, String before) {
      // The generated main reads L<lab>.ec if it exists, creates the reference, then writes the
      // saved bytes back, so the data file is left as it was before construction. The before code
      // runs ahead of all this.
      return "public class Check" + lab + " {\n"
         + "   public static void main(String[] args) throws Exception {\n" + before
         + "      java.nio.file.Path p = new java.io.File(type.lang.IO.workingDir, \"L" + lab + ".ec\").toPath();\n"
         + "      byte[] kept = p.toFile().exists() ? java.nio.file.Files.readAllBytes(p) : null;\n"
         + "      type.ec.Check c = new type.ec.Check" + lab + "();\n"
         + "      if (kept != null) java.nio.file.Files.write(p, kept);\n"
         + "      c.main(args);\n   }\n}\n";
   }

   @Before
   public void terminalInATemporaryWorkingDirectory() throws Exception {
      t = new Terminal("jdoe");
      t.pwd = tmp.getRoot().getPath();
      IO.workingDir = t.pwd;
   }

   /** the lab's user program from source, then eCheck as UniCon.eCheckAction makes it, run to its end */
   eCheck check(String lab, String source, String password, boolean checkOnly) throws Exception {
      write(tmp.getRoot(), "Check" + lab + ".java", source);
      // Compiles with the system compiler against target/classes; a nonzero result fails with the
      // terminal text as the message.
      assertEquals(text(t), 0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", TermHelper.CLASSES,
         new File(tmp.getRoot(), "Check" + lab + ".java").getPath()));
      Check reference = (Check) Class.forName("type.ec.Check" + lab).newInstance();
      // The login and password lengths come first as two zero-padded digits each, then both
      // strings: jdoe and secret give 0406jdoesecret, and B3 is appended.
      String userData = IO.format("jdoe".length(), "2Z") + IO.format(password.length(), "2Z") + "jdoe" + password;
      eCheck e = new eCheck("PASSWORD_PLACEHOLDER", lab, t, userData + "B3", reference);
      e.setURL("http://localhost:" + StandIn.port() + "/type/ec/ec.cgi");
      e.setCheckOnly(checkOnly);
      return e;
   }

   @Test
   public void aPassIsRecordedAndTheNextStatusSaysCheckedOff() throws Exception {
      eCheck e = check("05A", delegate("05A", ""), "secret", false);
      // 00000 before the run and 00100 after it shows the pass was recorded; a wrong password for
      // 07A gives 00001.
      assertEquals("00000", e.send("1"));
      e.run();
      assertTrue(text(t), text(t).contains("Your app contains 5 terminated statements."));
      assertTrue(text(t), text(t).contains(" .. 100%  done.\nCommunicating ... please wait ...  done.\n"
         + "Lab 05A is recorded as passed for jdoe.\neCheck completed.\n> "));
      // After eCheck ends, System.err must write to the terminal again.
      System.err.println("errors show again");
      assertTrue(text(t).endsWith("errors show again\n"));
      assertEquals("00100", e.send("1"));
      assertEquals("00001", check("07A", delegate("07A", ""), "wrong", false).send("1"));
   }

   @Test
   public void aDifferingOutputIsShown() throws Exception {
      check("05A", delegate("05A", "      System.out.println(\"extra\");\n"), "secret", true).run();
      assertTrue(text(t), text(t).contains("Your program failed to produce the expected output"));
      assertTrue(text(t), text(t).contains(">extra\nEnter a,b,c"));
   }

   @Test
   public void tooFewAndTooManyInputsAreReported() throws Exception {
      check("03A", "public class Check03A { public static void main(String[] a) { } }\n", "secret", true).run();
      assertTrue(text(t), text(t).contains("Your program made less inputs than it should!"));
      check("03A", delegate("03A", "      type.lang.IO.readLine();\n"), "secret", true).run();
      assertTrue(text(t), text(t).contains("Your program is demanding more inputs than it should!"));
   }

   @Test
   public void everyLabPassesItsChecksForAProgramThatPrintsWhatTheReferencePrints() throws Exception {
      // Clearing before each lab keeps each pass message check to that lab's own text.
      for (int n = 1; n <= 11; n++) {
         String lab = IO.format(n, "2Z") + "A";
         t.clearAll();
         check(lab, delegate(lab, ""), "secret", true).run();
         assertTrue(lab + ":\n" + text(t), text(t).contains("... your lab passed all tests."));
      }
   }
}
