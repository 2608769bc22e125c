package com.kuaishou.biz_profile.feedback.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config3.ViewIds;
import app.init.MerchantShopInit;
import app.krn2.KrnInitializer;
import app.resource.ids.StringRes2;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.base_rn.init.page.KrnBottomFloatingFragment;
import com.kuaishou.base_rn.init.page.KrnFloatingConfig;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.velbeno.image.ImageInitParams;
import com.velbeno.image.ImageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import popup.toast.PopupInitializer;

/** Job 46: ksshop://feedbackv2 opens the feedback form; its module row opens the feedback-module sheet, "my feedback" the history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedBackActivityV2Test {

    @Test
    public void feedbackLinkOpensTheForm() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        PopupInitializer.initPopups(app);
        ImageManager.init(app, new ImageInitParams("{}"));
        // the start's KRN task readies the container that the module sheet runs in
        KrnInitializer.initKrn(app);

        // Resolving the parsed link through the package manager checks the manifest route, not
        // only that the class can be built.
        Intent intent = SchemeIntentHelper.parseIntent("ksshop://feedbackv2");
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(FeedBackActivityV2.class.getName(), target.activityInfo.name);
        FeedBackActivityV2 page = Robolectric.buildActivity(FeedBackActivityV2.class, intent).setup().get();
        // Runs the pending main-thread tasks so that the action bar title is in place before it is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(StringRes2.feedback_title),
                ((TextView) page.mActionBar.findViewById(ViewIds.center_view)).getText().toString());

        // The click is expected to add a KrnBottomFloatingFragment. Idling the looper lets the
        // fragment transaction run before the fragments are listed.
        page.mBinding.selectLayout.performClick();
        ShadowLooper.idleMainLooper();
        String sheetBundle = null;
        // Every fragment is checked, and the last floating one found sets sheetBundle. If none is
        // found, sheetBundle stays null and the assert fails with the fragment list in its
        // message.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof KrnBottomFloatingFragment) {
                // The sheet's config is read from its arguments under the key "krnFloatingConfig",
                // and its launch model's bundle id is what identifies the module sheet.
                KrnFloatingConfig config = f.getArguments().getParcelable("krnFloatingConfig");
                sheetBundle = config.getLaunchModel().getBundleId();
            }
        }
        assertEquals("fragments: " + page.getSupportFragmentManager().getFragments(), "KwaishopBCustomerFeedback", sheetBundle);

        ((ViewGroup) page.mActionBar.findViewById(ViewIds.right_view)).getChildAt(0).performClick();
        // The first child of the action bar's right view is taken as the history button. Only the
        // class of the started intent is checked, so the history page itself is never built.
        assertEquals(FeedBackHistoryActivityV2.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
