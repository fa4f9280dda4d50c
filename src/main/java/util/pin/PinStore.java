/*
 * Holds a current PIN, which starts at a default value, an optional pending new PIN, and an
 * ordered list of credential holders. The label, the error text and the emptiness test all use
 * string constants that decodeText decodes two chars at a time. The static counter and cursor
 * fields are updated on nearly every call, so every instance shares them. wipe clears both PINs in
 * place but leaves the entry list untouched.
 */
package util.pin;

import com.welrotec.idp.mobile.core.util.SecureString;

import java.util.Vector;

import util.core.natives.codec.CharMixer2;
import util.keystore2.AuthException;

class PinStore extends AbstractSecretStore implements SecretHolder {

	/**
	 * Starts at the default PIN, so getPin returns non-null until setPin is passed null.
	 */
	private SecureString pin      = PinDefaults.defaultPin();
	/**
	 * Stays null until setNewPin is called, and wipe skips it while it is null.
	 */
	private SecureString newPin   = null;
	/**
	 * The Vector keeps insertion order, and getEntry indexes by position in that order.
	 */
	private Vector<CredentialHolder> entries = new Vector<CredentialHolder>();

	public static int BLOCK_SIZE = 0;
	public static byte[] key = null;

	private static void initKeys() {
		key = new byte[]{};
		BLOCK_SIZE = 216;
	}

	static {
		initKeys();
	}

	// Obfuscation counters: counter stays even and cursor odd, so the trap branches below never run.
	private static int counter = 0, cursor = 1 ;
	private static char keyCharA = (char) 40007, keyCharB = (char) 45760, keyCharC = (char) 18782, keyCharD = (char) 50602 ;

	/**
	 * Input must be non-null and of even length: each loop pass reads chars i and i+1 and mixes
	 * them with the four fixed key chars, so a null input leaves dataintern null and fails at its
	 * length.
	 */
	private static String decodeText(String string){
		counter = (cursor + 105) % 128;
		char[] dataintern = null;
		if (string != null) {
			counter = (cursor + 19) % 128;
			dataintern = string.toCharArray();
			cursor = (counter + 93) % 128;
		}
		char[] chars = new char[dataintern.length];
		char[] data = new char[2];
		for (int i=0; i < dataintern.length; i += 2) {
			cursor = (counter + 47) % 128;

			data[0] = dataintern[i+0];
			data[1] = dataintern[i   +1];
			CharMixer2.mix(data, keyCharA, keyCharD, keyCharB, keyCharC);

			chars[i] = data[0];
			chars[i + 1] = data[1];
		}
		// The first decoded char holds the text length.
		return new String(chars, 1, chars[0]);
	}

	/**
	 * Both branches return the same decoded constant, interned.
	 */
	@Override
	public String getLabel() {
		int next = cursor + 65;
		counter = next % 128;
		String label;
		if (next % 2 != 0) {
			label = decodeText("").intern();
			int trap = 27 / 0;
		} else {
			label = decodeText("").intern();
		}
		next = counter + 35;
		cursor = next % 128;
		if (next % 2 == 0) {
			probe();
		}
		return label;
	}

	/**
	 * Returns the stored object itself, the same one that wipe later calls wipe on.
	 */
	public SecureString getPin(){
		counter = ((cursor | 85) + (cursor & 85)) % 128 ;
		if(counter % 2 != 0) {
			SecureString current = this.pin;
			probe();
			return current;
		}
		
		return this.pin;
		
	}
	/**
	 * Replaces the reference without wiping the PIN it held before.
	 */
	public void setPin(SecureString secureString){
		cursor = (counter + 73) % 128;
		this.pin=secureString;
		counter = (cursor + 67) % 128;
		if(counter % 2 != 0)
		{
			int trap = 96 / 0;
		}
		
	}

	public SecureString getNewPin() {
		cursor = ((counter | 9) + (counter & 9)) % 128 ;
		if(cursor % 2 == 0) {
			SecureString current = this.newPin;
			probe();
			return current;
		}
		
		return this.newPin;
		
	}

