/*
 * Progress dialog fragment that keeps the album.ui.ProgressDialogFragment behavior, supplies
 * R.style.ksa_Theme_Dialog_Progress_NoBack as its theme and empties its id-to-View map when the
 * view is torn down.
 */
package album.ui2;

import android.view.View;

import com.kwai.robust.PatchProxy;
import com.velbeno.gifshow.album.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class ProgressDialogFragment extends album.ui.ProgressDialogFragment {

  @Override
  public int getTheme() {
    return R.style.ksa_Theme_Dialog_Progress_NoBack;
  }

  @NotNull
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  public void _$_clearFindViewByIdCache() {
    // When PatchProxy.applyVoid returns true the call counts as handled and the map is left
    // untouched.
    if (PatchProxy.applyVoid((Object[]) null, this, ProgressDialogFragment.class, "1")) {
      return;
    }
    this.viewCache.clear();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after super.onDestroyView, so cached View references are dropped once the hierarchy is
    // gone.
    this._$_clearFindViewByIdCache();
  }
}
