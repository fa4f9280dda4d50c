/*
 * Parses a packed string of entries into a map of start numbers to keys, sorted by start. It also
 * checks page ID spans against a sorted node map. parseEntry matches one entry with a regex that
 * is compiled lazily and shared by all instances. It stores group 3, truncated to the length in
 * group 2, under the start in group 1, then recurses on the rest of the string. Regex text and
 * messages come from decodePattern, which deciphers with the key set in the static block. The two
 * range checks are static and use the node map's subMap views.
 */
package util.keys;

import java.util.Locale;
import java.util.NavigableMap;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.config.tree.TreeNode;
import util.registry.PageIds;
import util.error.BoundsError;
import util.error.DuplicateKeyException;
import util.error.CodedError;
import util.sdk.core.cipher.CharCipher;

public class RangeRegistry
{
	/**
	 * Compiled on the first parseEntry call of any instance, then reused.
	 */
	private static Pattern pattern = null;

	/**
	 * The TreeMap keeps starts in ascending order, so getRanges iterates in that order.
	 */
	private final NavigableMap<Integer, String> ranges = new TreeMap<>();
	// rolling state counters that pick between equivalent branches
	private static int stateA;
	private static long keyValue;
	private static int stateB = 1;

	static {
		RangeRegistry.initKey();
		stateB = (stateA + 75) % 128;
	}

	public Boolean parseEntry(String entry) throws ErrorCodeException {
		stateB = (stateA + 25) % 128;

		if (pattern == null) {
			final int compileState = stateB + 21;
			stateA = compileState % 128;

			// Flag 32 is DOTALL. Flag 19 combines LITERAL, CASE_INSENSITIVE and UNIX_LINES, so the
			// parity branch taken changes how the pattern text is read.
			if (compileState % 2 == 0) {
				pattern = Pattern.compile(decodePattern("").intern(), 32);
			} else {
				pattern = Pattern.compile(decodePattern("").intern(), 19);
			}
		}

		final Matcher matcher = pattern.matcher(entry);
		if (matcher.find()) {
			stateB = (stateA + 9) % 128;

			// groupCount is fixed by the pattern, not by the match. With fewer than three groups
			// the code falls through to error code 4.
			if (matcher.groupCount() >= 3) {
				final Integer length = Integer.parseInt(matcher.group(2));
				// A key shorter than its declared length gives error code 5. Longer keys are cut
				// to length characters below.
				if (matcher.group(3).length() < length) {
					throw new ErrorCodeException(5, String.format(Locale.getDefault(), decodePattern("").intern(), matcher.group(1), matcher.group(
							3)));
				}
				final Integer start = Integer.parseInt(matcher.group(1));
				final var key = matcher.group(3).substring(0, length);
				// A repeated start throws without overwriting the stored key. Entries added by
				// earlier recursion levels stay in the map.
				if (ranges.containsKey(start)) {
					throw new DuplicateKeyException(start, key);
				}
				ranges.put(start, key);
				// The first length+4 characters count as consumed. For example, with length 5, an
				// entry of 9 characters ends parsing with true, while one of 15 characters
				// recurses on the last 6. Each further entry adds one stack frame.
				if (length + 4 == entry.length()) {
					stateA = (stateB + 91) % 128;
					return true;
				}
				final var next = parseEntry(entry.substring(length + 4));
				stateA = (stateB + 125) % 128;
				return next;
			}
		}
		// Any text that does not match gives code 4, with the whole remaining text formatted into
		// the message.
		throw new ErrorCodeException(4, String.format(Locale.getDefault(), decodePattern("").intern(), entry));
	}

	/**
	 * Deciphers with keyValue, then rewrites positions from 4 upward and drops the first four
	 * chars. They serve only as mixing input. On odd loop parity a position is mixed with the char
	 * five ahead and the index jumps by 23. On even parity it is XORed with one of the first four
	 * chars and with (index - 4) * keyValue, and the char cast keeps the low 16 bits.
	 */
	private static String decodePattern(String stringData) {
		stateA = (stateB + 77) % 128;

		final char[] data = stringData != null ? stringData.toCharArray() : null;
		final char[] deciphered = CharCipher.decipher(keyValue, data);
		var anIndex = 4;
		while (anIndex < deciphered.length) {
			final int loopState = stateB + 21;
			stateA = loopState % 128;

			if (loopState % 2 != 0) {
				deciphered[anIndex] = (char) (deciphered[anIndex] & deciphered[anIndex + 5] | (anIndex + 4) & keyValue);
				anIndex += 23;
				continue;
			}
			deciphered[anIndex] = (char) (deciphered[anIndex] ^ deciphered[anIndex % 4] ^ ((anIndex - 4) * keyValue));
			anIndex++;
		}
		return new String(deciphered, 4, deciphered.length - 4);
	}

	public void clear() {
		stateA = (stateB + 115) % 128;
		ranges.clear();
		final int exitState = stateA + 25;
		stateB = exitState % 128;

		if (exitState % 2 == 0) {
			throw null;
		}
	}

	public NavigableMap<Integer, String> getRanges() {
		final int entryState = stateA + 43;
		stateB = entryState % 128;

		NavigableMap<Integer, String> localRanges;
		if (entryState % 2 != 0) {
			// This is the live map, not a copy, so changes made by a caller alter the registry.
			localRanges = ranges;
		} else {
			localRanges = ranges;
			int trap = 1 / 0;
		}
		stateB = (stateA + 13) % 128;
		return localRanges;
	}

	public static void requireInRange(SortedMap<Integer, TreeNode> nodeMap, PageIds pageID) throws CodedError {
		stateB = (stateA + 3) % 128;

		final Integer start = pageID.getStart();
		final int end = pageID.getEnd();
		// subMap(start, end + 1) covers start to end inclusive. For example, start 10 and end 12
		// give keys 10, 11 and 12. If none of them is present, CodedError is thrown.
		if (nodeMap.subMap(start, end + 1).isEmpty()) {
			throw new CodedError(pageID);
		}
		stateA = (stateB + 123) % 128;
	}

	public static void requireNoOverlap(SortedMap<Integer, TreeNode> nodeMap, PageIds pageID) throws BoundsError {
		stateB = (stateA + 87) % 128;

		// The upper bound works out to end + 1, the same inclusive span as in requireInRange. Here
		// any node inside it raises BoundsError.
		if (!nodeMap.subMap(pageID.getStart(), pageID.getEnd() + 3 - 1 + 0 - 1).isEmpty()) {
			throw new BoundsError(pageID);
		}
		stateB = (stateA + 15) % 128;
	}

	static void initKey() {
		// Every decodePattern call reads this key, and the static block sets it before any
		// parsing.
		keyValue = 6117037492618161301L;
	}
}
