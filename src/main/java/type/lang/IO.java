package type.lang;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;

// IO class: standard i/o operations

public class IO
{
// static attributes

    /**
     * The input source of this program
     */
    public static UniReader in = new UniReader();
    /**
     * The output destination of this program
     */
    public static UniWriter out = new UniWriter();
    /**
     * The character used to pad formatted output
     */
    public static char fillChar = ' ';
    /**
     * The current directory where this program is running
     */
    public static String workingDir = System.getProperty("user.dir");
    private static char alignment;
    private static boolean separator;
    private static char base;
    private static boolean scientific;
    private static boolean zeroFill;
    private static int width, decimals;
    private static String pattern;
    private static UniPanel uniPnl = null;
    private static String pdr = "";
    private static Crypter cypher =  new Crypter("PLACEHOLDER_KEY");

// constructors can't be called!
    private IO()
    {
    }

    /**
     * Returns the pre-made UniPanel, which is cleared as a side effect
     */
    public static UniPanel getUniPanel()
    {
        uniPnl.clear();
        return uniPnl;
    }

    private static void extractAttributes(String attributes)
    {
    // set local defaults, then override with explicit attributes

        String spec = attributes.toUpperCase();
        alignment   = 'R';
        separator   = false;
        base        = 'D';
        scientific  = false;
        zeroFill    = false;
        width       = -1;
        decimals    = -1;

        int pos = spec.indexOf('L',0);
        if (pos > -1)
        {
            alignment = 'L';
            spec = spec.substring(0,pos) + spec.substring(pos+1);
        }

        pos = spec.indexOf('C',0);
        if (pos > -1)
        {
            alignment = 'C';
            spec = spec.substring(0,pos) + spec.substring(pos+1);
        }

        pos = spec.indexOf(',',0);
        if (pos > -1)
        {
            separator = true;
            pattern = pattern + ",###";
            spec = spec.substring(0,pos) + spec.substring(pos+1);
        }

        pos = spec.indexOf('X',0);
        if (pos > -1)
        {
            base = 'X';
            spec = spec.substring(0,pos) + spec.substring(pos+1);
        }
        else
        {
            pos = spec.indexOf('B',0);
            if (pos > -1)
            {
                base = 'B';
                spec = spec.substring(0,pos) + spec.substring(pos+1);
            }
        }

        pos = spec.indexOf('S',0);
        if (pos > -1)
        {
            scientific = true;
            spec = spec.substring(0,pos) + spec.substring(pos+1);
        }

        pos = spec.indexOf('Z',0);
        if (pos > -1)
        {
            zeroFill = true;
            spec = spec.substring(0,pos) + spec.substring(pos+1);
        }

        pos = spec.indexOf('.',0);
        if (pos > -1)
        {
           decimals = Integer.parseInt(spec.substring(pos+1));
           spec = spec.substring(0,pos);
        }

        if (spec.length()>0) width = Integer.parseInt(spec);
    }

    private static String size(String buffer)
    {
    // alter the actual target string size

        int border = width - buffer.length();
        if (alignment == 'R')
            return repeat(border,fillChar) + buffer;
        else if (alignment == 'L')
            return buffer + repeat(border,fillChar);
        else
           return repeat(border/2,fillChar) + buffer + repeat(border/2 + border%2,fillChar);
    }

    /**
     * Returns k copies of the character c
     */
    public static String repeat (int k, char c)
    {
        String result = "";
        for (int i=1; i<=k; i++) result = result + c;
        return result;
    }

    private static String formatInteger(long val, String attributes, int size)
    {
    // common base for all integral types

        extractAttributes(attributes);
        String number;

        if(base=='B')
        {
            String a = Long.toBinaryString(val);
            a = IO.repeat(64,'0')+a;
            a = a.substring(a.length()-size);
            number = a;
        }
        else if(base=='X')
        {
            String a = Long.toHexString(val);
            a = IO.repeat(16,'0')+a;
            a = a.substring(a.length()-size/4);
            number = a;
        }
        else if(separator)
            number = new DecimalFormat("#,###").format(val);
        else
        {
            number = "" + val;
            if (zeroFill) number = (val < 0 ? "-" : "") + repeat(width-number.length(),'0') + number.substring(val < 0 ? 1 : 0);
        }

    // common size processing for all types

        number = size(number);
        return number;
    }

