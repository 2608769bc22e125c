/*
 * Checks that NativePrivacyDisplayActivity, opened through its static startActivity with a name
 * and a code, shows the name in its action bar and, as plain text, the HTML cached in its
 * preferences under that code. The test seeds the cache first, captures the intent that
 * startActivity fires from a host activity, and builds the page from that intent.
 */
package com.kuaishou.biz_privacy.privacyDisplay.nativeDisplay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.kuaishou.merchant.core.FreshApp;

import app.config3.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 9: the agreement viewer shows the agreement's name and its cached text at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativePrivacyDisplayActivityTest {

    @Test
    public void showsTheCachedAgreementUnderItsName() {
        Application app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // an earlier visit cached the agreement's HTML under its code
        app.getSharedPreferences(NativePrivacyDisplayActivity.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString("user_agreement", "<p>第一条 <b>服务内容</b></p>").commit();
        Activity consent = Robolectric.buildActivity(Activity.class).setup().get();

        // The second argument becomes the action bar title. The third is the key, which must match
        // the preference key written above for the cached text to be found.
        NativePrivacyDisplayActivity.startActivity(consent, "用户协议", "user_agreement");
        Intent opened = shadowOf(consent).getNextStartedActivity();
        NativePrivacyDisplayActivity page = Robolectric.buildActivity(NativePrivacyDisplayActivity.class, opened).setup().get();

        // The tags are not shown, so "<p>第一条 <b>服务内容</b></p>" is expected to read as "第一条 服务内容".
        // trim removes any line breaks added around the paragraph.
        assertEquals("第一条 服务内容", page.contentView.getText().toString().trim());
        TextView title = page.mActionBar.findViewById(ViewIds.center_view);
        assertEquals("用户协议", title.getText().toString());
    }
}
