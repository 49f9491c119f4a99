package type.lib;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

public class Student implements Serializable{

    /**
     * The letter grades that setCourseGrade records.
     */
    private static final List GRADES =
        Arrays.asList( new String[]{ "A+", "A", "B+", "B", "C+", "C", "D+", "D", "E", "F" } );

    private String id;
    private String name;
    /**
     * One grade per course, kept in course order.
     */
    private TreeMap grades = new TreeMap();

    public Student( String id, String name ){
        this.id = id;
        this.name = name;
    }

    public boolean setCourseGrade( String crs, String grd ){
        // A grade is one of GRADES in any letter case; anything else leaves the record unchanged.
        if( !GRADES.contains( grd.toUpperCase() ) ) return false;
        grades.put( crs, grd.toUpperCase() );
        return true;
    }

    public String toString(){
        return "STUD [ID=" + id + ", NAME=" + name + ", GRADES=" + grades + "]";
    }
}
