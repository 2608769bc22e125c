/*
 * Accepts only 0 and 1; ProtoPage passes the shared INSTANCE to t_2.e when its l method gets code
 * 3.
 */
package app.text.proto;

import ocr.proto.IntChecker;

public final class ProtoLayoutValidator implements IntChecker {
	
	public static final IntChecker INSTANCE = new ProtoLayoutValidator();
	
	@Override
	public final boolean isValid(int i10) {
		return i10 == 0 || i10 == 1;
	}
}
