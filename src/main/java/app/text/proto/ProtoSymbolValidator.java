/*
 * Accepts only the integers 0 and 1 through one shared INSTANCE; isValid(3) or any negative input
 * returns false.
 */
package app.text.proto;

import ocr.proto.IntChecker;

public final class ProtoSymbolValidator implements IntChecker {
	
	public static final IntChecker INSTANCE = new ProtoSymbolValidator();
	
	@Override
	public final boolean isValid(int i10) {
		return i10 == 0 || i10 == 1;
	}
}
