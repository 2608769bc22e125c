/*
 * Shows one agreement's text on screen, rendering HTML content selected by an agreement code
 * passed in the intent. startActivity packs the name and code into the intent. onCreate wires up
 * the layout and a close button that finishes the activity. onStart sets the title, shows any
 * cached copy from the "merchant_privacy_state" preferences at once, then fetches the latest copy
 * through AgreementRequest. The fetched content is rendered on the UI thread and cached under the
 * agreement code, and the subscription is disposed in onStop. parseHtml swaps each HTML link for a
 * click handler whose behaviour depends on the agreement code.
 */
package com.kuaishou.biz_privacy.privacyDisplay.nativeDisplay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.Disposable;

import com.kuaishou.biz_privacy.privacyDisplay.nativeDisplay.model.bean.AgreementDetail;
import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.widget.KwaiActionBar;
import com.velbeno.gifshow.widget.SafeClickListener;
import com.velbeno.utility.TextUtils;

import app.log3.ShopErrorLog;

import ui.ActivityHelper;

import app.privacy.PopupViewIds;
import privacy.LayoutIds;

import logging.LoggerProvider;

import agreement.AgreementRequest;

public class NativePrivacyDisplayActivity extends AppCompatActivity {

    public static final String PRIVACY_PAGE_URL = "https://pages.example/doodle/RzcViQES.html";


    public static final String KEY_AGREEMENT_NAME = "key_agreement_name";
    public static final String KEY_AGREEMENT_CODE = "key_agreement_code";
    public static final String TAG = "NativePrivacyDisplay";
    /**
     * Same file name as PrivacyUtils.PREFS_NAME, so cached agreement texts share a file with the
     * approval keys, keyed here by agreement code.
     */
    public static final String PREFS_NAME = "merchant_privacy_state";
    public TextView contentView;
    public KwaiActionBar mActionBar;
    public View mRightButton;
    /**
     * Set in onStart and read later as the cache key in showAgreement and as the link-behaviour
     * switch in replaceUrlSpan, so it must be set before either of them runs.
     */
    public String agreementCode;
    /**
     * Holds the pending fetch so onStop can dispose it; it is replaced on each onStart.
     */
    private Disposable mFetchDisposable;

