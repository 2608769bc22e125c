/*
 * Creates a seven-entry int table in its static initializer, invoking Ranges.defaultValues()
 * before the array exists, so an exception there aborts class initialization.
 */
package app.text.proto;

import ocr.proto.Ranges;

// Operation lookup table filled on class load.
public final class ProtoLanguageKindMap {
	public static final int[] ordinalMap;
	
	static {
		Ranges.defaultValues();
		// Slots 5, 6, 0 and 1 receive 4, 5, 6 and 7 in turn, so every index from 0 to 6 ends up
		// nonzero.
		ordinalMap = new int[7];
		try {
			ordinalMap[3] = 1;
		} catch(NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[4] = 2;
		} catch(NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[2] = 3;
		} catch(NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[5] = 4;
		} catch(NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[6] = 5;
		} catch(NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[0] = 6;
		} catch(NoSuchFieldError ignored) {
		}
		try {
			ordinalMap[1] = 7;
		} catch(NoSuchFieldError ignored) {
		}
	}
}
