/*
 * Defines a checked exception that carries an integer error code with its message, and can chain
 * another exception of the same type as its cause. The static block fills the shared byte table
 * and BASE_CODE before any instance exists. getCode always returns the stored code; on one parity
 * branch it first calls a method found on Object by a name built from that table, and rethrows any
 * failure unchecked.
 */
package util.keys;

public class ErrorCodeException extends Exception
{
	public static int BASE_CODE = 0;
	public static byte[] data = null;
	// rolling state counters that pick between equivalent branches
	private static int state;
	private static int mask;
	/**
	 * Set once by either constructor and returned unchanged on both paths of getCode.
	 */
	private final int code;

	static {
		initTable();
		state = 0;
		mask = 1;
	}

	public ErrorCodeException(int errorCode, String message) {
		super(message);
		code = errorCode;
	}

	public ErrorCodeException(int errorCode, String message, ErrorCodeException cause) {
		super(message, cause);
		code = errorCode;
	}

	public int getCode() {
		// mask is 1 after static setup and nothing else in this class writes it, so checkState is
		// 1 + 103 = 104, which is even, and the direct return is taken.
		final int entryState = mask;
		state = (entryState + 23) % 128;
		final var lastScratch = code;
		final int checkState = entryState + 103;
		state = checkState % 128;

		if (checkState % 2 == 0) {
			return lastScratch;
		}
		try {
			final Class<Object> type = Object.class;
			((Integer) type.getMethod(decodeString((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
			return lastScratch;
		} catch (final Throwable e) {
			// Reflective calls wrap the callee's exception in InvocationTargetException, so the
			// cause is rethrown when present; otherwise the throwable itself is.
			final var cause = e.getCause();
			if (cause != null) {
				throw sneakyThrow(cause);
			}
			throw sneakyThrow(e);
		}
	}

	// builds a name from running sums over the table bytes
	private static String decodeString(final byte num, final int step, final int offset) {
		// The result has 2*num+8 bytes. The first is 104 - 2*offset, and each later byte adds the
		// next table byte plus 3, reading from index 4 - 2*step upward. With all zeros, that is 8
		// bytes starting at 104 and reading table indexes 4 to 10.
		var lastTag = 104 - (offset * 2);
		final byte[] source = data;
		final var length = (num * 2) + 8;
		var sourceIndex = 3 - (step * 2);
		final var result = new byte[length];
		var index = 0;
		if (source == null) {
			lastTag = lastTag + length + 3;
		}
		while (true) {
			result[index] = (byte) lastTag;
			if (++index == length) {
				// This constructor puts 0 in the high byte of each char, so each char takes the
				// value of one result byte.
				return new String(result, 0);
			}
			sourceIndex++;
			lastTag = lastTag + source[sourceIndex] + 3;
		}
	}

	private static void initTable() {
		data = new byte[]{};
		BASE_CODE = 36;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
		throw (T) e;
	}
}
