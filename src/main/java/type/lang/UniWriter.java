package type.lang;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * UniWriter is a "semi-generic" class that provides output operations
 * on any connected text stream.
 * <p>
 * Basic instructions for usage:
 * 1. You need to "declare" a UniWriter variable and "bind" to stream (file, console, etc.)
 * using the constructor.
 * If the target is null, output is sent to standard output, otherwise to the target file
 * if the target is a full path name, or to  the file with the given name in the
 * working directory.
 * 2. You invoke all applicable print/println operations on that variable.
 * 3. Call the close() method when you are done to release connections and resources.
 * <pre>
 *      A UniWriter variable like:
 *         UniWriter myOut  =  new UniWriter ("path_name_to_my_file", append);
 * </pre>
 */
public class UniWriter{

    /**
     * Taken from line.separator so every println ends lines the way the platform does.
     */
    private static final String EOL =  System.getProperty("line.separator");

    /**
     * Wraps System.out when the target is null, otherwise the opened file.
     */
    private PrintWriter handle;
    private String theTarget;
    private String descriptor;

 
/////////////////////////////////////////// Constructor //
    
/**
 *     Constructs a UniWriter to a given connection.
 */
    public UniWriter( String theTarget, boolean append ){
        // A null target writes to standard output. A relative path is resolved against
        // IO.workingDir. If the file cannot be opened, FileOutputStream throws an IOException
        // subtype, which is rethrown unchecked so callers need no throws clause.
        try{
            if( theTarget == null ){
                handle     =  new PrintWriter( System.out );
                descriptor =  "Standard Output";
            } else {
                File f = new File( theTarget );
                if( !f.isAbsolute() )
                   theTarget =  IO.workingDir + File.separator + theTarget;
                // With append true the file's existing content is kept; with false it is
                // truncated.
                handle     =  new PrintWriter( new FileOutputStream( theTarget, append ));
                descriptor =  "the file "+ theTarget;
            }
            // Stores the resolved path, or null for standard output; close() tests this.
            this.theTarget =  theTarget;
        } catch( IOException e ){
            throw new RuntimeException( "File cannot be opened for writing!" );
        }
    }
    
/**
 *     Constructs a UniWriter to a given connection.
 */
    public UniWriter( String theTarget ){
        // Defaults to overwriting rather than appending.
        this( theTarget, false );
    }

/**
 *     Redirect output to the standard output.
 */
    public UniWriter(){
        this( null );
    }

/////////////////////////////////////////// toString //
/**
 *  Is asked to respond with a specific descriptor
 */
    public String toString(){
        return "A UniWriter connected to " + descriptor;
    }

/////////////////////////////////////////// close //
/**
 *  Closes the connection
 */
    public void close(){
        // Standard output is left open, since closing this PrintWriter would close System.out for
        // the whole program.
        if( theTarget == null )
            return;
        handle.close();
    }
    
    // ==============
    // println Method
    // ==============

    public void println(){
        // Every print and println flushes at once, so output appears even if close() is never
        // called.
        handle.print( EOL );
        handle.flush();
    }


    // =============
    // print Methods
    // =============

    public void print( final char x ){
        // Concatenating with "" turns the value into a String before printing.
        handle.print( "" + x );
        handle.flush();
    }

    public void println( final char x ){
        print( x );
        handle.print( EOL );
        handle.flush();
    }


    public void print( final long x ){
        handle.print( "" + x );
        handle.flush();
    }

    public void println( final long x ){
        print( x );
        handle.print( EOL );
        handle.flush();
    }


    public void print( final double x ){
        handle.print( "" + x );
        handle.flush();
    }

    public void println( final double x ){
        print( x );
        handle.print( EOL );
        handle.flush();
    }

    public void print( final boolean x ){
        if( x ){
            handle.print( "true" );
            handle.flush();
        }
        else{
            handle.print( "false" );
            handle.flush();
        }
    }

    public void println( final boolean x ){
        print( x );
        handle.print( EOL );
        handle.flush();
    }

    public void print( final Object x ){
        // A null prints as "<null>", not PrintWriter's "null".
        if( x == null )
            handle.print( "<null>" );
        else
            handle.print( x.toString() );
        handle.flush();
    }

    public void println( final Object x ){
        print( x );
        handle.print( EOL );
        handle.flush();
    }

    /**
     * The formatted variants pass the value and format to IO.format and print its result
     * unchanged.
     */
    public void print( final byte x, final String format ){
        handle.print( IO.format( x, format ));
        handle.flush();
    }

    public void println( final byte x, final String format ){
        print( x, format );
        handle.print( EOL );
        handle.flush();
    }

    public void print( final short x, final String format ){
        handle.print( IO.format( x, format ));
        handle.flush();
    }

    public void println( final short x, final String format ){
        print( x, format );
        handle.print( EOL );
        handle.flush();
    }

    public void print( final char x, final String format ){
        handle.print( IO.format( x, format ));
        handle.flush();
    }

    public void println( final char x, final String format ){
        print( x, format );
        handle.print( EOL );
        handle.flush();
    }


    public void print( final int x, final String format ){
        handle.print( IO.format( x, format ));
        handle.flush();
    }

    public void println( final int x, final String format ){
        print( x, format );
        handle.print( EOL );
        handle.flush();
    }


    public void print( final long x, final String format ){
        handle.print( IO.format( x, format ));
        handle.flush();
    }

    public void println( final long x, final String format ){
        print( x, format );
        handle.print( EOL );
        handle.flush();
    }


    public void print( final float x, final String format ){
        handle.print( IO.format( x, format ));
        handle.flush();
    }

    public void println( final float x, final String format ){
        print( x, format );
        handle.print( EOL );
        handle.flush();
    }


    public void print( final double x, final String format ){
        handle.print( IO.format( x, format ));
        handle.flush();
    }

    public void println( final double x, final String format ){
        print( x, format );
        handle.print( EOL );
        handle.flush();
    }


    public void print( final boolean x, final String format ){
        handle.print( IO.format( x, format ));
        handle.flush();
    }

    public void println( final boolean x, final String format ){
        print( x, format );
        handle.print( EOL );
        handle.flush();
    }


    public void print( final Object x, final String format ){
        handle.print( IO.format( x, format ));
        handle.flush();
    }

    public void println( final Object x, final String format ){
        print( x, format );
        handle.print( EOL );
        handle.flush();
    }


}
