/*
 * Extends the platform media controller so that an optional support action bar and a caller-filled
 * list of views follow its visibility. show(int) also shows the action bar. hide() hides the
 * action bar and sets each listed view to GONE. setSupportActionBar makes a newly attached bar
 * match whether the controller is showing at that moment.
 */
package com.kuaishou.merchant.core.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.kwai.robust.PatchProxy;

import java.util.ArrayList;

public class AndroidMediaController extends MediaController {

    /**
     * Views to hide on the next hide(). The list is emptied afterwards, so callers must add views
     * again after every hide.
     */
    public ArrayList<View> views = new ArrayList<>();
    public ActionBar actionBar;

    public AndroidMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AndroidMediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
        init(context);
    }

    public AndroidMediaController(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void hide() {
        if (PatchProxy.applyVoid(null, this, AndroidMediaController.class, "3")) {
            return;
        }
        super.hide();
        if(actionBar!=null) {
            actionBar.hide();
        }
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
        views.clear();

    }

    /**
     * A null bar detaches the current one; otherwise the bar's visibility is set at once to match
     * isShowing().
     */
    public void setSupportActionBar(@Nullable ActionBar actionBar) {
        if (PatchProxy.applyVoidOneRefs(actionBar, this, AndroidMediaController.class, "1")) {
            return;
        }
        this.actionBar = actionBar;
        if (actionBar == null) {
            return;
        }
        if (isShowing()) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    @Override
    public void show(int timeout) {
        if (PatchProxy.isSupport(AndroidMediaController.class) && PatchProxy.applyVoidOneRefs(Integer.valueOf(timeout), this, AndroidMediaController.class, "2")) {
            return;
        }
        super.show(timeout);
        if (actionBar != null) {
            actionBar.show();
        }
    }

    public final void init(Context context) {
    }

}
