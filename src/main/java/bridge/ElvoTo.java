package bridge;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.kuaishou.krn.listener.KrnRequestListener;
import com.kuaishou.krn.model.LaunchModel;

import java.util.Map;

/**
 * The host's bridge to the KRN (React Native) runtime, handed to the render containers through
 * their engine config. A KRN container asks it for a container view, binds the page url and params
 * to it, loads the page into it and later updates its props or destroys it.
 */
public interface ElvoTo {

    /** Told when a page could not be loaded. */
    interface LoadErrorCallback {
        void onError(Throwable throwable);
    }

    /** A container view for a full page. */
    ViewGroup createContainer(FragmentActivity activity);

    /** A container view for a widget or cover, transparent to the page below. */
    ViewGroup createTransparentContainer(FragmentActivity activity);

    void bindContainer(ViewGroup container, String url, Map<String, Object> pageParams);

    void loadPage(ViewGroup container, FragmentActivity activity, LifecycleOwner owner,
            LaunchModel launchModel, KrnRequestListener listener, LoadErrorCallback errorCallback);

    void updateProps(ViewGroup container, Bundle props);

    void destroyContainer(ViewGroup container);

    /** The loaded version of the bundle, 0 when it is not known. */
    int getBundleVersion(String bundleId);
}
