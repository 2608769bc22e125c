package emotion.resource;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Usable only inside the same library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class Preconditions2 {

  public static void checkArgument(boolean expression, @NonNull Object errorMessage) {
    if (PatchProxy.isSupport(Preconditions2.class)) {
      if (PatchProxy.applyVoidTwoRefs(
          expression, errorMessage, null, Preconditions2.class, "2")) {
        return;
      }
    }

    if (!expression) {
      // String.valueOf turns a null message into the text "null" instead of throwing.
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  @IntRange(from = 0)
  public static int checkNonNegative(int value, @Nullable String errorMessage) {
    if (PatchProxy.isSupport(Preconditions2.class)) {
      Object res = PatchProxy.applyTwoRefs(
          value, errorMessage, null, Preconditions2.class, "7");
      if (res != PatchProxyResult.class) {
        return ((Number) res).intValue();
      }
    }

    if (value < 0) {
      // The message is passed as is and may be null. Zero passes, and the value is returned so the
      // check can be used inline.
      throw new IllegalArgumentException(errorMessage);
    }
    return value;
  }

  /**
   * Checks that the specified object reference is not {@code null}.
   *
   * @param obj      the object reference to check for nullity
   * @param message  the message used when {@code obj} is {@code null}
   * @param <T>      the type of the reference
   * @return {@code obj} if not {@code null}
   * @throws NullPointerException if {@code obj} is {@code null}
   */
  @NonNull
  public static <T> T checkNotNull(@Nullable T obj, @NonNull Object message) {
    Object res = PatchProxy.applyTwoRefs(
        obj, message, null, Preconditions2.class, "4");
    if (res != PatchProxyResult.class) {
      return (T) res;
    }

    // Returns the same reference, so the check can wrap an assignment.
    if (obj == null) {
      throw new NullPointerException(String.valueOf(message));
    }
    return obj;
  }

}
