/*
 * Tests PrivacyUtils.checkPrivacy, which reports the consent result to a callback. It does so
 * either after the user answers a dialog shown on the running activity, or at once when stored
 * consent for the current version is found. Each test starts from a fresh application and a
 * created, started activity, with the static hasApproved flag reset, and collects the callback
 * values in results. A third test checks the clickable spans of the first dialog text and the
 * first prompt text.
 */
package com.kuaishou.biz_privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import app.privacy.PrivacyStrings;

import com.kuaishou.merchant.core.FreshApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import resource.PopupIds;

/** Jobs 3 and 5: the privacy consent gate before the app goes on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivacyUtilsTest {
    private Application app;
    private Activity activity;
    /**
     * Each callback value is appended, so a list holding exactly one true shows the callback ran
     * once, and with consent.
     */
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        FreshApp.init(app);
        // hasApproved is static, so it is set back to false here so that each test starts
        // unapproved.
        PrivacyUtils.hasApproved = false;
        // The dialog is later looked up in this activity's views, so checkPrivacy is expected to
        // show it on this activity.
        activity = Robolectric.buildActivity(Activity.class).create().start().get();
    }

    @Test
    public void agreeingToTheFirstDialogSavesConsentAndGoesOn() {
        PrivacyUtils.checkPrivacy(results::add);

        TextView title = activity.findViewById(PopupIds.title);
        assertEquals(app.getString(PrivacyStrings.firstDialogTitle), title.getText().toString());
        activity.findViewById(PopupIds.positive).performClick();
        // Idling the main looper for 100 ms runs the work posted after the click, before results
        // and the views are checked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        assertEquals(Collections.singletonList(true), results);
        // A null here shows the dialog's views are gone from the activity after agreeing.
        assertNull(activity.findViewById(PopupIds.title));
        assertTrue(PrivacyUtils.isApproved());
    }

    @Test
    public void consentOfTheCurrentVersionGoesOnWithoutADialog() {
        // Both keys are written: the shown state, and the version, which equals
        // PrivacyUtils.VERSION so the stored consent counts as current. commit writes before
        // returning, so checkPrivacy reads these values.
        app.getSharedPreferences(PrivacyUtils.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(PrivacyUtils.KEY_SHOW_STATE, true)
                .putString(PrivacyUtils.KEY_VIEW_VERSION, PrivacyUtils.VERSION)
                .commit();

        PrivacyUtils.checkPrivacy(results::add);

        assertEquals(Collections.singletonList(true), results);
        assertNull(activity.findViewById(PopupIds.title));
    }

    @Test
    public void theUserAgreementLabelOfTheFirstTextsHasOnlyItsOwnLink() {
        String label = app.getString(PrivacyStrings.firstPolicyLabel);
        for (SpannableStringBuilder text : Arrays.asList(
                PrivacyUtils.buildFirstDialogText(), PrivacyPromptUtils.buildFirstPromptText())) {
            // indexOf finds the first place of the label, and the span query covers only its first
            // character. Exactly one ClickableSpan there means that character carries a single
            // link.
            int at = text.toString().indexOf(label);
            assertEquals(1, text.getSpans(at, at + 1, ClickableSpan.class).length);
        }
    }
}
