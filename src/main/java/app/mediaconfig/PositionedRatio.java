/*
 * Named ratio with a mode, optional text and a slot position. The ratio starts at 1.0, and
 * updateRatio and getClampedRatio defer to the RatioSource default implementations unless a
 * PatchProxy hook handles them. isValid checks the position range and the text length.
 */
package app.mediaconfig;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

public final class PositionedRatio extends NamedItem implements RatioSource {
  @JvmField
  public int mode;

  @JvmField
  @Nullable
  public String text;

  public double ratio = 1.0;

  /**
   * The -1 default makes a fresh instance fail isValid until a position is set.
   */
  @JvmField
  public int position = -1;

  @Override
  public double getRatio() {
    return ratio;
  }

  @Override
  public void setRatio(double value) {
    ratio = value;
  }

  /**
   * Valid when the position is in 0..998 and the text is under 50 characters, with null text
   * counting as 0; position 5 with null text is valid, and position 999 is not.
   */
  public final boolean isValid() {
    Object result = PatchProxy.apply(null, this, PositionedRatio.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    int pos = this.position;
    if (pos < 0 || pos >= 999) {
      return false;
    }
    int len = 0;
    String str = this.text;
    if (str != null) {
      len = str.length();
    }
    return len < 50;
  }

  @Override
  public void updateRatio(double value) {
    // The hook is tried only when patching is supported for this class; otherwise the call goes
    // straight to the default.
    if (PatchProxy.isSupport(PositionedRatio.class) && PatchProxy.applyVoidOneRefs(value, this, PositionedRatio.class, "2")) {
      return;
    }
    RatioSource.DefaultImpls.updateRatio(this, value);
  }

  @Override
  public double getClampedRatio() {
    Object result = PatchProxy.apply(null, this, PositionedRatio.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).doubleValue();
    }
    return RatioSource.DefaultImpls.getClampedRatio(this);
  }
}
