/*
 * Builds random strings of a given length. The convenience overloads narrow down to generateString
 * with the shared static Random. Characters are drawn from a code range, or an array when one is
 * given, and kept only if they pass the letter and digit filters. When a character from a
 * surrogate range is drawn, it is paired with a matching partner char so the result contains
 * two-char pairs.
 */
package taltenor.play.com.bom.util;

import java.util.Random;

public class RandomStringUtil {

	private static final Random random = new Random();

	public static String randomString(int count) {
		return randomString(count, true, true);
	}

	public static String randomString(int count, boolean letters, boolean numbers) {
		return randomStringInRange(count, 0, 0, letters, numbers);
	}

	public static String randomStringInRange(int count, int start, int end, boolean letters, boolean numbers) {
		return generateString(count, start, end, letters, numbers, null, random);
	}

	/**
	 * Zero count gives "". A negative count throws. start and end bound the drawn value as start
	 * inclusive and end exclusive, and nextInt throws if end - start is not positive.
	 */
	public static String generateString(int count, int start, int end,
			boolean letters, boolean numbers, char[] chars, Random random) {
		if (count == 0) {
			return "";
		} else if (count < 0) {
			throw new IllegalArgumentException(
					"Requested random string length " + count
							+ " is less than 0.");
		}
		// start = end = 0 means use the defaults: codes 32 up to 122 ('z'), a gap of 91.
		if (start == 0 && end == 0) {
			end = 'z' + 1;
			start = ' ';
			// With both filters off, the whole int range is drawn, and the cast to char keeps only
			// the low 16 bits.
			if (!letters && !numbers) {
				start = 0;
				end = Integer.MAX_VALUE;
			}
		}

		// The buffer is filled from the last index down: the post-decrement makes count the index
		// of the current slot. For example, count 3 writes slots 2, 1 and 0.
		char[] buffer = new char[count];
		int gap = end - start;

		while (count-- != 0) {
			char ch;
			if (chars == null) {
				ch = (char) (random.nextInt(gap) + start);
			} else {
				ch = chars[random.nextInt(gap) + start];
			}
			if (letters && Character.isLetter(ch) || numbers
					&& Character.isDigit(ch) || !letters && !numbers) {
				// A char from 56320 to 57343 is written to the current slot, and a partner from
				// 55296 to 55423 goes in the slot before it. When no slot is left before it,
				// count++ redraws the same slot.
				if (ch >= 56320 && ch <= 57343) {
					if (count == 0) {
						count++;
					} else {
						buffer[count] = ch;
						count--;
						buffer[count] = (char) (55296 + random.nextInt(128));
					}
				} else if (ch >= 55296 && ch <= 56191) {
					if (count == 0) {
						count++;
					} else {
						buffer[count] = (char) (56320 + random.nextInt(128));
						count--;
						buffer[count] = ch;
					}
				} else if (ch >= 56192 && ch <= 56319) {
					count++;
				} else {
					buffer[count] = ch;
				}
			} else {
				// A char rejected by the filters restores count, so the same slot is drawn again
				// until a char passes.
				count++;
			}
		}
		return new String(buffer);
	}
}
