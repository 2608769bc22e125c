/*
 * Lazily loaded tab page that hosts a React Native fragment and creates it only when the tab first
 * becomes visible. onVisibilityChanged calls loadKrnFragment on a visible event until the loaded
 * flag is set; that method builds the RN fragment from the launch model in this fragment's
 * arguments plus parameters taken from the parent fragment, and places it in the inflated layout's
 * container. Most methods first call a PatchProxy hook, which can supply the result or end the
 * call early.
 */
package krn.multitab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kuaishou.base_rn.init.page.KwaiRnFragment;
import com.kuaishou.base_rn.tabs.KrnMultiTabUtils;
import com.kuaishou.krn.model.LaunchModel;
import com.kuaishou.merchant.core.mvp.lazy.LazyFragment;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.log3.ShopCodebaseLog;
import res.ContainerIds;
import res.MerchantLayoutIds;

public class KrnMultiTabSubFragment extends LazyFragment implements VisibilityHost {

    /**
     * Set true only after the RN fragment is committed; it stays false when this fragment is not
     * added, so a later visible event retries the load.
     */
    public boolean loaded = false;

    @Override
    public View onCreateLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object result = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, KrnMultiTabSubFragment.class, "1");
        // Any hook result other than the PatchProxyResult.class sentinel replaces the inflated
        // view.
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(MerchantLayoutIds.subFragmentLayout, container, false);
    }

    public final void loadKrnFragment() {
        LaunchModel launchModel = null;
        if (PatchProxy.applyVoid(null, this, KrnMultiTabSubFragment.class, "2")) {
            return;
        }
        // Without arguments the launch model stays null and is still passed on to
        // applyLaunchParams.
        if (getArguments() != null) {
            launchModel = getArguments().getParcelable("rn_launch_model");
        }
        KwaiRnFragment reactNativeFragment = KwaiRnFragment.newInstance(KrnMultiTabUtils.applyLaunchParams(getParentFragment(), launchModel));
        // Child transactions need this fragment attached; commitAllowingStateLoss lets the commit
        // go ahead even after state has been saved.
        if (isAdded())  {
            getChildFragmentManager().beginTransaction()
                    .replace(ContainerIds.fragmentContainer, reactNativeFragment)
                    .commitAllowingStateLoss();
            loaded = true;
        } else {
            ShopCodebaseLog.info("KrnMultiTabSubFragment", "loadKrnFragment is not added");
            loaded = false;
        }
    }



    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (PatchProxy.isSupport(KrnMultiTabSubFragment.class) && PatchProxy.applyVoidOneRefs(isVisible, this, KrnMultiTabSubFragment.class, "4")) {
            return;
        }
        // the RN page is only loaded the first time the tab becomes visible
        if (loaded) {
            return;
        }
        if (isVisible) {
            loadKrnFragment();
        }
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return true;
    }

    @Override
    public Fragment getHostFragment() {
        Object result = PatchProxy.apply(null, this, KrnMultiTabSubFragment.class, "3");
        if (result != PatchProxyResult.class) {
            return (Fragment) result;
        }
        return getParentFragment();
    }
}
