/*
 * Integer check that accepts n only when FeatureOptionsEnum.fromNumber(n) is nonzero, so a lookup
 * result of 0 rejects n.
 */
package app.text.proto;

import ocr.proto.IntChecker;

public final class DelegatingValidator implements IntChecker {
  public static final IntChecker DELEGATING_VALIDATOR = new DelegatingValidator();

  @Override
  public final boolean isValid(int n) {
    return FeatureOptionsEnum.fromNumber(n) != 0;
  }
}
