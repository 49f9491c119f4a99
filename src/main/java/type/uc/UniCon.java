/*
 * Runs a Swing console window around a Terminal text view, builds its File, Edit, Tools and Help
 * menus, and sends every menu click through one handler that matches on the item's label. At
 * startup it loads per-user settings from a ".UCrc" file in the home directory into the data
 * array, raises the stored run count and writes the file back; the Options dialog later edits and
 * rewrites the same file. The eCheck tool reads the login, URL and working directory from that
 * shared state, loads a Check subclass by reflection and hands it to an eCheck object. main fills
 * sysInfo before building the frame so the Options dialog can show it.
 */
package type.uc;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.DefaultEditorKit;

import type.ec.Check;
import type.lang.IO;
import type.lang.UniPanel;
import type.lang.UniReader;
import type.lang.UniWriter;

public class UniCon extends JFrame implements ActionListener {

    private static final String VERSION = "B3";
    private static final String DIGITS = "0123456789";
    private static final String CAPS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Both are filled before use: sysInfo in main and fileSep in getCookie. Each is read later,
     * when the settings file path is built or the Options dialog opens.
     */
    private static String sysInfo, fileSep;

  
    JSplitPane jsp;
    JMenuBar menuBar;
    JMenu menu;
    JMenuItem menuItem;
    Container cPane;
    JScrollPane scroll;
    /**
     * cookie holds the user's home directory path, not file contents. userData is the
     * length-prefixed login and password that setCookie builds, and eCheckAction passes it on with
     * VERSION appended.
     */
    String cookie, userData;
    /**
     * Settings slots as getCookie fills them: 0 run count, 1 login, 2 password, 3 a four-character
     * field stored and written back, 4 eCheck URL, 5 startup directory; slot 6 is allocated but
     * never set here.
     */
    String[] data;
    /**
     * The terminal view; its pwd field is the working directory that the Open dialog, eCheck file
     * checks and IO.workingDir all read.
     */
    Terminal tv;
    /**
     * These fields are created once in the constructor and reused by every Options dialog, so
     * their text persists between openings even when Cancel is pressed.
     */
    JTextField login, ecURL, startup;
    JPasswordField pswrd;
    JButton button;
    JButton cancel;
    /**
     * Reassigned by each optionAction call; actionPerformed compares event sources against button
     * and cancel, so only the latest dialog's buttons are recognised.
     */
    JDialog jd;

    /**
     * Kept between 8 and 36 by the font size menu items, which step it one point at a time.
     */
    int fontSize = 18;
    static final String HELP = "  ***************************************************************\n" + 
        "  |  Universal Console is a platform-neutral environment that   |\n" + 
        "  |  streamlines the compilation & execution of Java programs   |\n" + 
        "  |  on any platform. It is written in pure Java and features   |\n" + 
        "  |  a scrollable interactive [term] window that captures and   |\n" + 
        "  |  colour-codes standard in, out, and error.                  |\n" + 
        "  |                                                             |\n" + 
        "  |  - Colour Codes                                             |\n" + 
        "  |    blue=output, red=error, black=input, and green=command   |\n" + 
        "  |                                                             |\n" + 
        "  |   Note that you can use the arrow keys, PgUp/PgDn and/or    |\n" +
        "  |   the mouse to move around, and you can select/copy text    |\n" +
        "  |   to the clipboard as usual in your O/S.                    |\n" + 
        "  ***************************************************************\n";
    static final String COMMAND = "  *****************************************************************\n" + 
        "  |  - Commands                                                   |\n" + 
        "  |    > ls       lists contents of working directory (also dir)  |\n" + 
        "  |    > pwd      names the current working directory (also cd)   |\n" + 
        "  |    > cd x     change the working directory to x               |\n" + 
        "  |    > javac    compiles a java source file (can pass switches) |\n" + 
        "  |    > java     runs an App (can pass arguments)                |\n" + 
        "  |    > javadoc  extracts API from a class source file           |\n" + 
        "  |    > java?    runs the SDK tool ?                             |\n" + 
        "  |    > clear    clears the entire console (also cls)            |\n" + 
        "  |    > ENTER    repeats the last-entered command                |\n" + 
        "  |                                                               |\n" +
        "  |  - Keyboard Shortcuts                                         |\n" +
        "  |    ^P=recompile, ^R=rerun, ^C=copy, ^I/^D=in/decrease size    |\n" +
        "  *****************************************************************\n";
    /**
     * Not final because the constructor rewrites it in place, replacing the "@@@@@@@@@" run and
     * the "^^" marker.
     */
    static String ABOUT = "  ***************************************************************\n" + 
        "  |                                                             |\n" + 
        "  |        Designed and implemented by Prof. J. Example.        |\n"+
        "  |        Anytown, Province, Nation; author@ucx.example        |\n" + 
        "  |        Trial Ver ^^/11-2002 - Eval License @@@@@@@@@        |\n" + 
        "  |                                                             |\n" + 
        "  ***************************************************************\n";

