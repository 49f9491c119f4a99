package type.uc;

import java.awt.Color;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * <p>
 * <code>TermDoc</code> is responsible to implement a custom document for the terminal area. It
 * overrides both the <code>insertString()</code> and <code>remove()</code> methods of the
 * <code>DefaultStyledDocument</code> in order to conditionally allow or disallow the user to
 * insert or remove strings in the document.
 * </p>
 * 
 * <p>
 * The behaviour depends on the current mode, which can be set using {@link #setMode(int)}.
 * </p>
 *
 * @see Terminal
 */
class TermDoc extends DefaultStyledDocument {
   
   /** <p>Stores the terminal with which this document is constructed.</p>*/
   private Terminal term;
    
   /**
    * <p>The current mode of operation. The <code>mode</code> is set by {@link #setMode(int)}.
    * <ul>
    * <li> 0: text is appended at the end of the document; when a line separator is typed, the
    * text after the mark is passed to <code>term</code> and executed.</li> 
    * <li> 1: text is appended at the end of the document; when a line separator is typed, the
    * text after the mark is passed to <code>term</code> and the mode becomes 2.</li>
    * <li> greater than 1: insertions and removals are ignored.</li>
    * <li> negative: text is appended in the style of the absolute mode without being treated as
    * an entry; -99 also allows removal anywhere.</li>
    * </ul>
    * </p>
    */ 
   private int mode = 0;
   /**
    * The styles are indexed by the absolute mode, 0 to 4; slots 0 and 3 share the same style.
    */
   private AttributeSet[] attribute = new AttributeSet[5];
   private int mark;   
   
   /**
    * constructor : sets up the text attributes used for each mode.
    */
   TermDoc() {
      super();
      mode = 0;
      SimpleAttributeSet a0 = new SimpleAttributeSet();
      StyleConstants.setForeground(a0,Color.green.darker());
      StyleConstants.setBold(a0, true);
      attribute[0] = a0;
      attribute[3] = a0;
      SimpleAttributeSet a1 = new SimpleAttributeSet();
      StyleConstants.setForeground(a1,Color.black);
      StyleConstants.setItalic(a1, true);
      StyleConstants.setBold(a1, true);
      attribute[1] = a1;
      SimpleAttributeSet a2 = new SimpleAttributeSet();
      StyleConstants.setForeground(a2, Color.blue);
      StyleConstants.setItalic(a2, false);
      attribute[2] = a2;
      SimpleAttributeSet a4 = new SimpleAttributeSet();
      StyleConstants.setForeground(a4,Color.red);
      attribute[4] = a4;
   }

   void setTerminal(Terminal t) {
      term = t;
   }   
   /**
    * sets the mode of operation (see {@link #mode}) and places the mark at the end of the
    * document.
    *
    * @param i the new mode of operation for the TermDoc.
    */
   void setMode(int i) {
      mode = i;
      // The end position lies one past the document's final implicit newline, so subtracting 1
      // puts the mark at the current text length. Typed entries start there.
      mark = getEndPosition().getOffset() - 1;
   }
   
   /**
    * this method has been overridden in order to append the string at the end of the document
    * depending on the current mode. If the mode does not allow it, the insertion will not be run.
    *
    * @param offset ignored; the string is always appended at the end
    * @param str the string to insert
    * @param a ignored; the attribute of the current mode is used
    * @exception BadLocationException throws the exception from the parent class
    * @see Terminal#entry
    */
   public void insertString (int offset, String str, AttributeSet a)
      throws BadLocationException 
   {
      // Modes above 1 lock the document against typing.
      if (mode > 1 || str == null)
         return;
         
      int end = str.indexOf("\n");
      
      // The offset argument is ignored. Text always goes just before the implicit final newline,
      // which is the end of the visible text.
      super.insertString(getEndPosition().getOffset() - 1, str, attribute[Math.abs(mode)]);
      try {
         // Negative modes are output from print, so a newline in them never counts as an entry.
         if (end != -1 && mode >= 0) {
            // The entry runs from the mark to the end, including the typed newline. For example,
            // with mark 10 and "ls\n" typed, the end offset is 14, so getText(10, 3) returns
            // "ls\n".
            term.entry = getText(mark, getEndPosition().getOffset() - mark - 1);
            // Mode 1 hands over one entry and then switches to 2, which blocks typing until
            // setMode is called again.
            if (mode == 0) 
               term.exec();
            else    
               mode = 2;
         }
         term.setCaretPosition(getEndPosition().getOffset() - 1);
      }
      catch (Exception e) {e.printStackTrace(); }
   }

   void print(String str, int type) {
      if (type <= 1)
         return;
      // The negative mode picks the style of type and makes insertString append without treating
      // newlines as entries.
      mode = -type;
      try {
         insertString(1,str,null);
      } catch (Exception e) {e.printStackTrace();}
      // Afterwards the mode is left at type, not at the mode that was set before the call.
      mode = type;
   }
   
   /**
    * this method has been overridden in order to constrain the remove of a sting. Only the last
    * character after the mark can be removed, unless the mode is -99.
    *
    * @param offset integral begin-remove point
    * @param length the length of text to remove
    * @exception BadLocationException throws the exception from the parent class
    * @see #mark
    */
   public void remove(int offset, int length) throws BadLocationException {
      if (mode > 1)
         return;
      // In mode -99, removal is allowed at any offset.
      if (mode == -99)
         super.remove(offset, length);
      // An end offset of offset + 2 means only the last character is being removed. Requiring
      // offset >= mark protects text written before the entry began.
      if (getEndPosition().getOffset() == offset + 2 && offset >= mark)
         super.remove(offset, length);   
   }
}
