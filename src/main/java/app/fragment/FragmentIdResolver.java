package app.fragment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.page3.BowlContext;

/** The page id under which work for a fragment is kept: its logged page name, else its class name. */
public final class FragmentIdResolver {

    private FragmentIdResolver() {
    }

    @NonNull
    public static String resolve(@NonNull Fragment fragment) {
        if (fragment instanceof BowlContext) {
            String pageName = ((BowlContext) fragment).getPageName();
            if (!TextUtils.isEmpty(pageName)) {
                return pageName;
            }
        }
        return fragment.getClass().getName();
    }
}
