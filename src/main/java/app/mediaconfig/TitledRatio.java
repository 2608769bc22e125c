/*
 * Named ratio with an optional title. The ratio defaults to 1.0, and the getter and setter read
 * and write it directly. updateRatio and getClampedRatio are first offered to a PatchProxy hook
 * and otherwise run the RatioSource default implementations, with this instance passed in.
 */
package app.mediaconfig;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import org.jetbrains.annotations.Nullable;

public final class TitledRatio extends NamedItem implements RatioSource {
  public double ratio = 1.0;

  @Nullable
  public String title;

  @Override
  public double getRatio() {
    return ratio;
  }

  @Override
  public void setRatio(double value) {
    ratio = value;
  }

  @Nullable
  public final String getTitle() {
    return title;
  }

  public final void setTitle(@Nullable String value) {
    title = value;
  }

  @Override
  public void updateRatio(double value) {
    // The hook is tried only when patching is supported for this class.
    if (PatchProxy.isSupport(TitledRatio.class) && PatchProxy.applyVoidOneRefs(value, this, TitledRatio.class, "1")) {
      return;
    }
    RatioSource.DefaultImpls.updateRatio(this, value);
  }

  @Override
  public double getClampedRatio() {
    Object result = PatchProxy.apply(null, this, TitledRatio.class, "2");
    if (result != PatchProxyResult.class) {
      return ((Number) result).doubleValue();
    }
    return RatioSource.DefaultImpls.getClampedRatio(this);
  }
}