    /**
     * Reads settings first, because the run count, login fields and startup directory all come
     * from data. It then builds the terminal, menus and split pane, shows the frame and leaves the
     * terminal waiting for a command.
     */
    public UniCon() {
        getCookie();

      // check is license expired
        long stamp = Long.parseLong(data[0].trim());
        // The substring skip of 9 after pos removes the whole nine-character run of '@' signs, so
        // the formatted stamp replaces the entire placeholder.
        int pos = ABOUT.indexOf("@@@");
        ABOUT = ABOUT.substring(0,pos)+IO.format(stamp,"9Z")+ABOUT.substring(pos+9);
        
        // Runs after the stamp replacement, so pos here is searched in the already-rewritten
        // string.
        pos = ABOUT.indexOf("^^");
        ABOUT = ABOUT.substring(0,pos)+VERSION+ABOUT.substring(pos+2);
   
        // A stored run count above 2000 ends the program before any window appears, unless that
        // fixed path exists on this machine.
        if ( stamp > 2000 && !(new File("/cs/fac/bin/unicon").exists()) ) {
           System.out.println("This evaluation version has expired.");
           System.exit(-1);
        }
        // The count stops at 9999, which keeps it within the four characters getCookie reads back
        // from the start of the first line.
        if ( stamp < 9999 ) stamp++;
        data[0] = ""+stamp; // increase run count
        // Writes the incremented count straight away, so each launch is counted even if the window
        // is later closed without other changes.
        setCookie();
        
        // Seeded from the loaded settings, so the Options dialog opens showing the stored login,
        // password, URL and startup directory.
        login = new JTextField(data[1],10);
        pswrd = new JPasswordField(data[2],10);
        ecURL = new JTextField(data[4],35);
        startup = new JTextField(data[5],10);
        setLAF(true, this);
        setTitle("Universal Console");
        setSize(1000,600);

   
        // make the application window close button do something  
        addWindowListener(
            new WindowAdapter() {
                public void windowClosing(WindowEvent e)
                   { System.exit( 0 );  }
            }
        );

      // construct a new text view
        tv = new Terminal("jdoe");
        tv.setPreferredSize(getSize());
        // The terminal starts in the stored startup directory, which defaults to the home
        // directory when the settings file gives none.
        tv.pwd = data[5];
        tv.setBufferSize("9999");
        tv.setMargin(new Insets(10,10,10,10));
        tv.setFont( new Font("Monospaced",Font.PLAIN,fontSize) );
        tv.setBackground(Color.white);
        scroll = new JScrollPane(tv, 
                                 JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
                                 JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

      // make the menu bar
        menuBar = new JMenuBar();
        setJMenuBar( menuBar );

        // gather actions from the terminal
        Hashtable actionHT = new Hashtable();
        Action[] actions = tv.getActions();
        for (int i=0;i<actions.length;i++) {
          Action a = actions[i];
          actionHT.put(a.getValue(Action.NAME), a);
        } 

      // make the File menu
        menu = new JMenu("File");
        menu.setMnemonic( 'F' );
        menuBar.add(menu);
        menuItem = new JMenuItem("Open Directory...", 'O');
        menu.add(menuItem);
        menuItem.addActionListener(this);
        menuItem = new JMenuItem("Show Command Prompt", 'P');
        menu.add(menuItem);
        menuItem.addActionListener(this);
        menu.addSeparator();
        menuItem = new JMenuItem("Exit", 'X');
        menu.add(menuItem);
        menuItem.addActionListener(this);

        
      // make the Edit menu
        menu = new JMenu("Edit");
        menu.setMnemonic( 'E' );
        menuBar.add(menu);
        menuItem = new JMenuItem("Clear Console", 'L');
        menu.add(menuItem);
        menuItem.addActionListener(this);
        menuItem = new JMenuItem("Copy", 'C');
        menu.add(menuItem);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
        // Copy and Select all use setAction and never add this as a listener, so actionPerformed
        // never sees them.
        menuItem.setAction((Action) actionHT.get(DefaultEditorKit.copyAction));
        menuItem = new JMenuItem("Select all", 'S');
        menu.add(menuItem);
        menuItem.setAction((Action) actionHT.get(DefaultEditorKit.selectAllAction));
        menu.addSeparator();
        menuItem = new JMenuItem("Increase Font Size", 'I');
        menu.add(menuItem);
        menuItem.addActionListener(this);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK));
        menuItem = new JMenuItem("Decrease Font Size", 'D');
        menu.add(menuItem);
        menuItem.addActionListener(this);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
        menu.addSeparator();
        menuItem = new JMenuItem("Expand the Graphics Pane", 'X');
        menu.add(menuItem);
        menuItem.addActionListener(this);
        menuItem = new JMenuItem("Collapse the Graphics Pane", 'L');
        menu.add(menuItem);
        menuItem.addActionListener(this);
        menu.addSeparator();
        menuItem = new JMenuItem("Java L&F", 'J');
        menu.add(menuItem);
        menuItem.addActionListener(this);
        menuItem = new JMenuItem("O/S L&F", 'O');
        menu.add(menuItem);
        menuItem.addActionListener(this);

        
      // make the Tools menu
        menu = new JMenu("Tools");
        menu.setMnemonic( 'T' );
        menuBar.add(menu);
        menuItem = new JMenuItem("eCheck", 'E');
        menu.add(menuItem);
        menuItem.addActionListener(this);
        menu.addSeparator();
        menuItem = new JMenuItem("re-Compile", 'P');
        menu.add(menuItem);
        menuItem.addActionListener(this);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
        menuItem = new JMenuItem("re-Run", 'R');
        menu.add(menuItem);
        menuItem.addActionListener(this);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK));
        menu.addSeparator();
        menuItem = new JMenuItem("Options", 'O');
        menu.add(menuItem);
        menuItem.addActionListener(this);

        
      // make the Help menu
        menu = new JMenu("Help");
        menu.setMnemonic( 'H' );
        menuBar.add(menu);
        menuItem = new JMenuItem("Content", 'C');
        menu.add(menuItem);
        menuItem.addActionListener(this);
        menuItem = new JMenuItem("Command List", 'L');
        menu.add(menuItem);
        menuItem.addActionListener(this);
        menu.addSeparator();
        menuItem = new JMenuItem("About", 'A');
        menu.add(menuItem);
        menuItem.addActionListener(this);

      // display the JSplitPane attached with scrolling window and instructions
        cPane = getContentPane();
        // Writes a line of 255 spaces followed by a newline as command text before anything else
        // appears in the terminal.
        tv.showCommand(IO.repeat(255, ' ')+"\n"); 
        
        UniPanel gPane = new UniPanel();
        jsp = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, scroll, gPane);
        // JSplitPane applies a proportional location only against its current size, so this call,
        // made before the frame is shown, is followed by another one after show().
        jsp.setDividerLocation(0.9);     
        jsp.setOneTouchExpandable(true);
        cPane.add( jsp );

        show();
        // Once the frame is sized, 1.0 puts the divider at the bottom, so the graphics pane starts
        // fully collapsed.
        jsp.setDividerLocation(1.0);     

        cPane.requestFocusInWindow();
        scroll.requestFocusInWindow();
        // Focus is requested from the outside in, container, then scroll pane, then terminal,
        // after the prompt is enabled, so typing goes to the terminal.
        tv.acceptCommand();
        tv.requestFocusInWindow(); 
      }


      /**
       * Handles the Options dialog buttons and every menu item that registered this as its
       * listener. Menu items are told apart by substring tests on their labels, taken in order, so
       * a new label must not contain an earlier branch's key, such as "xit" or "Open".
       */
      public void actionPerformed( ActionEvent ev ) {
        // Apply copies all four fields into data and rewrites the settings file, trimming only the
        // URL and the directory. Cancel only closes the dialog, and the fields keep any unapplied
        // edits.
        if ( ev.getSource() == button ) {
          data[1] = login.getText();
          data[2] = new String(pswrd.getPassword());
          data[4] = ecURL.getText().trim();
          data[5] = startup.getText().trim();
          setCookie();
          jd.dispose();
        } else if ( ev.getSource() == cancel ) {
          jd.dispose();
        }

        // Dialog buttons fall out here once they are handled, since they are not menu items.
        if ( !(ev.getSource() instanceof JMenuItem) ) 
          return;
        
        JMenuItem mi = (JMenuItem) ev.getSource();
        // Matching "xit" catches the "Exit" item; no other label here contains it.
        if ( mi.getText().indexOf("xit") != -1 ) 
           System.exit(0);
        else if ( mi.getText().indexOf("eCheck") != -1 ) 
           eCheckAction(); 
        else if ( mi.getText().indexOf("Increase Font Size") != -1 && fontSize<36 ) {
           // The bound is part of the branch test, so at 36 an Increase click matches no branch
           // and does nothing; Decrease likewise stops at 8.
           fontSize++;
           tv.setFont( new Font("Monospaced",Font.PLAIN,fontSize) );
        } else if ( mi.getText().indexOf("Decrease Font Size") != -1 && fontSize>8 ) {
           fontSize--;
           tv.setFont( new Font("Monospaced",Font.PLAIN,fontSize) );

        } else if ( mi.getText().indexOf("Options") != -1 ) 
           optionAction(); 
        else if ( mi.getText().indexOf("Content") != -1 ) { 
           tv.showCommand("\n");
           tv.showOutput(HELP);
           tv.acceptCommand();
        } else if ( mi.getText().indexOf("Command List") != -1 ) {
           tv.showCommand("\n");
           tv.showOutput(COMMAND);
           tv.acceptCommand();
        } else if ( mi.getText().indexOf("About") != -1 ) {
           tv.showCommand("\n");
           tv.showOutput(ABOUT);
           tv.acceptCommand();
        } else if ( mi.getText().indexOf("Clear") != -1 ) { 
           tv.clearAll();
           tv.acceptCommand();
        } else if ( mi.getText().indexOf("Java L&F") != -1 ) { 
           setLAF(false, this);
        } else if ( mi.getText().indexOf("O/S L&F") != -1 ) { 
           setLAF(true, this);
        } else if ( mi.getText().indexOf("Open") != -1 ) {
           // Files are also selectable so a user can pick a source file and get its directory.
           JFileChooser chooser = new JFileChooser();
           chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
           chooser.setAcceptAllFileFilterUsed(true);
           chooser.setDialogTitle("Select the Working Directory");
           if (chooser.showDialog(this, "Select") == JFileChooser.APPROVE_OPTION) {
               String f = chooser.getSelectedFile().getPath();
               if ( chooser.getSelectedFile().isFile() ) {
                  // A chosen file is cut back to its parent at the last separator, so
                  // "/home/u/lab/A.java" becomes "/home/u/lab".
                  int pos = f.lastIndexOf(File.separator);
                  if ( pos != -1 )
                     f = f.substring(0,pos);
               }
               // pwd changes only when the resulting path exists; otherwise the old directory
               // stays.
               if ( (new File(f)).exists() ) tv.pwd = f;
           }

        } else if ( mi.getText().indexOf("Expand") != -1 ) { 
           // 0.0 moves the divider to the top, so the graphics pane takes the whole window;
           // Collapse does the reverse.
           jsp.setDividerLocation(0.0);
        } else if ( mi.getText().indexOf("Collapse") != -1 ) { 
           jsp.setDividerLocation(1.0);
        
        } else if ( mi.getText().indexOf("re-Compile") != -1 ) { 
           // The character argument picks which kind of repeat the terminal runs, 'C' for
           // re-Compile and 'R' for re-Run.
           tv.exec('C');
        } else if ( mi.getText().indexOf("re-Run") != -1 ) { 
           tv.exec('R');
        } else if ( mi.getText().indexOf("Command Prompt") != -1 ) { 
           tv.acceptCommand();
        }
      }

      /**
       * Builds a modal dialog showing system information beside the login, password, URL and
       * startup fields. Because it is modal, show() blocks until Apply or Cancel disposes it
       * through actionPerformed.
       */
      public void optionAction() {
         jd = new JDialog(this,"Options",true);
         Container cPane = jd.getContentPane();
         cPane.setLayout(new BorderLayout(15, 10));

        // sys info
         TextArea temp = new TextArea(sysInfo,12,40,TextArea.SCROLLBARS_HORIZONTAL_ONLY);
         temp.setFont(new Font("Monospaced",Font.PLAIN,14));
         temp.setForeground( new Color(0, 0, 128));
         temp.setEditable(false);
         cPane.add(temp, BorderLayout.CENTER);
        
         JPanel p=new JPanel();
         p.setLayout(new BoxLayout(p,BoxLayout.Y_AXIS));

        // login ID
         JLabel tlabel = new JLabel("Login ID");
         tlabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
         p.add(tlabel);

         // These shared fields are restyled and added again on each opening, so the same component
         // instances move into the new dialog.
         login.setFont(new Font("Monospaced",Font.PLAIN,14));
         login.setForeground( Color.BLUE);
         p.add(login);

         p.add(Box.createRigidArea(new Dimension(0,20)));

        // password
         tlabel = new JLabel("Password");
         tlabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
         p.add(tlabel);
         pswrd.setFont(new Font("Monospaced",Font.PLAIN,14));
         pswrd.setForeground( Color.BLUE);
         p.add(pswrd);

         p.add(Box.createRigidArea(new Dimension(0,20)));

        // eCheck URL
         tlabel = new JLabel("eCheck URL");
         tlabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
         p.add(tlabel);

         ecURL.setFont(new Font("Monospaced",Font.PLAIN,14));
         ecURL.setForeground( Color.BLUE);
         p.add(ecURL);

         p.add(Box.createRigidArea(new Dimension(0,20)));

        // startup
         tlabel = new JLabel("Startup Directory");
         tlabel.setAlignmentX(JLabel.CENTER_ALIGNMENT);
         p.add(tlabel);

         startup.setFont(new Font("Monospaced",Font.PLAIN,14));
         startup.setForeground( Color.BLUE);
         p.add(startup);

         p.add(Box.createRigidArea(new Dimension(0,20)));

        // button
         button = new JButton( "Apply" );
         cancel = new JButton( "Cancel" );
         JPanel p2 = new JPanel();
         p2.setLayout(new BoxLayout(p2,BoxLayout.X_AXIS));
         p2.add(cancel);
         p2.add(Box.createRigidArea(new Dimension(50,0)));
         p2.add(button);
         p.add(p2);
         p.add(Box.createRigidArea(new Dimension(0,20)));
         cPane.add(p, BorderLayout.WEST);

         
         // Listeners are attached before show(), which blocks while the modal dialog is open.
         button.addActionListener(this);
         cancel.addActionListener(this);

        // display
         jd.pack();
         jd.setLocationRelativeTo(this);
         jd.show();
      }

    /**
     * Guards the check step by step, ending with a dialog and a return at each failure: stored
     * login and password each of at least two characters, a valid lab number, and both
     * Check<lab>.class and Check<lab>.java in the terminal's directory. It then loads the checker
     * class, asks the server for status and starts the check, either recording marks or, when the
     * user agrees after a refusal, only checking.
     */
    public void eCheckAction() {
        // proceed only if his/her login is recorded
        if ( data[1].length() < 2 || data[2].length() < 2 ) {
           JOptionPane.showMessageDialog( this
                         , "You have not set your login data (Options in Tools menu)."
                         , "Login data not set"
                         , JOptionPane.ERROR_MESSAGE );
           return;
        }
        
        // obtain lab number
        String labNo = JOptionPane.showInputDialog
                   ( this
                   , "Enter the number of the Lab to be checked.\n"+
                     " A Lab number consists of up to two digits followed by a capital letter."
                   , "Lab Number"
                   , JOptionPane.QUESTION_MESSAGE );
        // A null result means the input dialog was cancelled or closed.
        if ( labNo == null ) 
           return;
        // A short entry gets a leading zero, so "5a" becomes "05a" and then "05A" after
        // upper-casing. An empty entry becomes "0" and then fails validation.
        if ( labNo.length() < 3 ) 
           labNo = "0"+labNo;
        labNo=labNo.toUpperCase();
        
        // check for valid lab number
        if ( !isValidLabNo(labNo) ) {
             JOptionPane.showMessageDialog
                     ( this
                     , "This is an invalid Lab number!"
                     , "Invalid Entry"
                     , JOptionPane.ERROR_MESSAGE );
           return;
        } 

        // check if Check<labno>.class exists
        if ( !(new File(tv.pwd+File.separator+"Check"+labNo+".class")).exists() ) {
             JOptionPane.showMessageDialog( this
                         , "The file: \"Check"+labNo+".class\" "+
                           "is not in the current directory.\n"+
                           " Use \"cd\" to switch to the "+
                           "directory containing it then retry."
                         , "Class File Not Found"
                         , JOptionPane.ERROR_MESSAGE );
           return;
        }

        // check if Check<labno>.java exists
        if ( !(new File(tv.pwd+File.separator+"Check"+labNo+".java")).exists() ) {
             JOptionPane.showMessageDialog( this
                         , "The file: \"Check"+labNo+".java\" "+
                           "is not in the current directory.\n"+
                           " Use \"cd\" to switch to the "+
                           "directory containing it then retry."
                         , "Java File Not Found"
                         , JOptionPane.ERROR_MESSAGE );
           return;
        }
      
        // instantiate check<labno> object (class exists)
        Check obj;
        // Sets the shared IO working directory before the checker class is loaded, so the checker
        // sees the same directory as the terminal.
        IO.workingDir = tv.pwd;
        try {
          // Any Throwable, whether the class is missing or is not a Check, is reported as a lab
          // that cannot be checked.
          obj=(Check) Class.forName( "type.ec.Check"+labNo ).newInstance();
        } catch ( Throwable t ) {
          JOptionPane.showMessageDialog
                     ( this
                     , "This is not a checkable Lab!"
                     , "Wrong Lab Number"
                     , JOptionPane.ERROR_MESSAGE );
          return;
        }

        // query the eCheck server for the status
        eCheck eCheckObj = new eCheck( "PASSWORD_PLACEHOLDER", labNo, tv, userData+VERSION, obj );
        eCheckObj.setURL(data[4]);
        // The reply is read by position, so it must be at least five characters: index 0 is the
        // overall flag, and indexes 1 to 4 each carry one refusal reason.
        String status=eCheckObj.send("1");
        // A reply of "00000" also counts as a go-ahead, because a '0' at index 0 with all four
        // reason digits '0' passes the next test.
        boolean flag = (status.charAt(0)=='1');
        if ( !flag  && status.substring(1,5).equals("0000") ) // connected
           flag = true;
        
        // ask user if they like to proceed if there is an error
        if ( !flag ) {
           // After any refusal the object is switched to check-only mode before the user is asked.
           // A "Yes" then starts a check that records no marks, and a "No" starts nothing.
           eCheckObj.setCheckOnly(true);
           String err = "You will not receive marks for this lab because: \n";
           // Index 1 can hold '1' for a past deadline or '2' for a lab with no marks, so both
           // tests on it below can add a line.
           if ( status.charAt(3)=='1' ) 
              err = err + "- You are using an old version of UniCon. Download the newest one. \n";
           if ( status.charAt(4)=='1' ) 
              err = err + "- Your login (as set under Tools|Options) could not be authenticated! \n";
           if ( status.charAt(1)=='1' ) 
              err = err + "- The deadline for submitting this lab has passed. \n";
           if ( status.charAt(2)=='1' ) 
              err = err + "- Your name is already checked off as having successfully completed this lab! \n";
           if ( status.charAt(1)=='2' ) 
              err = err + "- No marks are associated with this lab. \n";
           int decide = JOptionPane.showConfirmDialog
                        ( this
                        , err+"Do you like to proceed (with checking only w/o mark recording) anyway?"
                        , "Continue?"
                        , JOptionPane.YES_NO_OPTION
                        , JOptionPane.QUESTION_MESSAGE );
           flag = (decide==JOptionPane.YES_OPTION);
        }
           
        // start checking
        if ( flag ) eCheckObj.start();
    }

    /**
     * Accepts exactly two digits followed by one capital letter, such as "05A"; null, other
     * lengths, lower case or a letter first all give false.
     */
    private boolean isValidLabNo(String n) {
        boolean ans = false;
        
        if ( n != null && n.length() == 3 && 
             DIGITS.indexOf( n.charAt(0)) != -1 &&
             DIGITS.indexOf( n.charAt(1)) != -1 &&
             CAPS.indexOf( n.charAt(2)) != -1 ) 
           ans = true;

        return ans;
    }

    /**
     * Fills data with defaults, then overwrites them from the settings file when it can be read.
     * Any exception is swallowed, so slots assigned before the failure keep their new values and
     * the rest keep their defaults.
     */
    private void getCookie() {
        cookie = System.getProperty("user.home");
        fileSep = System.getProperty("file.separator");
        data = new String[7];
        data[0] = "0"; // run count
        data[1] = ""; // user name
        data[2] = ""; // password
        data[3] = "9999";
        data[4] = "http://ec.example/type/ec/ec.cgi"; // eCheck URL
        data[5] = cookie;
        UniReader reader = null;
        try {
          reader = new UniReader( cookie+fileSep+".UCrc" );
          // After IO.format the first line is read by fixed positions: 0-3 the run count, 4-7
          // data[3], 8-9 the login length, 10-11 the password length, then the login and the
          // password back to back.
          String temp = IO.format(reader.readLine(),"2hidden3");        
          data[0] = temp.substring(0,4);
          data[3] = temp.substring(4,8);
          // With lengths "02" and "03" and tail "abxyz", the login is characters 12-13 ("ab") and
          // the password is characters 14-16 ("xyz").
          int nl = Integer.parseInt(temp.substring(8,10));
          data[1] = temp.substring(12,12+nl);
          nl = Integer.parseInt(temp.substring(10,12));
          data[2] = temp.substring(12+data[1].length(),12+data[1].length()+nl);
          // The URL line is accepted only if its trimmed length exceeds nine characters, and the
          // directory line only if non-blank. Otherwise the defaults stay.
          String line = reader.readLine();
          if ( !reader.eof() && line != null && line.trim().length() > 9 ) 
              data[4] = line.trim();
          line = reader.readLine();
          if ( !reader.eof() && line != null && line.trim().length() > 0 ) 
              data[5] = line.trim();
        } catch ( Exception e ) {
        }
        // Closes the reader even when parsing failed, as long as it was opened.
        if ( reader != null ) 
          reader.close();
        return;
    }

    /**
     * Rewrites the whole settings file as three lines in the order getCookie reads them: the
     * encoded first line, the eCheck URL, then the startup directory.
     */
    private void setCookie() {
      // Also refreshes userData, which eCheckAction sends, so it always matches the login and
      // password just saved.
      userData = IO.format(data[1].length(),"2Z")+IO.format(data[2].length(),"2Z")+data[1]+data[2];
      UniWriter history = new UniWriter( cookie+fileSep+".UCrc" );
      // The run count and data[3] are trimmed and formatted before the login part is appended,
      // giving the positions that getCookie expects.
      history.println(IO.format(IO.format(data[0].trim(),"4Z")+IO.format(data[3].trim(),"4Z")+userData,"2hidden2"));
      history.println( data[4] );
      history.println( data[5] );
      history.close();
    }

    /**
     * true selects the platform's own look and feel and false selects Swing's cross-platform one.
     * updateComponentTreeUI restyles components that already exist, and dialogs opened later take
     * the current setting.
     */
    public void setLAF(boolean nativeLAF, JFrame frame) {
		// Try to set the requested LAF.
	     String laf = UIManager.getCrossPlatformLookAndFeelClassName();
		if( nativeLAF )
			laf = UIManager.getSystemLookAndFeelClassName();

		// If the look and feel cannot be set, the trace is printed and the previous look stays.
		try {
			UIManager.setLookAndFeel( laf ) ;
			SwingUtilities.updateComponentTreeUI( frame );
		}
		catch ( Exception ex ) {
			ex.printStackTrace();
		}

		return;
    }

      /**
       * sysInfo is built from system properties before the frame exists, since the constructor's
       * window is what later opens the Options dialog that shows it.
       */
      public static void main( String[] args ) {
         sysInfo = "==========  System Information  ==========\n\n" + 
                   "O/S Name:             "+System.getProperty("os.name")+"\n"+
                   "O/S Version:          "+System.getProperty("os.version")+"\n\n"+
                   "Java SDK Name:        "+System.getProperty("java.vendor")+"\n"+
                   "Java SDK Version:     "+System.getProperty("java.version")+"\n\n"+
                   "Java Installed in:    "+System.getProperty("java.home")+"\n"+
                   "Class Path:           "+System.getProperty("java.class.path")+"\n\n"+
                   "UniCon Launched from: "+System.getProperty("user.dir")+"\n"+
                   "UniCon Record in:     "+System.getProperty("user.home");
	       new UniCon().show();
    }

}
