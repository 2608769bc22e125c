/*
 * Ties a presenter's life to one fragment's view. The constructor registers lifecycle callbacks on
 * the fragment's FragmentManager. The presenter is then created from the factory when the view
 * exists and destroyed when the view goes away, after which the callbacks unregister themselves.
 * bindModel can also create the presenter on demand and passes the model to it, unpacking lists
 * into separate bind arguments. With no FragmentManager at construction, no callbacks are
 * registered, so the presenter is created only through bindModel and is not destroyed
 * automatically.
 */
package app.log7;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;

import java.util.List;

public class FragmentPresenterBinder {

    public final Fragment fragment;
    public final PresenterFactory factory;
    public PresenterV2 presenter;

    public FragmentPresenterBinder(Fragment fragment, PresenterFactory factory) {
        this.fragment = fragment;
        this.factory = factory;

        // listen to fragment lifecycle, and create presenter after create view
        FragmentManager manager = fragment.getFragmentManager();
        if (manager != null) {
            registerLifecycleCallbacks(manager);
        }
    }

    /**
     * Passing false limits the callbacks to fragments of this manager, excluding their child
     * fragments. Callbacks for other fragments are filtered by identity below.
     */
    public final void registerLifecycleCallbacks(@NonNull final FragmentManager manager) {
        if (PatchProxy.applyVoidOneRefs(manager, this, FragmentPresenterBinder.class, "3")) return;
        manager.registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v,
                                                      Bundle savedInstanceState) {
                        if (PatchProxy.applyVoidFourRefs(fm, f, v, savedInstanceState, this, getClass(), "1")) return;
                        super.onFragmentViewCreated(fm, f, v, savedInstanceState);

                        // do nothing when another fragment's view is created.
                        if (f != fragment) return;
                        createPresenter();
                    }

                    @Override
                    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                        if (PatchProxy.applyVoidTwoRefs(fm, f, this, getClass(), "2")) return;
                        super.onFragmentViewDestroyed(fm, f);

                        // nothing when another fragment's view is destroyed.
                        if (f != fragment) return;
                        destroyPresenter();
                        // After unregistering, a later view recreation for the same fragment no
                        // longer creates a presenter automatically.
                        manager.unregisterFragmentLifecycleCallbacks(this);
                    }
                }, false);
    }

    @SuppressLint("RestrictedApi")
    public final void createPresenter() {
        if (PatchProxy.applyVoid(null, this, FragmentPresenterBinder.class, "2")) return;
        // Checked on every call, even when a presenter already exists. A missing view throws
        // IllegalStateException, for example when bindModel runs before the view is created.
        Preconditions.checkState(fragment.getView() != null, "create presenter 时，fragment 必须有 view");

        // A second call keeps the existing presenter rather than creating another.
        if (presenter == null) {
            presenter = factory.createPresenter();
            presenter.create(fragment.getView());
        }
    }

    public final void destroyPresenter() {
        if (PatchProxy.applyVoid(null, this, FragmentPresenterBinder.class, "4")) return;
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    public void bindModel(Object model) {
        if (PatchProxy.applyVoidOneRefs(model, this, FragmentPresenterBinder.class, "1")) return;
        createPresenter();

        // A List becomes an argument array, an array is passed as is, and any other object is a
        // single argument.
        if (model instanceof List) {
            presenter.bind(((List) model).toArray());
        } else if (model.getClass().isArray()) {
            presenter.bind((Object[]) model);
        } else {
            presenter.bind(model);
        }
    }

    /**
     * Supplies a new presenter whenever the binder has none. The result must not be null, since
     * create is called on it immediately.
     */
    public interface PresenterFactory {

        @NonNull
        PresenterV2 createPresenter();
    }
}
