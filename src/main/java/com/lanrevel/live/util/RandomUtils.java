/*
 * Draws random values from one shared Random that is seeded from the clock when the class loads.
 */
package com.lanrevel.live.util;

import java.util.Random;

public class RandomUtils {

	private static Random random = new Random(System.currentTimeMillis());

	/**
	 * Returns a value in [startPos, endPos), or 0 if startPos is negative or the range is empty;
	 * for example (3, 7) gives 3 to 6, and (5, 5) gives 0.
	 */
	public static int randomInRange(int startPos, int endPos) {
		if (startPos < 0) {
			return 0;
		}
		int nRange = endPos - startPos;
		if (nRange <= 0) {
			return 0;
		}
		return random.nextInt(nRange) + startPos;
	}

	public static boolean nextRandomBoolean() {
		return random.nextBoolean();
	}
}
