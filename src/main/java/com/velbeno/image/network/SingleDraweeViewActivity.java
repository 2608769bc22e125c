/*
 * Activity whose whole content is one SimpleDraweeView created in onCreate. The view is held in a
 * public field, which is null until onCreate has run.
 */
package com.velbeno.image.network;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kwai.robust.PatchProxy;

public class SingleDraweeViewActivity extends Activity
{
    public SimpleDraweeView draweeView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState,this,SingleDraweeViewActivity.class,"1") ) {
            return;
        }
        super.onCreate(savedInstanceState);

        draweeView = new SimpleDraweeView(this);
        setContentView(draweeView);
    }
}
