package type.lang;

//
// A simple rotor-style encryption/decryption class.
// Passwords may be up to 13 characters in length.
// Encryption and decryption are the same operation.
//

class Crypter
{
    // The number of rotor positions

    private final int ROTORSZ = 256;
    private final int MASK = ROTORSZ - 1;

    // The maximum length of a password

    private final int PWSIZE = 13;

    private char[] t1 = new char[ROTORSZ];
    private char[] t2 = new char[ROTORSZ];
    private char[] t3 = new char[ROTORSZ];
    private char[] deck = new char[ROTORSZ];

    private char[] buf = new char[PWSIZE];
    private String pswd;

    Crypter(String password)
    {
        this.pswd = new String(password);
    }

    String crypt(String text)
    {
        StringBuffer buf = new StringBuffer(text);

        crypt(buf);
        return buf.toString(); 
    }

    void setPassword(String password)
    {
        this.pswd = new String(password);
    }

    //
    // Set up the key schedule
    //

    private void setup(String p)
    {
        int i, k;
        long seed;

        //
        // Clear buffers
        //

        for (i = 0; i < ROTORSZ; i++)
        {
  	    t1 [i] = t2[i] = t3[i] = deck [i] = (char)0;
        }

        for (i = 0; i < PWSIZE; i++)
	{
	    buf[i] = (char)0;
        }

        //
        // Copy password in
        //

        for (i = 0; i < PWSIZE && i < p.length(); i++)
	{
	    buf[i] = p.charAt(i);
	}

        //	 Calculate the seed value from the password

        seed = 123;
        for (i = 0 ; i < PWSIZE; i++)
	{
    	    seed = seed * buf[i] + i;
	}

        //	 Start from the identity permutation

	for (i = 0; i < ROTORSZ; i++)
	{
	    t1[i] = (char)i;
	    deck[i] = (char)i;
	}

	for (i = 0; i < ROTORSZ; i++)
	{
	    int ip1;		/* Index varies from 255 to 0 */
	    int seedLoBits;
	    int seedMod;
	    int rnd;

	    seed = 5*seed + (buf[i%PWSIZE]);

	    /* Use the low-order bits to select the
             * position to swap with.
	     */

	    seedMod = (int)seed % 65521;
	    seedLoBits = (seedMod & MASK);

	    ip1 = ROTORSZ - 1 - i;	/* End card-1 (pos 255 ) */

	    seedLoBits %= (ip1 + 1);	/* Is in range [0..ip1] */

	    rnd = t1[seedLoBits];

	    t1[seedLoBits] = t1[ip1];  /* swap */
	    t1[ip1] = (char)rnd;

            //
	    // Use the next byte of the seed to pair up entries of t3
	    //

	    if (t3[ip1] == 0) 
	    {
	        k = ((seedMod >> 8) & MASK) % ip1;
 	        /* not currently set and not itself */

		while (t3[k] != (char)0)
		{
	 	     k = (k+1) % ip1; /* wrap around */
                }

	        t3[ip1] = (char)k;
		t3[k] = (char)(ip1);
	    }
	}

	//	 t2 is the inverse of t1

	for (i = 0; i < ROTORSZ; i++)
	{
	    t2[t1[i] &MASK] = (char)i;
        }
    }


    private void crypt(StringBuffer buffer)
    {
	int i;
	int count;

	int ir,il;
	int irotor, jrotor;

	//	 Set up the key schedule

	setup (pswd);

	//	 Now char by char transform the buffer in place

	irotor = jrotor = 0;

	count = buffer.length();
	for (i = 0; i < count; i++)
	{
	    ir = buffer.charAt(i);

            // First transform by irotor permutation

            il = t1[(ir + irotor)&MASK];

            // Reflect through t3, offset by jrotor

            il = t3[(il + jrotor) & MASK];

	    // Now transform back

	    il = t2[(il - jrotor) & MASK];

            buffer.setCharAt(i, (char)(il - irotor));

 	    irotor++;
	    if (irotor == ROTORSZ)
	    {
	        irotor = 0;
	        jrotor++;
	        if (jrotor == ROTORSZ)
		{
		    jrotor = 0;
		}
	    }
	}
    }
}
