/*
 * Carries a typed result with optional data and an optional message, and is created through the
 * static factory. ofObject sets type 1 and only data; of sets the type and message and leaves data
 * null.
 */
package app.yoda.bridge;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.JvmField;
import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiResponse2;

public class TypedValue2 {
  @JvmField
  public int type;
  @Nullable
  @JvmField
  public Object data;
  @Nullable
  @JvmField
  public String message;

  public static final Factory factory = new Factory();

  public static final class Factory {
    /**
     * Passing an ApiResponse2 yields a type 1 value whose data is null, the same as passing null.
     */
    @JvmStatic
    @NotNull
    public final TypedValue2 ofObject(@Nullable Object data) {
      Object isSupport = PatchProxy.applyOneRefs(data, this, Factory.class, "2");
      if (isSupport != PatchProxyResult.class) {
        return (TypedValue2) isSupport;
      }
      TypedValue2 typedValue = new TypedValue2();
      typedValue.type = 1;
      // ApiResponse2 instances are not kept as data
      if (!(data instanceof ApiResponse2)) {
        typedValue.data = data;
      }
      return typedValue;
    }

    /**
     * Accepts any type value without a check and leaves data null.
     */
    @JvmStatic
    @NotNull
    public final TypedValue2 of(int type, @Nullable String message) {
      if (PatchProxy.isSupport(Factory.class)) {
        Object isSupport = PatchProxy.applyTwoRefs(type, message, this, Factory.class, "3");
        if (isSupport != PatchProxyResult.class) {
          return (TypedValue2) isSupport;
        }
      }
      TypedValue2 typedValue = new TypedValue2();
      typedValue.type = type;
      typedValue.message = message;
      return typedValue;
    }

  }
}
