/*
 * Static helpers that prepare tabs for the multi-tab adapter. buildTabs turns transport tab items
 * into NavParams, each carrying a launch model parsed from the item's scheme in its extras bundle.
 * toDelegates turns those NavParams into FragmentTabItems, each pointing to
 * KrnMultiTabSubFragment. applyLaunchParams copies a launch model marked as embedded and in a
 * multi-tab container.
 */
package com.kuaishou.base_rn.tabs;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.kuaishou.krn.model.LaunchModel;
import com.kwai.library.widget.viewpager.tabstrip.PagerSlidingTabStrip;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

import krn.multitab.KrnMultiTabSubFragment;
import krn.multitab.NavParams;
import krn.multitab.FragmentTabItem;
import krn.tab.LaunchModelFactory;

public class KrnMultiTabUtils {
    public static List<NavParams> buildTabs(List<KrnMultiTransData.TabItem> params, LaunchModel launchModel) {
        Object result = PatchProxy.applyTwoRefs(params, launchModel, null, KrnMultiTabUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return (List<NavParams>) result;
        }
        List<NavParams> tabItems = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(params)) {
            // The index counts skipped null items too, so for [null, X] the one NavParams has
            // titleText "1".
            for (int i = 0; i < params.size(); i++) {
                KrnMultiTransData.TabItem param = params.get(i);
                if (param != null) {
                    NavParams navParams = new NavParams();
                    navParams.titleText = "" + i;
                    navParams.subtitleText = "" + i;
                    // targetUrl carries the item's title, and toDelegates passes it to the tab
                    // together with titleText.
                    navParams.targetUrl = param.title;
                    Bundle bundle = new Bundle();
                    LaunchModel model = LaunchModelFactory.fromUri(Uri.parse(param.scheme));
                    // Each tab's model has the back-button handler off and enableLoading set to
                    // "0".
                    model.getLaunchOptions().putBoolean("enableBackBtnHandler", false);
                    model.getLaunchOptions().putString("enableLoading", "0");
                    // The parent's background color is copied only when a parent model is given
                    // and its color is non-empty.
                    if (launchModel != null && !TextUtils.isEmpty(launchModel.getBackgroundColor())) {
                        model.getLaunchOptions().putString("bgColor", launchModel.getBackgroundColor());
                    }
                    bundle.putParcelable("rn_launch_model", model);
                    navParams.extras = bundle;
                    tabItems.add(navParams);
                }
            }
        }
        return tabItems;
    }

    public static LaunchModel applyLaunchParams(Fragment fragment, LaunchModel launchModel) {
        Object result = PatchProxy.applyTwoRefs(fragment, launchModel, null, KrnMultiTabUtils.class, "3");
        if (result != PatchProxyResult.class) {
            return (LaunchModel) result;
        }
        // The Builder copies the given model rather than changing it, and the copy gets a fixed
        // containerSource extra.
        LaunchModel.Builder builder = new LaunchModel.Builder(launchModel)
                .setEmbedded(true)
                .setInMultiTab(true)
                .putExtra("containerSource", "krn_multi_official_tab");
        // A session id is set only when the fragment implements SessionIdHolder; otherwise it is
        // left as the copied model has it.
        if (fragment instanceof IKrnMultiTab.SessionIdHolder) {
            builder.setSessionId(((IKrnMultiTab.SessionIdHolder) fragment).getSessionId());
        }
        return builder.build();
    }

    public static List<FragmentTabItem> toDelegates(List<NavParams> navParams) {
        Object result = PatchProxy.applyOneRefs(navParams, null, KrnMultiTabUtils.class, "2");
        if (result != PatchProxyResult.class) {
            return (List<FragmentTabItem>) result;
        }
        List<FragmentTabItem> delegates = new ArrayList<>();
        // Null or empty input returns a new empty list rather than null; null entries are skipped.
        if (navParams == null || navParams.size() <= 0) {
            return delegates;
        }
        for (NavParams navParam : navParams) {
            if (navParam == null) {
                continue;
            }
            FragmentTabItem item = new FragmentTabItem(new PagerSlidingTabStrip.Tab(navParam.titleText, navParam.targetUrl), KrnMultiTabSubFragment.class, navParam.extras, navParam.subtitleText);
            delegates.add(item);
        }
        return delegates;
    }
}
