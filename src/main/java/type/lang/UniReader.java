/*
 * Wraps standard input, an http URL or a file in a BufferedReader and reads it as characters,
 * whitespace-separated words, typed values or lines. readChar is the single point that touches the
 * stream; readWord, readLine and the typed readers are built on it and steer by eofState. eofState
 * is set when the stream returns -1, and readWord and readLine clear it again whenever they still
 * return data. Checked I/O exceptions are turned into RuntimeExceptions with short messages.
 */
package type.lang;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class UniReader
{
// attributes

    private String        descriptor;
    private String        theSource;
    private BufferedReader handle;
    private boolean       eofState;
    private String        myBuffer;

// constructors

    public UniReader(String source)
    {
        try
       {
            // A null source means standard input; theSource then stays null, so close leaves
            // System.in open.
            if (source == null)
            {
                handle = new BufferedReader(new InputStreamReader(System.in));
                descriptor = "Standard Input";
            }
            else if (source.indexOf("http://") == 0)
           {
                handle = new BufferedReader(new InputStreamReader((new URL(source)).openStream()));
                descriptor = "the URL " + source;
           }
            else
           {
            // Relative paths are resolved against IO.workingDir, not the process's current
            // directory.
            if (!(new File(source)).isAbsolute()) 
            	source = IO.workingDir + File.separator + source;
                handle = new BufferedReader(new FileReader(source));
                descriptor = "the file " + source;
           }
            theSource = source;
            eofState = false;
            myBuffer = "";
       }
        catch (FileNotFoundException fnf)
       {
            throw new RuntimeException("File/Path not found!");
       }
        catch (MalformedURLException mu)
       {
            throw new RuntimeException("Invalid URL!");
       }
        catch (IOException io)
       {
            throw new RuntimeException("File cannot be opened for reading!");
       }
    }

    public UniReader()
    {
        this(null);
    }

    public String toString()
    {
        return "A UniReader connected to: " + theSource;
    }

    public boolean eof()
    {
        return eofState;
    }

    public void close()
    {
        if (theSource == null) return;
        try
       {
            handle.close();
       }
        catch (IOException io)
       {
            throw new RuntimeException("File cannot be closed!");
       }
    }

    public char readChar()
    {
        int n;
        char c = 0;

        if (myBuffer.length() != 0)
       {
            c = myBuffer.charAt(0);
            myBuffer = "";
       }
        else if (eofState) throw new RuntimeException("Reading past end-of-file!");

        try
       {
            n = handle.read();
            // -1 marks end of input and sets eofState, which readWord and readLine test to end
            // their loops.
            if (n == -1)
                eofState = true;
            else
           {
                c = (char) n;
                if (c == '\r') // for DOS files, so skip \r
               {
                    n = handle.read();
                    // If the \r is the last character of the input, eofState is set and the \r
                    // itself is returned.
                    if (n == -1) eofState = true; else c = (char) n;
               }
           }
            return c;
       }
        catch (IOException io)
       {
            throw new RuntimeException("Reading error!");
       }
    }

    public String readWord()
    {
        String word;
        char   ch;

        ch = readChar();
        while (Character.isWhitespace(ch) && !eofState)
            ch = readChar();

        if (eofState)
            return null;
        else
        {
            word = "";
            while (!Character.isWhitespace(ch) && !eofState)
           {
                word = word + ch;
                ch = readChar();
           }
            if (!eofState) myBuffer = "" + ch;
            // Cleared even when the word ended at end of input, so a final word with no trailing
            // whitespace comes back normally and only the following call returns null.
            eofState = false;
            return word;
        }
    }

    public byte readByte()
    {
        String temp = readWord();

        // eofState is still true here only when readWord found no word and returned null, so at
        // end of input this returns 0 instead of failing to parse; text that is not a number still
        // throws NumberFormatException. The other typed readers follow the same rule, with false
        // for readBoolean.
        if (eofState)
            return 0;
        else return Byte.valueOf(temp).byteValue();
    }

    public short readShort()
    {
        String temp = readWord();

        if (eofState)
            return 0;
        else return Short.valueOf(temp).shortValue();
    }

    public int readInt()
    {
        String temp = readWord();

        if (eofState)
            return 0;
        else return Integer.valueOf(temp).intValue();
    }

    public long readLong()
    {
        String temp = readWord();

        if (eofState)
            return 0;
        else return Long.valueOf(temp).longValue();
    }

    public float readFloat()
    {
        String temp = readWord();

        if (eofState)
            return 0;
        else return Float.valueOf(temp).floatValue();
    }

    public double readDouble()
    {
        String temp = readWord();

        if (eofState)
            return 0;
        else return Double.valueOf(temp).doubleValue();
    }

    public boolean readBoolean()
    {
        String temp = readWord();

        if (eofState)
            return false;
        else return Boolean.valueOf(temp).booleanValue();
    }

    public String readLine()
    {
        char   ch;
        String line;

        ch = readChar();
        line = "";
        while (ch != '\n' && !eofState)
       {
            line = line + ch;
            ch = readChar();
       }
        // A last line without a trailing newline is returned and eofState cleared; null comes back
        // only when nothing was left to read.
        if (eofState)
       {
            if (line.length() == 0)
                line = null;
            else
                eofState = false;
       }
        else myBuffer = "" + ch;
        return line;
    }
}
