/*
 * Debug panel that inflates its own layout and shows the lists returned by the KwaiIMManager
 * sub-business calls, formatted through infoFormat. init inflates the layout, binds the three text
 * views and fills the info text once. The refresh button re-reads the lists, and the hide button
 * removes the panel from layout with GONE.
 */
package com.kuaishou.merchant.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import layout.ViewInflater;

import com.kwai.imsdk.KwaiIMManager;
import com.kwai.robust.PatchProxy;

import views.ViewFinder;

import app.config3.ViewIds;
import app.config3.LayoutIds;

import lifecycle.ActivityLifecycleListener;

public class IMDebugConversationView extends LinearLayout implements ActivityLifecycleListener {
    public Context context;
    /**
     * Holds five %s slots filled in order by refreshInfo, so the argument count there must match.
     */
    public String infoFormat = "support subbiz = %s \n mount subbiz = %s \n sdk getSubBizList = %s \n sdk getValidSubBizList = %s \n sdk getSupportSubBizList = %s";

    public TextView refreshButton;
    public TextView hideButton;
    public TextView infoTextView;

    public IMDebugConversationView(Context context) {
        this(context, null);
    }

    public IMDebugConversationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMDebugConversationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, IMDebugConversationView.class, "2")) {
            return;
        }

        this.context = context;
        // Inflation must come before bindViews, since the text views are looked up inside the
        // inflated layout.
        ViewInflater.inflate(context, LayoutIds.debugConversation, this);
        bindViews(this);

        // Runs after bindViews because it writes into infoTextView, which is null until then.
        refreshInfo();

        refreshButton.setOnClickListener(this::onRefreshClicked);
        hideButton.setOnClickListener(this::onHideClicked);
    }

    @Override
    public void bindViews(View parent) {
        if (PatchProxy.applyVoidOneRefs(parent, this, IMDebugConversationView.class, "1")) {
            return;
        }

        refreshButton = (TextView) ViewFinder.findView(parent, ViewIds.debugRefresh);
        hideButton = (TextView) ViewFinder.findView(parent, ViewIds.debugHide);
        infoTextView = (TextView) ViewFinder.findView(parent, ViewIds.debugInfo);
    }

    private void onRefreshClicked(View view) {
        refreshInfo();
    }

    private void onHideClicked(View view) {
        // Nothing in this class makes the panel visible again.
        setVisibility(GONE);
    }

    public final void refreshInfo() {
        if (PatchProxy.applyVoid(null, this, IMDebugConversationView.class, "3")) {
            return;
        }

        // Values are read again on each call, so a refresh shows the SDK's current lists.
        String info = String.format(infoFormat,
                "",
                "",
                KwaiIMManager.getSubBizList(),
                KwaiIMManager.getValidSubBizList(),
                KwaiIMManager.getSupportSubBizList());
        infoTextView.setText(info);
    }
}
