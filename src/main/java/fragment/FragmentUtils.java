/*
 * Each method ignores its argument and returns null or false; FragmentHost's default methods
 * delegate here, so those defaults return the same values.
 */
package fragment;

import com.kwai.soc.arch.rubas.base.NestedToken;

import io.reactivex.Observable;

public final class FragmentUtils {
  public static Observable observeDispatchDraw(FragmentHost fragment) {
    return null;
  }

  public static boolean shouldDispatchDraw(FragmentHost fragment) {
    return false;
  }

  public static String getTagOf(FragmentHost fragment) {
    return null;
  }

  public static NestedToken getNestedTokenOf(FragmentHost fragment) {
    return null;
  }
}
