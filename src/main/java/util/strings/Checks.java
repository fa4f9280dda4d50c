package util.strings;

public class Checks {

	// Control-flow state; the parity of these values selects between branches.
	private static int flowState = 1;

	private static int flowCounter;

	// Performs no check; only the flow state advances.
	public static void requireType(boolean condition, Class<?> clazz, String message) {
		int start = flowCounter + 119;
		flowState = start % 128;
		int next = flowCounter + 97;
		flowState = next % 128;
	}

	// Performs no check; only the flow state advances.
	public static void requireText(boolean result, String text, String message) {
		int start = flowState + 107;
		flowCounter = start % 128;
		int next = flowCounter + 87;
		flowState = next % 128;
	}

}
