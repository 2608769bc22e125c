/*
 * JS function that ignores both arguments and returns the captured value's toString(), or an empty
 * string when the value is null.
 */
package app.variable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ToStringValue implements JsFunction {
  public final @Nullable Object value;

  public ToStringValue(@Nullable Object x) {
    this.value = x;
  }

  @Override
  public @Nullable Object call2(@Nullable Object arg1, @Nullable List<? extends Object> arg2) {
    Object o1 = PatchProxy.applyTwoRefs(arg1, arg2, this, ToStringValue.class, "1");
    if (o1 != PatchProxyResult.class) {
      return o1;
    }
    Object obj = value;
    String tmp = null;
    if (obj != null) {
      tmp = obj.toString();
    }

    // This also covers a toString() that returns null. The only way to get a null result is a
    // non-default value from PatchProxy.
    String tmp1 = null;
    if (tmp != null) {
      tmp1 = tmp;
    } else {
      tmp1 = "";
    }

    return tmp1;
  }
}
