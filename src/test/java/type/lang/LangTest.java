/*
 * Exercises IO and the Uni file classes: format specifiers, reads from a replaced standard input,
 * and text and serialized files written and read back under IO.workingDir, which points at a JUnit
 * temporary folder.
 */
package type.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import type.lib.Fraction;

public class LangTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void formatsWidthAlignmentFillDecimalsSeparatorsAndBases()
    {
        // Per the assertions, a bare number right-aligns to that width, L left-aligns, C centres,
        // Z pads with zeros after the sign, .n sets the decimals, and a comma groups thousands.
        assertEquals("   42", IO.format(42, "5"));
        assertEquals("42   ", IO.format(42, "L5"));
        assertEquals("  42  ", IO.format(42, "C6"));
        assertEquals("00042", IO.format(42, "5Z"));
        assertEquals("-0042", IO.format(-42, "5Z"));
        assertEquals("   2.500", IO.format(2.5, "8.3"));
        assertEquals("3.14", IO.format(3.14159, ".2"));
        assertEquals("1,234,567", IO.format(1234567, ","));
        assertEquals("1,234,567.89", IO.format(1234567.891, ",.2"));
        // X gives hex padded to eight digits for an int, B gives the byte's eight bits, and S
        // gives scientific form, here with two decimals.
        assertEquals("000000ff", IO.format(255, "X"));
        assertEquals("00000101", IO.format((byte) 5, "B"));
        assertEquals("1.23E4", IO.format(12345.678, "S.2"));
        assertEquals("true  ", IO.format(true, "L6"));
    }

    @Test
    public void readsValuesFromStandardInput()
    {
        System.setIn(new ByteArrayInputStream("42\n3.5\nx\nhello world\n".getBytes()));
        IO.format("", "0hidden0"); // IO's own command: take standard input again
        assertEquals(42, IO.readInt());
        assertEquals(3.5, IO.readDouble(), 0);
        assertEquals('x', IO.readChar());
        assertEquals("hello world", IO.readLine());
    }

    @Test
    public void writesAppendsAndReadsBackRelativeToTheWorkingDirectory() throws Exception
    {
        // Relative names given to UniWriter, UniReader and IO's object methods resolve against
        // workingDir, as the exists check confirms.
        IO.workingDir = tmp.getRoot().getPath();
        UniWriter out = new UniWriter("notes.txt");
        out.println("first");
        out.print(12, "4Z");
        out.println();
        out.close();
        out = new UniWriter("notes.txt", true);
        out.println("appended");
        out.close();
        assertTrue(new File(tmp.getRoot(), "notes.txt").exists());

        UniReader in = new UniReader("notes.txt");
        assertEquals("first", in.readLine());
        // 12 was written with 4Z as 0012; readInt consumes the rest of that line, so the next
        // readLine returns "appended".
        assertEquals(12, in.readInt());
        assertEquals("appended", in.readLine());
        assertNull(in.readLine());
        assertTrue(in.eof());
        in.close();

        IO.printObject(new Fraction(1, 2), "half.ser");
        assertEquals(new Fraction(2, 4), IO.readObject("half.ser"));
    }
}
