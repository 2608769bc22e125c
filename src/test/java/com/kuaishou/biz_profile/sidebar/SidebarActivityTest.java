/*
 * Drives the sidebar page as a signed-in user reaches it. The app and its services are reset and
 * started, the passport token callbacks and the image loader are set up, and a token with a user
 * id is placed on the current user before the page is built. The first test finds the profile
 * fragment, keeps laying out its entry list until at least four bound entries appear, and checks
 * their titles and that the second entry opens the feedback link. The second test gives the login
 * plugin a profile whose business list has one item and checks that item on the profile.
 */
package com.kuaishou.biz_profile.sidebar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.account.LoginPlugin;
import app.account2.AccountHelper;
import app.init.MerchantShopInit;
import app.service2.ServiceRegistry;
import app.storage.UserBusinessModel;

import com.kuaishou.biz_account.passport.MerchantPassportManager;
import com.kuaishou.merchant.core.FreshApp;
import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kuaishou.merchantshop.ShopStart;
import com.kwai.middleware.login.model.TokenInfo;
import com.velbeno.image.ImageInitParams;
import com.velbeno.image.ImageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import profile.binding.SidebarEntryBinding;

/** Job 24: ksshop://sidebar opens the sidebar with its entries; the feedback entry opens the feedback page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SidebarActivityTest {

    @Test
    public void sidebarListsEntriesAndFeedbackEntryOpensFeedback() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        // The image loader gets an empty JSON configuration.
        ImageManager.init(app, new ImageInitParams("{}"));
        TokenInfo token = new TokenInfo();
        // A token with a user id gives the sidebar a current user. The two tests use different
        // ids, 24001 and 24002, to keep their users apart.
        token.mUserID = "24001";
        AccountHelper.getCurrentUser().setTokenInfo(token);

        Intent intent = SchemeIntentHelper.parseIntent("ksshop://sidebar");
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(SidebarActivity.class.getName(), target.activityInfo.name);
        SidebarActivity page = Robolectric.buildActivity(SidebarActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        SidebarProfileFragment profile = null;
        // Every fragment is scanned, because the activity may hold others. If none matches,
        // profile stays null and the next line fails.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof SidebarProfileFragment) {
                profile = (SidebarProfileFragment) f;
            }
        }
        RecyclerView menu = profile.mBinding.feedRecyclerView;
        // the back end serves no sidebar of its own: once its answer comes, the sidebar shows its
        // default entries
        List<String> titles = new ArrayList<>();
        // The check below is handed to ShopStart.runUntil. It returns true once four titled
        // entries are bound.
        ShopStart.runUntil(() -> {
            // A RecyclerView adds no child views until it is measured and laid out; at 1080x2000
            // its visible rows get bound.
            menu.measure(0, 0);
            menu.layout(0, 0, 1080, 2000);
            // Cleared on each pass, so rows from an earlier, partial layout are not counted twice.
            titles.clear();
            for (int i = 0; i < menu.getChildCount(); i++) {
                // Rows are recognised by their data binding. Children with another binding, or
                // none, are skipped.
                Object binding = androidx.databinding.DataBindingUtil.getBinding(menu.getChildAt(i));
                if (binding instanceof SidebarEntryBinding) {
                    titles.add(((SidebarEntryBinding) binding).titleText.getText().toString());
                }
            }
            return titles.size() >= 4;
        });
        // Only the first four titles are compared, so later entries do not matter. Their order
        // does matter, because the click below picks the second row.
        assertEquals("[经营助手, 使用反馈, 学习中心, 已订购服务]", titles.subList(0, 4).toString());

        // Child 1 is the second row, the feedback entry by the order just checked.
        menu.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(page).getNextStartedActivity();
        // Feedback is opened by link, so the intent's data string is compared, not its component.
        assertEquals("ksshop://feedbackv2", opened.getDataString());
    }

    @Test
    public void sidebarProfileShowsAOneItemBusinessList() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        MerchantPassportManager.INSTANCE.initTokenCallbacks();
        ImageManager.init(app, new ImageInitParams("{}"));
        TokenInfo token = new TokenInfo();
        token.mUserID = "24002";
        AccountHelper.getCurrentUser().setTokenInfo(token);
        // the server's business list may hold a single item
        KSMUserProfileInfo info = new KSMUserProfileInfo();
        info.mProfileInfo = new KSMUserProfileInfo.KSMUserProfileBaseInfo();
        // One label, one value and one link make a business list with a single item.
        info.mProfileInfo.userBusinessData = Collections.singletonList(new UserBusinessModel("今日成交", "128", "ksshop://business"));
        ((LoginPlugin) ServiceRegistry.getService(1005742908)).updateProfile("24002", info);

        SidebarActivity page = Robolectric.buildActivity(SidebarActivity.class, SchemeIntentHelper.parseIntent("ksshop://sidebar")).setup().get();
        ShadowLooper.idleMainLooper();

        SidebarProfileFragment profile = ShopStart.fragment(page.getSupportFragmentManager(), SidebarProfileFragment.class);
        // The item's label lands in the follow count text and its value in the fans count text;
        // they are joined here with a space.
        assertEquals("今日成交 128", profile.mBinding.followCountText.getText() + " " + profile.mBinding.fansCountText.getText());
    }
}
