/*
 * Filter entry with an enabled flag fixed at construction and two nullable string lists. hasItems
 * tells whether either list holds anything. The default-mask constructor sets enabled to false
 * when bit 0 of the mask is set, and the no-argument constructor passes that bit.
 */
package app.mediaconfig;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ListFilterState extends NamedItem {
  public final boolean enabled;

  @JvmField
  @Nullable
  public List<String> items;

  @JvmField
  @Nullable
  public List<String> extraItems;

  @JvmField
  public boolean checked;

  @JvmField
  @Nullable
  public String label;

  @JvmField
  public boolean selected;

  public ListFilterState(boolean enabled) {
    this.enabled = enabled;
  }

  public final boolean getEnabled() {
    return enabled;
  }

  /**
   * A null list counts as size 0, and the extra list is checked only when the primary one is
   * empty; items null with extraItems ["a"] gives true.
   */
  public final boolean hasItems() {
    Object result = PatchProxy.apply(null, this, ListFilterState.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    int primarySize = 0;
    List<String> primary = this.items;
    if (primary != null) {
      primarySize = primary.size();
    }
    if (primarySize > 0) {
      return true;
    }
    int extraSize = 0;
    List<String> extra = this.extraItems;
    if (extra != null) {
      extraSize = extra.size();
    }
    return extraSize > 0;
  }

  /**
   * The marker is ignored, and bit 0 of defaultMask forces enabled to false: (true, 1, null) gives
   * false and (true, 0, null) gives true.
   */
  public ListFilterState(boolean enabled, int defaultMask, DefaultConstructorMarker marker) {
    this((defaultMask & 1) != 0 ? false : enabled);
  }

  public ListFilterState() {
    this(false, 1, null);
  }
}