    public static void startActivity(Activity activity,
                                     String agendaName,
                                     String code) {

        if (PatchProxy.applyVoidThreeRefs(activity, agendaName, code, null, NativePrivacyDisplayActivity.class, "1")) {
            return;
        }
        Intent intent = new Intent(activity.getApplicationContext(), NativePrivacyDisplayActivity.class);
        intent.putExtra(KEY_AGREEMENT_CODE, code);
        intent.putExtra(KEY_AGREEMENT_NAME, agendaName);
        activity.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, NativePrivacyDisplayActivity.class, "2")) {
            return;
        }
        super.onCreate(savedInstanceState);
        startImmersiveMode();
        setContentView(LayoutIds.snackBarLayoutId);
        contentView = findViewById(PopupViewIds.iconViewId);
        // LinkMovementMethod is what lets the ClickableSpans set in replaceUrlSpan receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        mActionBar = findViewById(PopupViewIds.actionViewId);
        mRightButton = findViewById(PopupViewIds.closeViewId);
        mRightButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                finish();
            }
        });

    }

    @Override
    public void onStart() {
        if (PatchProxy.applyVoid(null, this, NativePrivacyDisplayActivity.class, "3")) {
            return;
        }
        super.onStart();
        // With no intent, the title, cache read and fetch are all skipped and the content stays
        // empty.
        if (getIntent() != null) {
            String agreementName = getIntent().getStringExtra(KEY_AGREEMENT_NAME);
            if (!TextUtils.isEmpty(agreementName)) {
                mActionBar.setTitle(agreementName);
            }
            agreementCode = getIntent().getStringExtra(KEY_AGREEMENT_CODE);
            SharedPreferences sharedPreferences = App.Companion.requireInstance().getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
            // An empty or missing code skips both the cache read and the fetch, so no text is
            // shown.
            if(!TextUtils.isEmpty(agreementCode)) {
                String cachedContent = sharedPreferences.getString(agreementCode, null);
                // Cached text is shown first so the screen is not empty during the fetch; a
                // successful fetch later replaces it.
                if (!TextUtils.isEmpty(cachedContent)) {
                    contentView.setText(parseHtml(cachedContent));
                }
                // A fresh fetch starts on every onStart, including returns from the background.
                mFetchDisposable = new AgreementRequest().fetchAgreement(agreementCode)
                        .subscribe(this::onDetailLoaded, NativePrivacyDisplayActivity::handleError);
            }
        }

    }

    @Override
    public void onStop() {
        // Disposing stops onDetailLoaded and handleError from being called after the activity has
        // stopped. Clearing the field leaves the next onStart to start over.
        if (mFetchDisposable != null) {
            mFetchDisposable.dispose();
            mFetchDisposable = null;
        }
        super.onStop();
    }

    private void showAgreement(AgreementDetail detail) {
        // A missing result or missing content leaves the displayed text, including any cached
        // copy, and the cache itself unchanged.
        if (detail != null && detail.getResult() != null && detail.getResult().getContent() != null) {
            contentView.setText(parseHtml(detail.getResult().getContent()));
            // commit writes synchronously, so the next onStart finds this content in the cache.
            App.Companion.requireInstance().getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS)
                    .edit()
                    .putString(agreementCode, detail.getResult().getContent())
                    .commit();
        }
    }

    private void onDetailLoaded(AgreementDetail detail) throws Exception {
        // Posting to contentView runs showAgreement on the UI thread, whichever thread delivers
        // the result.
        contentView.post(() -> {
            showAgreement(detail);
        });
    }

    public static void handleError(Throwable error) throws Exception {
        // A failure is only logged, so the screen keeps the cached content if there was any.
        ShopErrorLog.logMessage(TAG, "fetch agreement failed: " + error);
    }

    public final void startImmersiveMode() {
        if (PatchProxy.applyVoid(null, this, NativePrivacyDisplayActivity.class, "6")) {
            return;
        }
        // 设置隐私协议页面沉浸式模式
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowFullscreen});
        // Only a theme without windowFullscreen gets the immersive setup.
        boolean isFullScreen = a.getBoolean(0, false);
        if (!isFullScreen) {
            ActivityHelper.applyImmersive(this, -1, true, true);
        }
        // The TypedArray is released once its single value has been read.
        a.recycle();
    }

    public final CharSequence parseHtml(String content) {
        Object obj = PatchProxy.applyOneRefs(content, this, NativePrivacyDisplayActivity.class, "4");
        if (obj != PatchProxyResult.class) {
            return (CharSequence) obj;
        }

        Spanned plainSpanned =  Html.fromHtml(content);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(plainSpanned);
        // Spans are collected once, up front, so replacing them in the loop does not change this
        // array.
        URLSpan[] urlSpans = spannableBuilder.getSpans(0, plainSpanned.length(), URLSpan.class);
        for (URLSpan span: urlSpans) {
            replaceUrlSpan(spannableBuilder, span);
        }
        return spannableBuilder;
    }


    public final void replaceUrlSpan(SpannableStringBuilder spannableBuilder, URLSpan span) {
        if (PatchProxy.applyVoidTwoRefs(spannableBuilder, span, this, NativePrivacyDisplayActivity.class, "5")) {
            return;
        }
        // Position and flags are read before removeSpan, since a removed span no longer reports
        // them.
        int start = spannableBuilder.getSpanStart(span);
        int end = spannableBuilder.getSpanEnd(span);
        int flag = spannableBuilder.getSpanFlags(span);
        ClickableSpan replacedSpan = null;

        // Codes "10" and "8" get links that open their URL with ACTION_VIEW; every other code gets
        // links that only log.
        if (!TextUtils.isEmpty(agreementCode) && (agreementCode.equals("10") || agreementCode.equals("8"))) {
            replacedSpan = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                        return;
                    }
                    if (!TextUtils.isEmpty(span.getURL())) {
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(span.getURL());
                        i.setData(content_url);
                        // Starting can fail, for example when no activity handles the URL; the
                        // exception is logged instead of propagating.
                        try {
                            startActivity(i);
                        } catch (Exception e) {
                            ShopErrorLog.logMessage("NativePrivacyDisPlayAct", "click url span cause exception: " +e.getMessage());
                        }

                    }
                }
            };
        } else {
            replacedSpan = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                        return;
                    }
                    if (!TextUtils.isEmpty(span.getURL())) {
                        // Only URLs containing PRIVACY_PAGE_URL log a fixed label; other links do
                        // nothing when tapped.
                        if (span.getURL().contains(PRIVACY_PAGE_URL)) {
                            LoggerProvider.getInstance().getLogger().log("商家APP三方SDK申明");
                        }
                    }
                }
            };
        }
        spannableBuilder.removeSpan(span);
        // The new span takes the old range and flags, so the link covers the same text it did in
        // the HTML.
        spannableBuilder.setSpan(replacedSpan, start, end, flag);
    }


}
