/*
 * Accepts only 0 and 2 through its shared INSTANCE, so isValid(1) returns false and isValid(2)
 * returns true.
 */
package app.text.proto;

import ocr.proto.IntChecker;

public final class ProtoLanguageValidator implements IntChecker {
	
	public static final IntChecker INSTANCE = new ProtoLanguageValidator();
	
	@Override
	public final boolean isValid(int i10) {
		return i10 == 0 || i10 == 2;
	}
}
