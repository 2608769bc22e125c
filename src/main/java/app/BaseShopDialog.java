/*
 * Base dialog fragment that keeps a public view cache keyed by Integer and clears it in
 * onDestroyView after the superclass runs; getPageName returns an empty name unless a subclass
 * overrides it.
 */
package app;

import android.view.View;

import androidx.fragment.app.KwaiDialogFragment;

import com.kwai.robust.PatchProxy;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class BaseShopDialog extends KwaiDialogFragment {

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public void _$_clearFindViewByIdCache() {
        // When PatchProxy reports the call handled, the cache is left untouched.
        if (PatchProxy.applyVoid(null, this, BaseShopDialog.class, "1")) {
            return;
        }
        this.viewCache.clear();
    }

    @NotNull
    public String getPageName() {
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
