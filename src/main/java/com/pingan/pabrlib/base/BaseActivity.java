/*
 * FragmentActivity base that picks the text-size theme, inflates the subclass layout and passes
 * the inflated root to initView.
 */
package com.pingan.pabrlib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pingan.pabrlib.FaceInitiator;
import com.pingan.pabrlib.R;

public abstract class BaseActivity extends FragmentActivity {
    public static final String TAG = "BaseActivity";

    public View contentView;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme must be set before inflation so the layout picks up its size attributes.
        setStyle();
        int layoutId = getLayoutId();
        // A zero layout id leaves the activity without content, and initView is never called.
        if (layoutId == 0) {
            return;
        }
        // With a null parent, the root element's layout_ attributes are not turned into layout
        // params.
        contentView = LayoutInflater.from(this)
                .inflate(layoutId, null);
        setContentView(contentView);
        initView(contentView);
    }

    public void setStyle() {
        if (FaceInitiator.getInstance().getFaceParam().isSuitableAging()) {
            setTheme(R.style.Default_Size_Big);
        } else {
            setTheme(R.style.Default_Size);
        }
    }
}
