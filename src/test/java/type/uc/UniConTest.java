package type.uc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static type.uc.TermHelper.text;
import static type.uc.TermHelper.type;
import static type.uc.TermHelper.waitFor;
import static type.uc.TermHelper.write;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

import type.StandIn;
import type.lang.IO;
import type.lang.UniPanel;

/** UniCon as its main starts it, with user.home at a temporary folder; needs a display (Xvfb) */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UniConTest {

   @ClassRule
   public static TemporaryFolder home = new TemporaryFolder();

   static UniCon uc;
   static File work, settings;

   @BeforeClass
   public static void start() throws Exception {
      // Set before UniCon starts, so its .UCrc file and start directory fall under the temporary
      // folder.
      System.setProperty("user.home", home.getRoot().getPath());
      settings = new File(home.getRoot(), ".UCrc");
      work = home.newFolder("work");
      write(work, "Check05A.java", ECheckTest.delegate("05A", ""));
      write(work, "Draw.java", "import java.awt.*;\nimport type.lang.*;\npublic class Draw {\n"
         + "   public static void main(String[] a) {\n      UniPanel p = IO.getUniPanel();\n"
         + "      Graphics2D g = p.getGraphics2D();\n      g.setColor(Color.RED);\n"
         + "      g.fillRect(0, 0, 100, 100);\n      p.repaint();\n   }\n}\n");
      // Compiled before the console opens, so that test7 and test8 can run them from work.
      for (String f : new String[] {"Check05A.java", "Draw.java"})
         ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", TermHelper.CLASSES, new File(work, f).getPath());
      UniCon.main(new String[0]);
      // main hands back no window, so it is found among the open frames.
      for (Frame f : Frame.getFrames())
         if (f instanceof UniCon)
            uc = (UniCon) f;
      waitFor(uc.tv, "> ", 1);
   }

   /** the settings file's lines, the first decoded as UniCon reads it */
   static List<String> settings() throws Exception {
      List<String> lines = Files.readAllLines(settings.toPath());
      lines.set(0, IO.format(lines.get(0), "2hidden3"));
      return lines;
   }

   static void menu(String item) throws Exception {
      for (int m = 0; m < uc.menuBar.getMenuCount(); m++)
         for (Component c : uc.menuBar.getMenu(m).getMenuComponents())
            if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(item)) {
               // The click is queued with invokeLater so the test thread stays free if a modal
               // dialog opens; the empty invokeAndWait returns once the queue reaches it.
               SwingUtilities.invokeLater(((JMenuItem) c)::doClick);
               SwingUtilities.invokeAndWait(() -> { });
               return;
            }
      fail("no menu item " + item);
   }

   /**
    * Depth-first search that returns the first component of the type, or null.
    */
   static <T> T find(Container c, Class<T> type) {
      for (Component k : c.getComponents()) {
         if (type.isInstance(k))
            return type.cast(k);
         T found = k instanceof Container ? find((Container) k, type) : null;
         if (found != null)
            return found;
      }
      return null;
   }

   /** waits for the dialog with this title, types the text into its field if given, clicks the button */
   static JDialog answer(String title, String text, String button) throws Exception {
      // Polls for about 10 s (500 × 20 ms) for a showing dialog with that title, then fills the
      // field and clicks on the event thread.
      for (int i = 0; i < 500; i++) {
         for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
               JDialog d = (JDialog) w;
               SwingUtilities.invokeAndWait(() -> {
                  if (text != null)
                     find(d, JTextField.class).setText(text);
                  click(d, button);
               });
               return d;
            }
         Thread.sleep(20);
      }
      fail("no dialog " + title);
      return null;
   }

   /**
    * Clicks every button with that text anywhere in the tree, not only the first.
    */
   static void click(Container c, String button) {
      for (Component k : c.getComponents())
         if (k instanceof AbstractButton && button.equals(((AbstractButton) k).getText()))
            ((AbstractButton) k).doClick();
         else if (k instanceof Container)
            click((Container) k, button);
   }

   /** UniCon started again in a process of its own, until it has written the settings with this run count */
   static List<String> restart(String runCount) throws Exception {
      // The new JVM shares the temporary user.home, so it reads and rewrites the same settings
      // file.
      Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + home.getRoot(),
         "-cp", TermHelper.CLASSES, "type.uc.UniCon").inheritIO().start();
      try {
         for (int i = 0; i < 1500; i++) {
            try {
               List<String> lines = settings();
               // A file counts as written once it has three lines and its decoded first line
               // starts with the run count. A read that throws too early is retried.
               if (lines.size() == 3 && lines.get(0).startsWith(runCount))
                  return lines;
            } catch (RuntimeException e) { } // not yet written
            Thread.sleep(20);
         }
         // After about 30 s the last contents are returned, so the assertions show them.
         return settings();
      } finally {
         p.destroy();
      }
   }

   @Test
   public void test1StartUpOpensTheConsoleAndCountsTheRun() throws Exception {
      assertEquals("Universal Console", uc.getTitle());
      assertTrue(uc.isShowing());
      String[] menus = new String[4];
      for (int m = 0; m < 4; m++)
         menus[m] = uc.menuBar.getMenu(m).getText();
      assertArrayEquals(new String[] {"File", "Edit", "Tools", "Help"}, menus);
      assertTrue(uc.jsp.getBottomComponent() instanceof UniPanel);
      // The run count is right-aligned in four places, 1 on the first start, followed by 9999: "
      // 1" + "9999".
      assertEquals("   19999", settings().get(0).substring(0, 8)); // the run count, then 9999
      assertEquals("http://ec.example/type/ec/ec.cgi", settings().get(1));
      assertEquals(home.getRoot().getPath(), uc.tv.pwd);
   }

   @Test
   public void test2ECheckRefusesWithoutLogin() throws Exception {
      menu("eCheck");
      // No login has been set before test6, so eCheck refuses.
      answer("Login data not set", null, "OK");
   }

   @Test
   public void test3HelpShowsContentCommandsAndAbout() throws Exception {
      menu("Content");
      menu("Command List");
      menu("About");
      String text = text(uc.tv);
      assertTrue(text.contains("Universal Console is a platform-neutral environment"));
      assertTrue(text.contains("> javadoc  extracts API from a class source file"));
      assertTrue(text, text.contains("Trial Ver B3/11-2002 - Eval License 000000000"));
   }

   @Test
   public void test4EditMenuSizesCopiesClearsAndMovesThePanes() throws Exception {
      menu("Increase Font Size");
      // Each step changes the size by one point: 18 to 19 and back.
      assertEquals(19, uc.tv.getFont().getSize());
      menu("Decrease Font Size");
      assertEquals(18, uc.tv.getFont().getSize());
      // Focus is polled for up to 5 s before select-all and copy.
      SwingUtilities.invokeAndWait(uc.tv::requestFocus); // the Edit actions work on the focused text
      for (int i = 0; i < 250 && !uc.tv.isFocusOwner(); i++)
         Thread.sleep(20);
      menu("select-all");
      menu("copy-to-clipboard");
      assertEquals(text(uc.tv), Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
      menu("Clear Console");
      assertEquals("> ", text(uc.tv));
      menu("Expand the Graphics Pane");
      // Expanding moves the divider to its minimum and collapsing moves it to its maximum.
      assertTrue(uc.jsp.getDividerLocation() <= uc.jsp.getMinimumDividerLocation());
      menu("Collapse the Graphics Pane");
      assertTrue(uc.jsp.getDividerLocation() >= uc.jsp.getMaximumDividerLocation());
      menu("Java L&F");
      assertEquals(UIManager.getCrossPlatformLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
      menu("O/S L&F");
      assertEquals(UIManager.getSystemLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
   }

   @Test
   public void test5FileMenuOpensTheWorkingDirectoryAndShowsThePrompt() throws Exception {
      menu("Open Directory...");
      // Loops until pwd changes, approving a file in work in any chooser that is showing; pwd then
      // becomes that file's folder.
      for (int i = 0; i < 500 && uc.tv.pwd.equals(home.getRoot().getPath()); i++) {
         for (Window w : Window.getWindows()) {
            JFileChooser chooser = w.isShowing() && w instanceof JDialog ? find((JDialog) w, JFileChooser.class) : null;
            if (chooser != null)
               SwingUtilities.invokeAndWait(() -> {
                  chooser.setSelectedFile(new File(work, "Draw.java"));
                  chooser.approveSelection();
               });
         }
         Thread.sleep(20);
      }
      assertEquals(work.getPath(), uc.tv.pwd);
      menu("Clear Console");
      menu("Show Command Prompt");
      // Clear Console leaves one prompt and Show Command Prompt adds another.
      assertEquals("> > ", text(uc.tv));
   }

   @Test
   public void test6OptionsApplySavesForTheNextStartAndCancelDoesNot() throws Exception {
      String url = "http://localhost:" + StandIn.port() + "/type/ec/ec.cgi";
      menu("Options");
      SwingUtilities.invokeAndWait(() -> {
         uc.login.setText("jdoe");
         uc.pswrd.setText("secret");
         uc.ecURL.setText(url);
         uc.startup.setText(work.getPath());
      });
      answer("Options", null, "Apply");
      // The decoded line holds run count 1 and 9999, then the lengths 04 and 06, then jdoe and
      // secret.
      assertEquals("   199990406jdoesecret", settings().get(0));
      assertEquals(url, settings().get(1));
      assertEquals(work.getPath(), settings().get(2));

      byte[] applied = Files.readAllBytes(settings.toPath());
      menu("Options");
      SwingUtilities.invokeAndWait(() -> uc.login.setText("zzz"));
      answer("Options", null, "Cancel");
      // Cancel must leave the file byte for byte as Apply wrote it, despite the changed login
      // field.
      assertArrayEquals(applied, Files.readAllBytes(settings.toPath()));

      // A second start raises the run count to 2 and keeps the saved login and address.
      List<String> next = restart("   2");
      assertEquals("   299990406jdoesecret", next.get(0));
      assertEquals(url, next.get(1));

      // An unreadable first line resets the count to 1 and the login lengths to 0000, and restores
      // the default address.
      Files.write(settings.toPath(), ("not a setting\n" + url + "\n" + work + "\n").getBytes());
      List<String> damaged = restart("   1");
      assertEquals("   199990000", damaged.get(0));
      assertEquals("http://ec.example/type/ec/ec.cgi", damaged.get(1));
   }

   @Test
   public void test7ECheckRefusesABadLabNumberThenRecordsAPass() throws Exception {
      // Makes eCheck find the compiled Check05A.
      uc.tv.pwd = work.getPath();
      menu("eCheck");
      // zz is refused with an Invalid Entry dialog; 5a is taken as lab 05A.
      answer("Lab Number", "zz", "OK");
      answer("Invalid Entry", null, "OK");
      menu("eCheck");
      answer("Lab Number", "5a", "OK");
      waitFor(uc.tv, "eCheck completed.\n> ", 1);
      assertTrue(text(uc.tv).contains("Conducting tests ..  0% .. 25% .. 50% .. 75% .. 100%  done."));
      assertTrue(text(uc.tv).contains("Lab 05A is recorded as passed for jdoe."));
      menu("eCheck");
      answer("Lab Number", "5A", "OK");
      // Repeating a passed lab asks to continue; going on runs a check-only session with no marks
      // recorded.
      answer("Continue?", null, "Yes");
      waitFor(uc.tv, "[ ** This is a Check-Only session -no marks were recorded ** ]", 1);
   }

   @Test
   public void test8GraphicsPaneShowsWhatAProgramDraws() throws Exception {
      SwingUtilities.invokeAndWait(() -> {
         // test4 left the graphics pane collapsed, so the divider is moved to the middle to give
         // the pane a size that can be sampled.
         uc.jsp.setDividerLocation(0.5);
         uc.jsp.validate();
      });
      uc.tv.pwd = work.getPath();
      type(uc.tv, "java Draw\n");
      waitFor(uc.tv, "\"java Draw\" completed.\n> ", 1);
      Component pane = uc.jsp.getBottomComponent();
      // Paints the pane into an off-screen image on the event thread; (50, 50) lies inside the red
      // 100 × 100 square.
      BufferedImage shown = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
      SwingUtilities.invokeAndWait(() -> pane.paint(shown.getGraphics()));
      assertEquals(Color.RED.getRGB(), shown.getRGB(50, 50));
   }
}
