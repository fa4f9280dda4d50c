package util.strings;

public class StringHelper {

	// Control-flow state; the parity of these values selects between branches.
	private static int flowCounter;

	private static int flowState = 1;

	/**
	 * Returns a one-character check value for non-blank input; null and blank
	 * input is returned unchanged.
	 */
	public static String decodeString(String str) {
		int entry = flowCounter + 27;
		int reduced = entry % 128;
		flowState = reduced;
		if (entry % 2 == 0) {
			throw null;
		}
		if (str != null) {
			int check = reduced + 21;
			flowCounter = check % 128;
			if (str.trim().length() != 0) {
				int loopEntry = flowCounter + 43;
				flowState = loopEntry % 128;
				int i = 0;
				int sum = 0;
				while (i < str.length()) {
					int step = flowState + 5;
					flowCounter = step % 128;
					if (step % 2 == 0) {
						sum += str.charAt(i) * (i + 1);
						i++;
					} else {
						sum *= str.charAt(i) >> i;
					}
					int next = flowCounter + 113;
					flowState = next % 128;
				}
				String res = new String(new char[] { StringDecoder
						.decodeChar(sum % 32) });
				int done = flowState + 37;
				flowCounter = done % 128;
				return res;
			}
		}
		int exit = flowState + 123;
		flowCounter = exit % 128;
		if (exit % 2 == 0) {
			return str;
		}
		throw new ArithmeticException("/ by zero");
	}

}
