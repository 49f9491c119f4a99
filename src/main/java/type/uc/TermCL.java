package type.uc;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;

/**
 * <p>
 * The <code>ClassLoader</code> for the <b>uc</b> is used to execute the routines which have
 * recently been compiled. This task is done by reloading the class, but the system's classloader
 * will not do this since it will not attempt to load a class that has already been loaded.
 * Therefore this loader keeps its own cache table (<b>classes</b>) in which it stores them.
 * <code>findClass()</code> searches the internal cache table first; if the reference was not
 * found, calls <code>super.findSystemClass()</code> and finally <code>defineClass()</code> to
 * *create* such a class from its *.class file and adds it to the internal cache table.
 * </p> 
 *
 * @see Terminal
 */
class TermCL extends ClassLoader {
   
   /**
    * Classes defined here are cached by name, because defining the same name twice in one loader
    * fails.
    */
   private Hashtable classes = new Hashtable();
   private String myPath; // the location of the *.class file

   /**
    * constructor : the local directory must be acknowledged; this will contain the *.class
    * file
    *
    * @param path a non-null string indicating an absolute routine path.
    */
   TermCL(String path) {
      myPath = path;
   }

   /**
    * Finds the class of the given name, called by <code>loadClass()</code>
    */
   protected Class findClass(String name) throws ClassNotFoundException {
      
      Class rclass = (Class)classes.get(name);
      if (rclass != null) // already loaded from file before
         return rclass;

      // System classes are tried first so library classes are not read from myPath. A failure here
      // is ignored so the search goes on to the file.
      try { // Try to load it from the boot system
         return super.findSystemClass(name);
      } catch (Exception e) { // and if that fails, load it from a byte array
      }            
      byte[] mCode; 
      // Load the class from a file of this path name. The name is appended as is, so the file must
      // sit directly in myPath as name plus ".class".
      try (FileInputStream fi = new FileInputStream(myPath + 
                                                    File.separator + name + ".class")) {
         mCode = new byte[fi.available()]; // Create space to read it
         fi.read(mCode); // Read the class file data
      } catch (Exception e) {
         mCode = null;
      }
      if (mCode == null) // Can't load it from file either
         throw new ClassNotFoundException();  
      // Now load it from this byte array with a standard method
      try {
         // A bad or mismatched class file is reported and then turned into ClassNotFoundException.
         rclass = defineClass(name, mCode, 0, mCode.length);         
      } catch (Throwable t) {
         t.printStackTrace();
         rclass = null;
      }
      if (rclass == null) // Didn't work either!
         throw new ClassNotFoundException();
      
      // The class is cached before it is returned, so later lookups for the same name reuse it.
      classes.put(name, rclass);
      return rclass;
   }
}
