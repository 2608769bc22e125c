/*
 * Base activity that applies the large or normal text-size theme, inflates the subclass layout,
 * and binds views through one CompositeBinder. On create, the subclass supplies a binder built on
 * the window's decor view and refreshes its presenters, and only then is everything bound. On
 * destroy the composite is unbound before the platform teardown runs.
 */
package com.pingan.pabrlib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.pingan.pabrlib.FaceInitiator;
import com.pingan.pabrlib.R;
import com.pingan.pabrlib.binder.Binder;
import com.pingan.pabrlib.binder.CompositeBinder;

/**
 * Activities can extend this class to have their views automatically bound.
 */
public abstract class BaseBindingActivity extends Activity {

    public CompositeBinder binder = new CompositeBinder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle();

        int layoutId = getLayoutId();
        // A zero layout id stops setup early, so there is no content view, no binder is added and
        // nothing is bound.
        if (layoutId == 0) {
            return;

        }

        setContentView(layoutId);

        View view = getWindow().getDecorView();
        Binder b = createBinder(view);
        binder.add(b);

        updatePresenter();
        binder.bind();
    }

    public void setStyle() {
        if (FaceInitiator.getInstance().getFaceParam().isSuitableAging()) {
            setTheme(R.style.Default_Size_Big);
        } else {
            setTheme(R.style.Default_Size);
        }
    }

    /**
     * You must update every binder's presenter so that every binder can bind their view after binder.bind()
     */
    public abstract void updatePresenter();

    public abstract Binder createBinder(View view);

    public abstract int getLayoutId();

    @Override
    public void onDestroy() {
        binder.unbind();
        super.onDestroy();
    }
}
