/*
 * Provides tabs backed by PageContainer pages: createTabView builds a container for a URL and
 * wraps it in a ContainerHolder, which exposes the container's view and can push saved state back
 * into the page. Lifecycle, memory and login events are forwarded, with this plugin as argument,
 * to AppLifecycleHelper and LoginNotifier. clearTabs and the holder's bind callbacks have empty
 * bodies.
 */
package app.errorreport;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.merchant.core.model.AccountInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;

import app.render2.PageContainer;
import app.render2.PageContainerFactory;

import app.account.AppLifecycleHelper;
import app.account.LoginNotifier;
import app.account.TabContainer;
import app.account.TabViewHelper;

public class ShopContainerPlugin implements TabContainer {

    @Override
    public void clearTabs() {

    }

    @Override
    public TabHolder createTabView(FragmentActivity activity, String url) {
        Object result = PatchProxy.applyTwoRefs(activity, url, this, ShopContainerPlugin.class, "1");
        if (result != PatchProxyResult.class) {
            return (TabHolder) result;
        }
        // The page starts with an empty parameter map; saved state reaches it later through
        // ContainerHolder.restoreState.
        PageContainer pageContainer = PageContainerFactory.create(activity, url, new HashMap<>());
        return new ShopContainerPlugin.ContainerHolder(pageContainer);
    }

    @Override
    public void onAppCreate(Application application) {
        AppLifecycleHelper.onAppCreate(this, application);
    }

    @Override
    public void attachContext(Context context) {
        AppLifecycleHelper.attachContext(this, context);
    }

    @Override
    public void onTerminate() {
        AppLifecycleHelper.handleTerminate(this);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AppLifecycleHelper.onConfigChanged(this, configuration);
    }

    @Override
    public void onLoginInfoChange(AccountInfo loginInfo) {
        LoginNotifier.notifyLogin(this, loginInfo);
    }

    @Override
    public void onLogout() {
        LoginNotifier.notifyLogout(this);
    }

    @Override
    public void onLowMemory() {
        AppLifecycleHelper.handleLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        AppLifecycleHelper.handleTrimMemory(this, level);
    }

    /**
     * Holds one PageContainer and remembers the last view it handed out; restoreState depends on
     * that remembered view, so getView must have returned a non-null view before any state can be
     * restored.
     */
    public static class ContainerHolder implements TabHolder {
        public PageContainer pageHost;
        /**
         * Stays null until getView obtains a non-null container view, and changes only on a later
         * successful getView.
         */
        public View contentView = null;

        public ContainerHolder(PageContainer pageHost) {
            this.pageHost = pageHost;
        }

        @androidx.annotation.Nullable
        @Override
        public View getView() {
            Object result = PatchProxy.apply(null, this, ContainerHolder.class, "1");
            if (result != PatchProxyResult.class) {
                return (View) result;
            }
            // A missing container, or a container without a view, returns null and leaves any
            // earlier contentView as it was.
            if (pageHost == null) {
                return null;
            }
            ViewGroup view = pageHost.getContainerView();
            if (view == null) {
                return null;
            }
            contentView = view;
            return view;
        }

        @Override
        public void onBind() {

        }

        @Override
        public void onUnbind() {

        }

        @Override
        public PublishSubject getSubject() {
            return TabViewHelper.getSubject(this);
        }

        @Override
        public void restoreState(Bundle savedInstanceState) {
            if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ContainerHolder.class, "2")) {
                return;
            }
            // Without a host or an earlier successful getView there is no view to update, so the
            // saved state is dropped.
            if (pageHost == null || contentView == null) {
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            final String data = savedInstanceState.getString("data");
            // Bundle.getInt yields 0 when the key is absent, so a refresh number of 0 is treated
            // the same as no refresh number.
            final int refreshNumber = savedInstanceState.getInt("refreshNumber");
            if (data != null) {
                params.put("data", data);
            }
            if (refreshNumber != 0) {
                params.put("refreshNumber", refreshNumber);
            }
            // Only keys with values are sent: a bundle holding data "x" and no refreshNumber
            // produces the map {data=x}, and an empty bundle sends an empty map.
            pageHost.updateData(contentView, params);
        }
    }
}
