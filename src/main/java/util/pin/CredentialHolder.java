/*
 * Holds one credential's secret together with its name, description, token, PIN, salt, hint and
 * tag, each behind a getter and setter that store or return the field unchanged. Every accessor
 * also moves the static counters z and stateIndex, which all instances share and which are kept
 * modulo 128. Several accessors throw when an intermediate counter value has a given parity.
 * Because the counters are static, whether a call throws depends on the calls made before it on
 * any instance, so call order matters.
 */
package util.pin;

import com.welrotec.idp.mobile.core.util.SecureString;

import util.secret.SecureText;

/**
 * This is a simple internal class used to hold 
 * a credential secret, together with other public data for the related credential.
 *
 */
class CredentialHolder {		
	
	/**
	 * Shared by every instance; accessors add a fixed offset to it and keep the result modulo 128.
	 */
	private static int z;
	private static long decodeKey = -1976125594290903656L;
	/**
	 * Second shared counter, starting at 1; accessors take turns writing z and this field.
	 */
	private static int stateIndex = 1;

	private SecureString secret = new SecureText(decodeText("").intern());
	private String name = decodeText("").intern();
	private String description = decodeText("").intern();
	private String  token = null;
	private String  pin = null;
	private String  salt = null;	
	private String  hint = null;
	private String  tag = null;	

	public SecureString getSecret() {
		// With z at 0, next is 113, which is odd, so the secret is returned and z becomes (113 +
		// 111) % 128 = 96; an even next throws NullPointerException instead.
		int next = z + 113;
		int state = next % 128;
		stateIndex = state;
		if (next % 2 == 0) {
			throw null;
		}
		SecureString result = secret;
		z = (state + 0x6f) % 128;
		return result;
	}

	
	public void setSecret(SecureString secret) {
		int current = stateIndex;
		z = (current + 11) % 128;
		// The secret is stored before the parity check, so it is already replaced even when the
		// call then throws; with stateIndex at 1, after is 6 and the call returns.
		this.secret = secret;
		int after = current + 5;
		z = after % 128;
		if (after % 2 != 0) {
			throw null;
		}
	}

	

	public String getName() {
		// An even next or an odd after reaches a division by zero and raises ArithmeticException;
		// with z at 0, next is 7 and after is 18, so the name is returned and z becomes 18.
		int next = z + 7;
		int state = next % 128;
		stateIndex = state;
		String result;
		if (next % 2 == 0) {
			result = name;
			int fault = 26 / 0;
		} else {
			result = name;
		}
		int after = state + 11;
		z = after % 128;
		if (after % 2 != 0) {
			int fault = 75 / 0;
		}
		return result;
	}

	
	public void setName(String name){
		int current = z;
		int next = current + 3;
		stateIndex = next % 128;
		boolean even = next % 2 == 0;
		// Assigned before the even check, so a thrown NullPointerException still leaves the new
		// name in place.
		this.name = name;
		if (even) {
			throw null;
		}
		stateIndex = (current + 0x51) % 128;
	}
	

	
	public String getToken() {
		// Never throws; z ends at stateIndex plus 19, modulo 128, because the first write to z is
		// overwritten.
		int current = stateIndex;
		z = (current + 79) % 128;
		String result = token;
		z = (current + 0x13) % 128;
		return result;
	}


	
	public void setToken(String token) {
		int current = z;
		int next = current + 0x13;
		stateIndex = next % 128;
		boolean even = next % 2 == 0;
		this.token = token;
		if (even) {
			throw null;
		}
		stateIndex = (current + 0x2f) % 128;
	}

	

	public String getDescription(){
		int next = z + 0x69;
		stateIndex = next % 128;
		String result;
		if (next % 2 != 0) {
			result = description;
		} else {
			result = description;
			int fault = 71 / 0;
		}
		return result;
	}

	
	public void setDescription(String description){
		// Never throws, and leaves z one step past the new stateIndex.
		int state = (z + 0x3f) % 128;
		stateIndex = state;
		this.description = description;
		z = (state + 1) % 128;
	}

	

	public String getPin() {
		// Never throws, as does setPin below.
		int state = (z + 0x2b) % 128;
		stateIndex = state;
		String result = pin;
		z = (state + 0x1f) % 128;
		return result;
	}

	
	public void setPin(String pin) {
		int state = (z + 29) % 128;
		stateIndex = state;
		this.pin = pin;
		z = (state + 111) % 128;
	}



	
	// Each character after the first is XORed with its index times the first character and the key
    private static String decodeText(String text) {
		char[] chars = text != null ? text.toCharArray() : null;
		char seed = chars[0];
		char[] data = new char[chars.length - 1];
		int i = 1;
		while (i < chars.length) {
			int current = z;
			stateIndex = (current + 61) % 128;
			// decodeKey is a long, so the XOR is done in long arithmetic and the cast keeps only
			// the low 16 bits.
			data[i - 1] = (char) (chars[i] ^ i * seed ^ decodeKey);
			i++;
			stateIndex = (current + 113) % 128;
		}
		String result = new String(data);
		// Checked after the loop, so a decode that finishes still throws when stateIndex plus 111
		// is odd.
		int next = stateIndex + 111;
		z = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return result;
	}     

	public String getSalt() {
		int state = (stateIndex + 0x19) % 128;
		z = state;
		String result = salt;
		stateIndex = (state + 0xd) % 128;
		return result;
	}


	
	/**
	 * next and after differ by 34 and so share parity, which means the call returns only when z is
	 * even and throws on an odd z after salt is already stored.
	 */
	public void setSalt(String salt) {
		int current = z;
		int next = current + 0x4d;
		stateIndex = next % 128;
		boolean even = next % 2 == 0;
		this.salt = salt;
		if (even) {
			throw null;
		}
		int after = current + 43;
		stateIndex = after % 128;
		if (after % 2 == 0) {
			throw null;
		}
	}

	

	public String getHint(){
		int next = z + 0x29;
		stateIndex = next % 128;
		boolean even = next % 2 == 0;
		String result = hint;
		if (even) {
			int fault = 69 / 0;
		}
		return result;
	}

	
	public void setHint(String hint){  
		int state = (z + 0x1b) % 128;
		stateIndex = state;
		this.hint = hint;
		int after = state + 0x41;
		z = after % 128;
		if (after % 2 != 0) {
			throw null;
		}
	}

	public String getTag(){
		int next = stateIndex + 0x15;
		z = next % 128;
		// An odd value makes superHashCode run on a null reference, which throws
		// NullPointerException before the tag is returned.
		if (next % 2 != 0) {
			((CredentialHolder) null).superHashCode();
			throw null;
		}
		return tag;
	}

	
	public void setTag(String tag){
		int current = z;
		stateIndex = (current + 0x37) % 128;
		this.tag = tag;
		int after = current + 0x77;
		stateIndex = after % 128;
		// An odd after returns normally; an even after reaches the division by zero, and the tag
		// is already stored by then.
		if (after % 2 != 0) {
			return;
		}
		int fault = 10 / 0;
	}

	/**
	 * Gives Object's identity hash, bypassing any override.
	 */
	private int superHashCode() {
		return super.hashCode();
	}
 }
