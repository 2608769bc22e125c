/*
 * Integer check that accepts exactly 0, 1 and 2 and rejects everything else, for example -1 or 3.
 */
package app.text.proto;

import ocr.proto.IntChecker;

public final class ZeroToTwoValidator implements IntChecker {
  public static final IntChecker ZERO_TO_TWO_VALIDATOR = new ZeroToTwoValidator();

  @Override
  public final boolean isValid(int n) {
    if (n == 0 || n == 1 || n == 2) {
      return true;
    }
    return false;
  }
}