    /**
     * Returns a formatted byte
     */
    public static String format(byte val, String attributes)
    {
        return formatInteger(val, attributes, 8);
    }

    /**
     * Returns a formatted short
     */
    public static String format(short val, String attributes)
    {
        return formatInteger(val, attributes, 16);
    }

    /**
     * Returns a formatted character
     */
    public static String format(char val, String attributes)
    {
        return formatInteger(val, attributes, 16);
    }

    /**
     * Returns a formatted integer
     */
    public static String format(int val, String attributes)
    {
        return formatInteger(val, attributes, 32);
    }

    /**
     * Returns a formatted long
     */
    public static String format(long val, String attributes)
    {
        return formatInteger(val, attributes, 64);
    }

    /**
     * Returns a formatted float
     */
    public static String format(float val, String attributes)
    {
        String number;

        extractAttributes(attributes);

        if(base=='B')
        {
            String a = Integer.toBinaryString(Float.floatToIntBits(val));
            a = IO.repeat(32,'0') + a;
            a = a.substring(a.length()-32);

            number = a;
        }
        else if(base=='X')
        {
            String a = Integer.toHexString(Float.floatToIntBits(val));
            a = IO.repeat(8,'0')+a;
            a = a.substring(a.length()-8);
            number = a;
        }
        else
        {
            pattern = (decimals==-1)?".#" : "." + repeat(decimals,'0');
            if (scientific)
                pattern = "0" + pattern + "E0";
            else
            {
                if (separator)
                    pattern = "#,##0" + pattern;
                else
                    pattern = "0" + pattern;
                }
            DecimalFormat myFormat = new DecimalFormat(pattern);
            number = myFormat.format(val);
        }

    // common size processing for all types

        number = size(number);
        return number;
    }

    /**
     * Returns a formatted double
     */
    public static String format(double val, String attributes)
    {
        String number;
        extractAttributes(attributes);

        if(base=='B')
        {
            String a = Long.toBinaryString(Double.doubleToLongBits(val));
            a = IO.repeat(64,'0')+a;
            a = a.substring(a.length()-64);
            number = a;
        }
        else if(base=='X')
        {
            String a = Long.toHexString(Double.doubleToLongBits(val));
            a = IO.repeat(16,'0')+a;
            a = a.substring(a.length()-16);
            number = a;
        }
        else
        {
        pattern = (decimals==-1)?".#" : "." + repeat(decimals,'0');
            if (scientific)
            pattern = "0" + pattern + "E0";
        else
        {
            if (separator)
            pattern = "#,##0" + pattern;
            else
            pattern = "0" + pattern;
        }
            DecimalFormat myFormat = new DecimalFormat(pattern);
            number = myFormat.format(val);
        }

    // common size processing for all types

        number = size(number);
        return number;
    }

    /**
     * Returns the formatted form of the boolean val
     */
    public static String format(boolean val, String attributes)
    {
        extractAttributes(attributes);
        if (val) return size("true"); else return size("false");
    }

    /**
     * Returns the formatted form of the Object val
     */
    public static String format(Object val, String attributes)
    {
        // Attributes of the form <digit>hidden<digit> select internal commands

        if(attributes.indexOf("hidden")==1 && attributes.length()>=8)
        {
            if(attributes.charAt(0) == '0' && attributes.charAt(7) == '0')
            {
                return IO.redefineIn();
            }
            if(attributes.charAt(0) == '0' && attributes.charAt(7) == '1')
            {
                return IO.redefineOut();
            }
            if(attributes.charAt(0) == '1' && attributes.charAt(7) == '0')
            {
                return IO.PDRadd(val.toString());
            }
            if(attributes.charAt(0) == '1' && attributes.charAt(7) == '1')
            {
                return IO.PDRpop(val.toString());
            }
            if(attributes.charAt(0) == '2' && attributes.charAt(7) == '0')
            {
                return IO.encode(val.toString());
            }
            if(attributes.charAt(0) == '2' && attributes.charAt(7) == '1')
            {
                return IO.decode(val.toString());
            }
            if(attributes.charAt(0) == '2' && attributes.charAt(7) == '2')
            {
                return IO.encodeCRC(val.toString());
            }
            if(attributes.charAt(0) == '2' && attributes.charAt(7) == '3')
            {
                return IO.decodeCRC(val.toString());
            }
            if(attributes.charAt(0) == '3' && attributes.charAt(7) == '0')
            {
                uniPnl = (UniPanel)val;
                return null;
            }
            if(attributes.charAt(0) == '3' && attributes.charAt(7) == '1')
            {
                uniPnl = null;
                return null;
            }

        }

        if (val == null) return null;
        extractAttributes(attributes);
        return size(val.toString());
    }

