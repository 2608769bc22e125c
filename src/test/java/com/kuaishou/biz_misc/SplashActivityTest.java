package com.kuaishou.biz_misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.kuaishou.biz_privacy.PrivacyUtils;
import com.kuaishou.merchant.core.FreshApp;

import java.util.concurrent.TimeUnit;

import app.init.MerchantShopInit;
import app.privacy.PrivacyStrings;
import resource.PopupIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Job 5: ksshop://splash asks for the session: the consent dialog shows until consent of this version is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashActivityTest {

    private SplashActivity open(Application app) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ksshop://splash")).setPackage(app.getPackageName());
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(SplashActivity.class, link.setClassName(app, target.activityInfo.name)).setup().get();
    }

    @Test
    public void withoutConsentTheFirstDialogShowsAndAgreeingKeepsThePage() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        // Clears the static consent flag so the first dialog shows even if an earlier step had set
        // it.
        PrivacyUtils.hasApproved = false;

        SplashActivity page = open(app);
        TextView title = page.findViewById(PopupIds.title);
        assertEquals(app.getString(PrivacyStrings.firstDialogTitle), title.getText().toString());
        page.findViewById(PopupIds.positive).performClick();
        // Advances the main looper by 100 ms so posted dismissal work runs. Afterward the title
        // view is gone, which shows the dialog was removed.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertNull(page.findViewById(PopupIds.title));
        assertTrue(PrivacyUtils.isApproved());
        assertFalse(page.isFinishing());
    }

    @Test
    public void consentOfAnEarlierVersionShowsTheSecondDialog() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        MerchantShopInit.initServices(app);
        // commit writes synchronously, so the show state and the older viewed version are stored
        // before the page reads them during create.
        app.getSharedPreferences(PrivacyUtils.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(PrivacyUtils.KEY_SHOW_STATE, true)
                .putString(PrivacyUtils.KEY_VIEW_VERSION, "20210801")
                .commit();

        SplashActivity page = open(app);
        TextView title = page.findViewById(PopupIds.title);
        assertEquals(app.getString(PrivacyStrings.secondDialogTitle), title.getText().toString());
    }
}
