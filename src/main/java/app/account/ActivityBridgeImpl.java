package app.account;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.merchant.router.RouterLauncher;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import krn.floating.CenterKrnFloatingFragment;
import krn.launch.LaunchHelper;

/**
 * A KRN bundle as a pendant over a page: openBundle opens the link's bundle floating over the
 * activity, as the dialog route opens a KRN link, and hands back the pendant's id; setDelay with
 * that id dismisses the pendant.
 */
public class ActivityBridgeImpl implements ActivityBridge {
    private final Map<Long, WeakReference<CenterKrnFloatingFragment>> pendants = new HashMap<>();
    private long lastId;

    @Override
    public boolean isEnabled() {
        return true;
    }

    /** 0 when nothing opens: no link, or an activity that can't hold the floating page. */
    @Override
    public long openBundle(Activity activity, String bundleUrl) {
        if (TextUtils.isEmpty(bundleUrl) || !(activity instanceof FragmentActivity)) {
            return 0;
        }
        CenterKrnFloatingFragment fragment = CenterKrnFloatingFragment.Companion.newInstance(
                LaunchHelper.createConfig(activity, Uri.parse(bundleUrl), null));
        fragment.setModuleName(RouterLauncher.getModuleName());
        fragment.showImmediate(((FragmentActivity) activity).getSupportFragmentManager(), bundleUrl);
        long id = ++lastId;
        pendants.put(id, new WeakReference<>(fragment));
        return id;
    }

    /** Dismisses the pendant of the id openBundle gave; an unknown or closed one is left be. */
    @Override
    public void setDelay(long pendantId) {
        WeakReference<CenterKrnFloatingFragment> ref = pendants.remove(pendantId);
        CenterKrnFloatingFragment fragment = ref == null ? null : ref.get();
        if (fragment != null && fragment.isAdded()) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