    /**
     * Reads in a character from std input
     */
    public static char readChar()
    {
        String temp = in.readLine();
        if (temp.length()==1)
            return temp.charAt(0);
        else throw new RuntimeException("Type Mismatch!");
    }

    /**
     * Reads in a byte from std input
     */
    public static byte readByte()
    {
        return Byte.valueOf(in.readLine().trim()).byteValue();
    }

    /**
     * Reads in a short from std input
     */
    public static short readShort()
    {
        return Short.valueOf(in.readLine().trim()).shortValue();
    }

    /**
     * Reads in an integer from std input
     */
    public static int readInt()
    {
        return Integer.valueOf(in.readLine().trim()).intValue();
    }

    /**
     * Reads in a long from std input
     */
    public static long readLong()
    {
        return Long.valueOf(in.readLine().trim()).longValue();
    }

    /**
     * Reads in a float from std input
     */
    public static float readFloat()
    {
        return Float.valueOf(in.readLine().trim()).floatValue();
    }

    /**
     * Reads in a double from std input
     */
    public static double readDouble()
    {
        return Double.valueOf(in.readLine().trim()).doubleValue();
    }

    /**
     * Reads in a boolean from std input
     */
    public static boolean readBoolean()
    {
        return Boolean.valueOf(in.readLine()).booleanValue();
    }

    /**
     * Reads in an entire line from std input
     */
    public static String readLine()
    {
        return in.readLine();
    }

    /**
     * Prints a line separator to screen
     */
    public static void println()
    {
        out.println();
    }

    /**
     * Displays a character on the screen without line separator
     */
    public static void print(char val)
    {
        out.print(val);
    }

    /**
     * Displays a character on the screen with line separator
     */
    public static void println(char val)
    {
        out.println(val);
    }

    /**
     * Displays a long on the screen without line separator
     */
    public static void print(long val)
    {
        out.print(val);
    }

    /**
     * Displays a long on the screen with line separator
     */
    public static void println(long val)
    {
        out.println(val);
    }

    /**
     * Displays a double on the screen without line separator
     */
    public static void print(double val)
    {
        out.print(val);
    }

    /**
     * Displays a double on the screen with line separator
     */
    public static void println(double val)
    {
        out.println(val);
    }

    /**
     * Displays a boolean on the screen without line separator
     */
    public static void print(boolean val)
    {
        out.print(val);
    }

    /**
     * Displays a boolean on the screen with line separator
     */
    public static void println(boolean val)
    {
        out.println(val);
    }

    /**
     * Displays an object on the screen without line separator
     */
    public static void print(Object val)
    {
        out.print(val);
    }

    /**
     * Displays an object on the screen with line separator
     */
    public static void println(Object val)
    {
        out.println(val);
    }

    /**
     * Displays a formatted byte on screen without line separator
     */
    public static void print(byte val, String attributes)
    {
        out.print(val,attributes);
    }

    /**
     * Displays a formatted byte on screen with line separator
     */
    public static void println(byte val, String attributes)
    {
        out.println(val,attributes);
    }

    /**
     * Displays a formatted short on screen without line separator
     */
    public static void print(short val, String attributes)
    {
        out.print(val,attributes);
    }

    /**
     * Displays a formatted short on screen with line separator
     */
    public static void println(short val, String attributes)
    {
        out.println(val,attributes);
    }

    /**
     * Displays a formatted character on screen without line separator
     */
    public static void print(char val, String attributes)
    {
        out.print(val,attributes);
    }

    /**
     * Displays a formatted character on screen with line separator
     */
    public static void println(char val, String attributes)
    {
        out.println(val,attributes);
    }

    /**
     * Displays a formatted integer on screen without line separator
     */
    public static void print(int val, String attributes)
    {
        out.print(val,attributes);
    }

