package emotion.resource;

import android.view.View;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ViewUtil {

  /**
   * Find view and return.
   *
   * @param view parent view
   * @param id view id
   * @return view instance
   */
  public static <T extends View> T findView(View view, int id) {
    if (PatchProxy.isSupport(ViewUtil.class)) {
      Object res = PatchProxy.applyTwoRefs(
          view, id, null, ViewUtil.class, "1");
      if (res != PatchProxyResult.class) {
        return (T) res;
      }
    }

    // The cast to T is unchecked, so a wrong type surfaces as ClassCastException at the caller. A
    // null parent throws NullPointerException.
    return view.findViewById(id);
  }
}
