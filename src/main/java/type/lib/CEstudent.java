/*
 * Specializes Student so that each new instance gets an id built from a fixed prefix plus a shared
 * static counter, refuses grade E, and relabels the parent's text.
 */
package type.lib;

import type.lang.IO;

public class CEstudent extends Student{

    public CEstudent( String f ){
        super( "200102" + nextSerial(), f );
    }

    public boolean setCourseGrade( String crs, String grd ){
        if( grd.toUpperCase().equals( "E" ))return false;
        return super.setCourseGrade( crs, grd );
    }

    public String toString(){
        String s = super.toString();
        return "CE" + s.substring( 4 );
    }

    /**
     * The counter is incremented before formatting, so the first student created gets serial 1.
     */
    private static String nextSerial(){
        serialNumber++;
        return IO.format( serialNumber, "3Z" );
    }

    private static int serialNumber = 0;

}