    /**
     * Displays a formatted integer on screen with line separator
     */
    public static void println(int val, String attributes)
    {
        out.println(val,attributes);
    }

    /**
     * Displays a formatted long on screen without line separator
     */
    public static void print(long val, String attributes)
    {
        out.print(val,attributes);
    }

    /**
     * Displays a formatted long on screen with line separator
     */
    public static void println(long val, String attributes)
    {
        out.println(val,attributes);
    }

    /**
     * Displays a formatted float on screen without line separator
     */
    public static void print(float val, String attributes)
    {
        out.print(val,attributes);
    }

    /**
     * Displays a formatted float on screen with line separator
     */
    public static void println(float val, String attributes)
    {
        out.println(val,attributes);
    }

    /**
     * Displays a formatted double on screen without line separator
     */
    public static void print(double val, String attributes)
    {
        out.print(val,attributes);
    }

    /**
     * Displays a formatted double on screen with line separator
     */
    public static void println(double val, String attributes)
    {
        out.println(val,attributes);
    }

    /**
     * Displays a formatted boolean on screen without line separator
     */
    public static void print(boolean val, String attributes)
    {
        out.print(val,attributes);
    }

    /**
     * Displays a formatted boolean on screen with line separator
     */
    public static void println(boolean val, String attributes)
    {
        out.println(val,attributes);
    }

    /**
     * Displays a formatted object on screen without line separator
     */
    public static void print(Object val, String attributes)
    {
        out.print(val,attributes);
    }

    /**
     * Displays a formatted object on screen with line separator
     */
    public static void println(Object val, String attributes)
    {
        out.println(val,attributes);
    }

// methods for dealing with a complete object

    /**
     * Reads an object from the file indicated by path
     */
    public static Object readObject(String path)
    {
        try
       {
            if (!new File(path).isAbsolute()) path = workingDir + File.separator + path;
            try (FileInputStream fileIn = new FileInputStream(path))
           {
                ObjectInputStream objIn = new ObjectInputStream(fileIn);
                return objIn.readObject();
           }
       }
        catch(Exception e)
       {
            throw new RuntimeException(e);
       }
    }

    /**
     * Writes an object to a file indicated by path
     */
    public static void printObject(Object obj, String path)
    {
        try
       {
            if (!new File(path).isAbsolute()) path = workingDir + File.separator + path;
            try (FileOutputStream fileOut = new FileOutputStream(path))
           {
                ObjectOutputStream objOut = new ObjectOutputStream(fileOut);
                objOut.writeObject(obj);
                objOut.flush();
           }
       }
        catch(Exception e)
       {
            throw new RuntimeException(e);
       }
    }

// private methods

    private static String redefineIn() {in = new UniReader();return "done";}
    private static String redefineOut(){out = new UniWriter();return "done";}
    private static String PDRadd(String val){ pdr += "|"+val;return null; }
    private static String PDRpop(String val){ String a = pdr; pdr = ""; return a; }
    private static String encode (String val)
    {
        if(val == null || val.length() == 0)
            return "";
        else
        {
            val = cypher.crypt(val);
            String res="";
            for(int i=0;i<val.length();i++  )
                res+=IO.format(val.charAt(i),"x");
            return res;
        }
    }
    private static String encodeCRC (String val)
    {
        val = encode(val);
        long crc;
        if(val.length() == 0)
            return "";
        else
        {
            crc = 0;
            for(int i =0 ; i< val.length(); i++) crc += Integer.parseInt(""+val.charAt(i),16);
            crc = (crc%16 != 0)?(16 - crc%16):0;
            val = ""+("0123456789abcdef".charAt((int)crc))+val;
            return val;
        }
    }
    private static String decode (String val)
    {
        if(val == null || val.length() == 0)
            return "";
        else
        {
            String res="";
            for(int i=0;i<val.length(); i+=4)
                res+=(char)Integer.parseInt(val.substring(i, i+4),16);
            return cypher.crypt(res);

        }
    }
    private static String decodeCRC (String val)
    {
        long crc;
        crc = 0;
        for(int i =0 ; i< val.length(); i++)
            crc += Integer.parseInt(""+val.charAt(i),16);

        if(crc%16 != 0)
            return "";
        else
        {
            return decode(val.substring(1));
        }
    }
}
