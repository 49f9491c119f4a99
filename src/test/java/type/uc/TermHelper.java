package type.uc;

import static org.junit.Assert.fail;

import java.awt.Color;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/** types into a Terminal as a user does and reads back what it shows */
class TermHelper {

   static final String CLASSES = new File("target/classes").getAbsolutePath();

   static String text(Terminal t) throws Exception {
      Document d = t.getDocument();
      return d.getText(0, d.getLength());
   }

   /** waits until the terminal takes typing: a command (mode 0) or a program's input (mode 1) */
   static void ready(Terminal t) throws Exception {
      Field mode = TermDoc.class.getDeclaredField("mode");
      mode.setAccessible(true);
      for (int i = 0; i < 3000; i++) {
         int m = mode.getInt(t.getDocument());
         if (m == 0 || m == 1)
            return;
         Thread.sleep(20);
      }
      fail("the terminal takes no typing");
   }

   /** types s at the terminal as a user does, once it takes typing */
   static void type(Terminal t, String s) throws Exception {
      ready(t);
      SwingUtilities.invokeAndWait(() -> t.replaceSelection(s));
   }

   /** waits until the terminal shows s at least n times */
   static void waitFor(Terminal t, String s, int n) throws Exception {
      for (int i = 0; i < 3000; i++) {
         String text = text(t);
         int count = 0;
         for (int at = text.indexOf(s); at != -1; at = text.indexOf(s, at + 1))
            count++;
         if (count >= n)
            return;
         Thread.sleep(20);
      }
      fail("the terminal did not show " + s + " " + n + " times, but:\n" + text(t));
   }

   /** the colour of the last place where the terminal shows s */
   static Color colour(Terminal t, String s) throws Exception {
      int at = text(t).lastIndexOf(s);
      return StyleConstants.getForeground(((StyledDocument) t.getDocument()).getCharacterElement(at).getAttributes());
   }

   static void write(File dir, String name, String text) throws Exception {
      FileWriter w = new FileWriter(new File(dir, name));
      w.write(text);
      w.close();
   }
}