	public void setNewPin(SecureString newPin) {
		int previous = cursor;
		counter = (previous + 97) % 128;
		this.newPin = newPin;
		counter = (previous + 51) % 128;
		
	}

	/**
	 * Appends at the end, so entryCount grows by one per call; duplicates and null are accepted by
	 * the Vector.
	 */
	public void addEntry(CredentialHolder entry) {
		int next = cursor + 75;
		counter = next % 128;
		entries.addElement( entry );
		if (next % 2 != 0) {
			probe();
		}
		counter = (cursor + 49) % 128;
		
	}

	
	public int entryCount() {
		cursor = (counter + 117) % 128;
		int size = entries.size();
		int next = counter + 47;
		cursor = next % 128;
		if(next % 2 == 0)
		{
			int trap = 71 / 0;
		}
		return size;
		
	}

	
	/**
	 * Only the upper bound is checked here: with 3 entries, index 3 throws AuthException with code
	 * 1, while index -1 reaches elementAt and fails there with the Vector's own exception instead.
	 */
	public CredentialHolder getEntry(int index) throws AuthException {
		cursor = (counter + 55) % 128;
		if(index >= entries.size()) {
			throw new AuthException( 1, decodeText("").intern());
		}

		CredentialHolder entry = entries.elementAt( index );
		int next = cursor + 95;
		counter = next % 128;
		if(next % 2 != 0) {
			int trap = 93 / 0;
		}
		
		return entry;
		
	}

	
	/**
	 * Compares the value field, which is not declared here, with a decoded constant; both branches
	 * perform the same comparison.
	 */
	@Override
	public boolean isEmpty() {
		int next = counter + 1;
		cursor = next % 128;
		boolean result;
		if(next % 2 != 0)
		{
			result = value.equals(decodeText("").intern());
		}
		else
		{
			result = value.equals(decodeText("").intern());
			probe();
		}
		counter = (cursor + 89) % 128;
		return result;
	}

	
	/**
	 * Wipes each PIN that is non-null in place; the fields keep their references, so getPin
	 * afterward returns the wiped object, and the entries are not touched.
	 */
	@Override
	public void wipe() {
		cursor = (counter + 123) % 128;
		if(pin != null) {
			int next = cursor + 17;
			counter = next % 128;
			pin.wipe();
			if(next % 2 != 0)
			{
				int trap = 45 / 0;
			}
		}
		if(newPin != null) {
			counter = (cursor + 125) % 128;
			newPin.wipe();
			counter = (cursor + 93) % 128;
		}
		counter = (cursor + 21) % 128;
		
	}

	// Reflective call reached only from the trap branches.
	private static void probe() {
		try {
			byte first = (byte) (key[10] + 1);
			byte second = (byte) (first + 1);
			((Integer) Object.class.getMethod(decodeName(first, second, second), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
		} catch (Throwable e) {
			// Unwraps the cause so that the exception thrown inside the invoked method propagates
			// instead of the reflective wrapper.
			Throwable cause = e.getCause();
			if (cause != null) {
				throw rethrow(cause);
			}
			throw rethrow(e);
		}
	}

	// Builds a method name from the byte table.
	private static String decodeName(byte offset, int lengthCode, byte seed) {
		int value = seed * 4 + 104;
		int length = 8 - lengthCode * 4;
		byte[] table = key;
		int index = offset + 4;
		byte[] name = new byte[length];
		int pos = 0;
		if (table == null) {
			value = length + value + 3;
		}
		while (true) {
			int nextPos = pos + 1;
			index++;
			name[pos] = (byte) value;
			if (nextPos == length) {
				return new String(name, 0);
			}
			byte step = table[index];
			pos = nextPos;
			value = value + step + 3;
		}
	}

	/**
	 * The unchecked cast lets any Throwable, checked or not, be thrown without declaring it, and
	 * the RuntimeException return type lets callers write throw rethrow(e).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
