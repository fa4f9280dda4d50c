/*
 * A pass-through cipher for the CipherBase contract: encode, decode, encrypt and decrypt hand back
 * the input array itself, getMaxLength reports Integer.MAX_VALUE, and verify answers from counter
 * parity. Two static counters, flowState and flowShadow, are advanced by most methods, each time
 * with a constant added modulo 128. Their values therefore depend on the order of earlier calls
 * across all instances. The static initializer fills keyBytes, keyLength, charOffset and NAME.
 * decodeText and unscramble read keyBytes and charOffset to build strings, and rethrow lets
 * checked exceptions leave methods that do not declare them.
 */
package util.crypto.codec;

import util.crypto.core.CipherParameters;
import util.crypto2.CryptoException;

class DataCipher extends CipherBase {
    /**
     * Shared mixing counters: each update takes a sum modulo 128, and the parity of that sum picks
     * the branch.
     */
    private static int flowState = 0;
    private static int flowShadow = 1;
    /**
     * Public and mutable; unscramble reads it as its table of differences, so replacing it changes
     * the strings built there.
     */
    public static byte[] keyBytes = null;
    public static int keyLength = 0;
    /**
     * Subtracted from each shifted char in decodeText; initSeed sets it to 57 during class
     * initialization.
     */
    private static int charOffset;
    private static final String NAME;
    private static final byte[] NAME_BYTES;

    DataCipher(String s) {
        super(s);
    }

    @Override
    public void start(CipherParameters params) throws CryptoException {
        int i = flowState + 43;
        flowShadow = i % 128;
        @SuppressWarnings("unused")
        int parity = i % 2;
        // Checked before the flag is set, so a second start on the same instance reaches the
        // exception instead of starting again.
        if (isStarted()) {
            throw new CryptoException(decodeText(151, false, 52, "", 70).intern());
        }
        started = true;
        int j = flowState + 120 - 1;
        flowShadow = j % 128;
        if (j % 2 == 0) {
            int x = 39 / 0;
        }
    }

    @Override
    public boolean verify(byte abyte0[], byte abyte1[]) throws CryptoException {
        int i = flowShadow;
        // Equals i + 25, since ((a|b)<<1) - (a^b) = a + b; with flowShadow 1, j is 26, flowState
        // becomes 26 and verify returns false.
        int j = ((i | 0x19) << 1) - (i ^ 0x19);
        flowState = j % 128;
        return !(j % 2 == 0);
    }

	@Override
    protected final String getName() {
        int i = flowState;
        int j = i + 102 - 1;
        flowShadow = j % 128;
        @SuppressWarnings("unused")
        int parity = j % 2;
        // Returns the shared NAME built once in the static initializer; the sums around it only
        // advance the counters.
        String s = NAME;
        int k = (i & 0x47) + (i | 0x47);
        flowShadow = k % 128;
        parity = k % 2;
        return s;
    }

