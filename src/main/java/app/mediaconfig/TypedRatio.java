/*
 * Named ratio tagged by a type string and an optional value, with the ratio defaulting to 1.0.
 * isValid accepts only the two keys held in DENO_KEY and NUM_KEY, and the numerator key also needs
 * a non-empty value. updateRatio and getClampedRatio go through a PatchProxy hook first and
 * otherwise use the RatioSource default implementations. The nested Companion has no members, and
 * its single instance is created with the class.
 */
package app.mediaconfig;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TypedRatio extends NamedItem implements RatioSource {
  @JvmField
  @Nullable
  public String type;

  @JvmField
  @Nullable
  public String value;

  public double ratio = 1.0;

  @Override
  public double getRatio() {
    return ratio;
  }

  @Override
  public void setRatio(double value) {
    ratio = value;
  }

  public final boolean isValid() {
    Object result = PatchProxy.apply(null, this, TypedRatio.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // A null type is invalid.
    String currentType = this.type;
    if (currentType != null) {
      // 109446 and 3079682 are the hash codes of "num" and "deno".
      int hash = currentType.hashCode();
      if (hash != 109446) {
        // equals confirms the match, because another string with the same hash must still fall
        // through to false; "deno" is valid whatever value holds.
        if (hash == 3079682 && currentType.equals(DENO_KEY)) {
          return true;
        }
      } else if (currentType.equals(NUM_KEY)) {
        // XOR with true negates the check, and TextUtils.isEmpty treats null and "" alike, so
        // "num" with value "" is invalid and with "3" is valid.
        return true ^ TextUtils.isEmpty(value);
      }
    }
    return false;
  }

  @Override
  public void updateRatio(double value) {
    if (PatchProxy.isSupport(TypedRatio.class) && PatchProxy.applyVoidOneRefs(value, this, TypedRatio.class, "2")) {
      return;
    }
    RatioSource.DefaultImpls.updateRatio(this, value);
  }

  @Override
  public double getClampedRatio() {
    Object result = PatchProxy.apply(null, this, TypedRatio.class, "3");
    if (result != PatchProxyResult.class) {
      return ((Number) result).doubleValue();
    }
    return RatioSource.DefaultImpls.getClampedRatio(this);
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  @NotNull
  public static final String DENO_KEY = "deno";

  @NotNull
  public static final String NUM_KEY = "num";

  public static final Companion Companion = new Companion(null);
}
