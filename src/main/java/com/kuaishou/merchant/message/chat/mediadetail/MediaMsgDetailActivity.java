/*
 * Opens a full-screen detail page for a chat media message. openActivity parks the message in
 * UnserializableRepo, packs its id, seq, target and the tapped item's rect into extras, and starts
 * the activity without a transition. onCreate makes the status bar transparent, sizes the status
 * bar spacer, and hands the same extras to a MediaDetailFragment. finish also suppresses the exit
 * transition.
 */
package com.kuaishou.merchant.message.chat.mediadetail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.config3.LayoutIds;
import app.config3.ViewIds;

import com.kuaishou.merchant.core.base.BaseFragmentActivity;
import com.kuaishou.merchant.core.mvp.util.unserializable.UnserializableRepo;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.velbeno.utility.TextUtils;

import common.ActivityHelper;
import common.ScreenUtils;

import release.Releasable;

public class MediaMsgDetailActivity extends BaseFragmentActivity {

    public static final String  EXTRA_BUNDLE_ID_KEY                     = "EXTRA_BUNDLE_ID_KEY";

    public static final String  EXTRA_KEY_INIT_SEQ                      = "EXTRA_KEY_INIT_SEQ";

    public static final String  EXTRA_KEY_ITEM_VIEW_RECT                = "EXTRA_KEY_ITEM_VIEW_RECT";

    public static final String  EXTRA_KEY_SUBBIZ                        = "EXTRA_KEY_SUBBIZ";

    public static final String ETXRA_KEY_TARGET_TYPE = "ETXRA_KEY_TARGET_TYPE";

    public static final String ETXRA_KEY_TARGET_ID = "ETXRA_KEY_TARGET_ID";

    public static void openActivity(
            @NonNull BaseFragmentActivity activity,
            @NonNull Rect itemViewRect,
            @NonNull KwaiMsg msg){
        if (PatchProxy.applyVoidThreeRefs(activity, itemViewRect, msg, null, MediaMsgDetailActivity.class, "1")) {
            return;
        }
        Bundle bundle = new Bundle();
        // The message itself is not put in the Bundle; it is stored in UnserializableRepo against
        // this activity, and only the returned id travels in the extras.
        int id = UnserializableRepo.put(new MsgReference(msg),activity);
        bundle.putInt(EXTRA_BUNDLE_ID_KEY,id);
        bundle.putParcelable(EXTRA_KEY_ITEM_VIEW_RECT,itemViewRect);
        bundle.putLong(EXTRA_KEY_INIT_SEQ,msg.getSeq());
        // When TextUtils.k returns true for the message's subBiz, "MERCHANT" is stored instead.
        bundle
                .putString(EXTRA_KEY_SUBBIZ, TextUtils.k(msg.getSubBiz()) ?
                        "MERCHANT" : msg.getSubBiz());

        bundle.putInt(ETXRA_KEY_TARGET_TYPE,msg.getTargetType());
        bundle.putString(ETXRA_KEY_TARGET_ID,msg.getTarget());

        Intent intent = new Intent(activity,MediaMsgDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        // Zero enter and exit animations turn off the default activity transition.
        activity.overridePendingTransition(0, 0);
    }

    public final void applyStatusBarHeight() {
        if (PatchProxy.applyVoid(null, this, MediaMsgDetailActivity.class, "3")) {
            return;
        }
        View statusBarLayout = findViewById(ViewIds.STATUS_BAR_SPACE);
        View contentLayout = findViewById(ViewIds.CONTENT_CONTAINER);

        ViewGroup.LayoutParams layoutParams = statusBarLayout.getLayoutParams();
        // The height is set in place on the spacer's existing LayoutParams object.
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);

        contentLayout.requestLayout();
    }

    @Override
    public void finish() {
        if (PatchProxy.applyVoid(null, this, MediaMsgDetailActivity.class, "4")) {
            return;
        }
        // The pending transition is overridden after super.finish so that closing also runs
        // without animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, MediaMsgDetailActivity.class, "2")) {
            return;
        }
        super.onCreate(savedInstanceState);

        ActivityHelper.setStatusBarColor(this, Color.TRANSPARENT, false);

        setContentView(LayoutIds.ACTIVITY_MEDIA_DETAIL);

        applyStatusBarHeight();

        Fragment fragment = new MediaDetailFragment();
        // The launch extras are forwarded unchanged, so the fragment reads the keys defined above.
        fragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss avoids an exception if the activity state has already been saved
        // when the commit runs.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
    }


    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public boolean isCustomImmersiveMode() {
        return true;
    }

    /**
     * Wraps the message so it can be stored in UnserializableRepo; release drops the reference so
     * the message is no longer held.
     */
    public static final class MsgReference implements Releasable {
        public KwaiMsg msg;

        public MsgReference(KwaiMsg msg) {
            this.msg = msg;
        }

        @Override
        public void release() {
            msg = null;
        }
    }
}
