/*
 * A fixed stack of at most five chars: add pushes and throws when full, and removeLast pops the
 * newest and throws when empty.
 */
package type.lib;

import java.nio.BufferOverflowException;
import java.util.NoSuchElementException;

public class CharStack{

    /**
     * The deepest nesting held; one more add overflows.
     */
    private static final int CAPACITY = 5;

    private char[] stack = new char[CAPACITY];
    private int size = 0;

    public void add( char c ){
        if( size == CAPACITY ) throw new BufferOverflowException();
        stack[size] = c;
        size++;
    }

    /**
     * Decrementing before the read makes the returned char the last one added.
     */
    public char removeLast(){
        if( size == 0 ) throw new NoSuchElementException();
        size--;
        return stack[size];
    }

    public boolean isEmpty(){
        return size == 0;
    }
}