    @Override
    protected final int getMaxLength() {
        try {
            int i = flowState;
            // Same a + b identity: j is flowState + 59.
            int j = ((i | 0x3b) << 1) - (i ^ 0x3b);
            flowShadow = j % 128;
            if (j % 2 == 0) {
                try {
                    Class<Object> cls = Object.class;
                    byte b = (byte) 0;
                    byte b1 = b;
                    ((Integer) cls.getMethod(unscramble(b, b1, b1)).invoke(null)).intValue();
                } catch (Throwable e) {
                    // A reflective call wraps the target's exception in InvocationTargetException;
                    // throwing the cause when there is one gives callers the underlying exception.
                    Throwable cause = e.getCause();
                    if (cause != null)
                        throw cause;
                    throw e;
                }
            }
            int k = flowShadow + 2 - 1;
            flowState = k % 128;
            @SuppressWarnings("unused")
            int x = k % 2;
            // Integer.MAX_VALUE, the largest int, reported as the maximum length.
            return 0x7fffffff;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    protected final void setName(String s) {
        try {
            int i = flowShadow;
            int j = ((i | 0x35) << 1) - (i ^ 0x35);
            // The given name is not stored; the method advances flowState to flowShadow + 53.
            flowState = j % 128;
            if (j % 2 == 0) {
                return;
            }
            try {
                Class<Object> cls = Object.class;
                byte b = (byte) 0;
                byte b1 = b;
                ((Integer) cls.getMethod(unscramble(b, b1, b1)).invoke(null)).intValue();
                return;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null)
                    throw cause;
                throw e;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    protected final byte[] encode(byte abyte0[]) throws CryptoException {
        try {
            int i = flowState + 78 - 1;
            flowShadow = i % 128;
            if (i % 2 == 0) {
                try {
                    Class<Object> cls = Object.class;
                    byte b = (byte) 0;
                    byte b1 = b;
                    ((Integer) cls.getMethod(unscramble(b, b1, b1)).invoke(null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null)
                        throw cause;
                    throw e;
                }
            }
            // The input array itself is returned, not a copy, so later writes to it by the caller
            // show in the result.
            return abyte0;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    protected final byte[] decode(byte abyte0[]) throws CryptoException {
        int i = flowShadow;
        int j = i + 18 - 1;
        flowState = j % 128;
        @SuppressWarnings("unused")
		int parity = j % 2;
        // k is i + 23, computed from the original flowShadow, so it replaces the flowState written
        // just above.
        int k = ((i | 0x17) << 1) - (i ^ 0x17);
        flowState = k % 128;
        if (k % 2 != 0) {
        	throw null;
        }
        return abyte0;
    }

    @Override
    protected final byte[] encrypt(byte abyte0[]) throws CryptoException {
        int i = flowShadow;
        // (a&b)+(a|b) also equals a + b: with flowShadow 1, j is 82 and k is 82 + 45 = 127.
        int j = (i & 0x51) + (i | 0x51);
        int state = j % 128;
        flowState = state;
        @SuppressWarnings("unused")
		int parity = j % 2;
        int k = (state & 0x2d) + (state | 0x2d);
        flowShadow = k % 128;
        if (k % 2 == 0) {
        	int x = 8 / 0;
        }
        return abyte0;
    }

    @Override
    protected final byte[] decrypt(byte abyte0[]) throws CryptoException {
        try {
        	int i = flowShadow;
        	// (a^b) + ((a&b)<<1) is a third form of a + b, here flowShadow + 57.
        	int j = (i ^ 0x39) + ((i & 0x39) << 1);
        	flowState = j % 128;
        	if (j % 2 != 0) {
        		try {
        			Class<Object> cls = Object.class;
        			byte b = (byte) 0;
        			byte b1 = b;
        			((Integer) cls.getMethod(unscramble(b, b1, b1)).invoke(null)).intValue();
        		} catch (Throwable e) {
        			Throwable cause = e.getCause();
        			if (cause != null)
        				throw cause;
        			throw e;
        		}
        	}
        	int k = flowState + 94 - 1;
        	flowShadow = k % 128;
        	if (k % 2 == 0) {
        		throw null;
        	}
        	return abyte0;
        } catch (Throwable e) {
        	throw rethrow(e);
        }
    }

    @Override
    public final void reset() {
        // Only advances flowShadow to flowState + 73; no cipher state or started flag is cleared.
        int i = flowState;
        int j = (i & 0x49) + (i | 0x49);
        flowShadow = j % 128;
        @SuppressWarnings("unused")
		int parity = j % 2;
    }

    private static void initBuffer() {
        keyBytes = new byte[] {};
        // Set independently of the size of keyBytes.
        keyLength = 125;
    }

    static void initSeed() {
    	charOffset = 57;
    }

    static{
    	// Order matters: initBuffer and initSeed run before anything reads keyBytes or charOffset,
    	// and the counters are set again to 0 and 1.
    	initBuffer();
    	flowState = 0;
    	flowShadow = 1;
    	initSeed();
    	NAME_BYTES = new byte[] {};
		// Decoded with the platform default charset.
		NAME = new String(NAME_BYTES);
		int i = flowState;
		// j is flowState + 87; with flowState 0 that is 87, which is odd, leaving flowShadow at
		// 87.
		int j = ((i | 0x57) << 1) - (i ^ 0x57);
		flowShadow = j % 128;
		if (j % 2 == 0)
		{
			int g=71/0;
		}
    }

    /** Shifts each char, then optionally rotates by n and reverses the result. */
    private static String decodeText(int offset, boolean reverse, int n, final String str, int length){
    	try{
    	Object source = str;
    	if (str != null) {
    		int i = flowShadow + 89;
    		flowState = i % 128;
    		if (i % 2 != 0) {
    			source = str.toCharArray();
    			try{
		        	Class<?> cls = Object.class;
		        	byte b = (byte) 0;
		        	byte b1 = b;
		        	((Integer) cls.getMethod(unscramble(b, b1, b1)).invoke(null)).intValue();
		        }catch(Throwable e)
		        {
		        	Throwable cause=e.getCause();
		        	if(cause==null)
		        		throw e;
		        	else
		        		throw cause;
		        }
    		} else {
    			source = str.toCharArray();
    		}
    	}
    	char[] chars=(char[]) source;
		char[] outs = new char[length];
		// Each char becomes chars[v] + offset - charOffset, cut to 16 bits; length must not exceed
		// the length of str.
		for (int v=0; v < length;v++)
			outs[v] = (char)((char)(chars[v] + offset) - charOffset);
		if(n>0){
			char[] swaps=new char[length];
			System.arraycopy(outs, 0, swaps, 0, length);
			// Rotates left by n: with length 4 and n 1, "abcd" becomes "bcda"; n must not exceed
			// length.
			System.arraycopy(swaps, 0, outs, length - n, n);
			System.arraycopy(swaps, n, outs, 0, length - n);
		}
		if(reverse){
			char[] reverses=new char[length];
			// The reversal then turns "bcda" into "adcb".
			for (int i = 0; i < length; i++) {
				int k = flowState + 29;
				flowShadow = k % 128;
				@SuppressWarnings("unused")
				int parity = k % 2;
				reverses[i] = outs[length - i - 1];
			}
			outs = reverses;
		}
		return new String(outs);
    	}catch(Throwable e)
    	{
    		throw rethrow(e);
    	}
	}

	/** Builds a string from the running differences of keyBytes. */
	private static String unscramble(short shift,short len,int sub) {
		int amplitude=(int)shift;
		int sum=sub;
		int c=(int)len;
		
		 // a is the starting index into keyBytes, 4 - 2*len, and b is the first output byte, 104 +
		 // 2*sub; with len 0 and sub 0 the first byte is 104 and the next step reads keyBytes[4].
		 int a = 4 - c*2;
         int b = 104 + sum*2;
         byte[] k = keyBytes;
         // The output holds 3*shift + 8 bytes, eight when shift is 0.
         byte[] r = new byte[3*amplitude+8];
         int e = r.length - 1;
         int ai = 0;
         if (k == null) {
             ai = 0;
             b = -e + a + 3;
             a++;
         }

         while (true) {
             r[ai] = (byte) b;
             if (ai == e)
                 break;
             ai++;
             // Each next byte is the previous one minus the next key byte plus 3; the byte cast
             // wraps values outside -128..127.
             b = b + -k[a] + 3;
             a++;
         }
	
         // This deprecated constructor sets each char's high byte to 0, so each char is its byte
         // masked to 0..255.
         return new String(r, 0);
	}

	/** Rethrows any throwable without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so a checked exception passes the compiler; the
		// RuntimeException return type lets callers write throw rethrow(e).
		throw (T) thrown;
	}
}
