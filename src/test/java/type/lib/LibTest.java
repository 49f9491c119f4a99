/*
 * Checks the library value types by their results: Fraction arithmetic and forms, Equation root
 * counts, CreditCard and RewardCard charging and equality inside a GlobalCredit, and CEstudent
 * grading. Bad arguments must raise SEpreconditionException.
 */
package type.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

import type.lang.SEpreconditionException;

public class LibTest {

    @Test
    public void fractionsAddDivideAndShowProperForm(){
        Fraction x = new Fraction( 1, 4 );
        x.add( new Fraction( 1, 6 ) );
        // 1/4 + 1/6 = 3/12 + 2/12 = 5/12. Dividing by 5/-6 gives 5/12 × -6/5 = -30/60 = -1/2, with
        // the sign carried by the numerator.
        assertEquals( "5/12", x.toString() );
        x.divide( new Fraction( 5, -6 ) );
        assertEquals( "-1/2", x.toString() );
        Fraction y = new Fraction( 7, 2 );
        // 7/2 is 3 wholes with 1/2 left over; squaring it gives 49/4.
        assertEquals( "3 1/2", y.toProperString() );
        y.pow( 2 );
        assertEquals( "49/4", y.toString() );
        assertEquals( new Fraction( 2, 3 ), new Fraction( 4, 6 ) );
        try{
            y.pow( -1 );
            fail( "negative power taken" );
        } catch( SEpreconditionException e ){ }
    }

    @Test
    public void equationsCountTheirRoots(){
        // x² - 3x + 2 = (x-1)(x-2), so the roots are 1 then 2; doubling every coefficient gives an
        // equal equation.
        Equation two = new Equation( 1, -3, 2 );
        assertEquals( 2, two.getRootCount() );
        assertEquals( 1.0, two.getRoot( 1 ), 0 );
        assertEquals( 2.0, two.getRoot( 2 ), 0 );
        assertEquals( two, new Equation( 2, -6, 4 ) );
        assertEquals( 1, new Equation( 1, 2, 1 ).getRootCount() );
        assertEquals( 1, new Equation( 0, 2, -4 ).getRootCount() );
        // Expected counts: 1 for a double root or a linear equation, -1 for the no-argument
        // Equation, and 0 for x² + 1.
        assertEquals( -1, new Equation().getRootCount() );
        Equation none = new Equation( 1, 0, 1 );
        assertEquals( 0, none.getRootCount() );
        try{
            none.getRoot( 1 );
            fail( "a root of an equation without real roots" );
        } catch( SEpreconditionException e ){ }
    }

    @Test
    public void cardsRefuseBadValuesAndChargesOverTheLimitAndEarnPoints(){
        try{
            new CreditCard( 1, "Al", 100 );
            fail( "a two-letter name accepted" );
        } catch( SEpreconditionException e ){
            assertEquals( "Invalid Name", e.getMessage() );
        }
        CreditCard card = new CreditCard( 123, "Adam", 100 );
        // The id is padded to six digits, followed by a check digit after the dash.
        assertEquals( "000123-3", card.getNumber() );
        assertTrue( card.charge( 60 ) );
        // With a limit of 100, 60 fits but 60 + 50 does not, so the second charge is refused and
        // the balance stays 60.00.
        assertFalse( card.charge( 50 ) );
        assertEquals( "CARD [NO=000123-3, BALANCE=60.00]", card.toString() );
        assertEquals( 1, new HashSet<>( Arrays.asList( card, new CreditCard( 123, "Adam" ) ) ).size() );

        RewardCard reward = new RewardCard( 234, "Eves", 500 );
        reward.charge( 45 );
        reward.charge( 600 );
        // The 600 charge is over the 500 limit and refused, so the 2 points come from the 45
        // charge alone.
        assertEquals( 2, reward.getRewardPoints(), 0 );
        assertEquals( "RWRD [NO=000234-0, BALANCE=45.00, POINTS=2]", reward.toString() );

        GlobalCredit bank = new GlobalCredit( "Test" );
        assertTrue( bank.put( card ) );
        assertTrue( bank.put( reward ) );
        // A card whose number is already held is refused, whatever its name.
        assertFalse( bank.put( new RewardCard( 123, "Other", 900 ) ) );
        assertEquals( "Adam", bank.get( "000123-3" ).getName() );
        assertNull( bank.get( "999999-0" ) );
        assertEquals( "Global Credit Company [Test]: CARDS=2", bank.toString() );
    }

    @Test
    public void ceStudentsKeepLetterGradesButE(){
        CEstudent s = new CEstudent( "Adam" );
        assertTrue( s.setCourseGrade( "EECS1020", "A+" ) );
        assertTrue( s.setCourseGrade( "MATH1090", "b" ) );
        assertFalse( s.setCourseGrade( "PHYS1010", "E" ) );
        assertFalse( s.setCourseGrade( "PHYS1010", "G" ) );
        assertEquals( "CE [ID=200102001, NAME=Adam, GRADES={EECS1020=A+, MATH1090=B}]", s.toString() );
    }
}
