package app.router3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kuaishou.krn.model.LaunchModel;

import java.io.Serializable;

/**
 * Opens a KRN page whose bundle is given by address (a bundleUrl query, used for bundles that
 * are not installed yet): the RN activity is started with the address in its launch extras so
 * the bundle is fetched before the page loads. Links without bundleUrl are not handled.
 */
public class KrnDownloadInterceptor implements UriInterceptor {

    @Override
    public boolean handle(Activity activity, Uri uri) {
        if (activity == null || uri == null || !uri.isHierarchical()) {
            return false;
        }
        String bundleUrl = uri.getQueryParameter("bundleUrl");
        if (TextUtils.isEmpty(bundleUrl) || TextUtils.isEmpty(uri.getQueryParameter("componentName"))) {
            return false;
        }
        LaunchModel model = new LaunchModel.Builder(KrnRouteInterceptor.parseKrnLaunchModel(uri))
                .putExtra("bundleUrl", bundleUrl)
                .build();
        Intent intent = new Intent();
        intent.setClassName(activity, KrnRouteInterceptor.KRN_ACTIVITY);
        intent.setData(uri);
        intent.putExtra(KrnRouteInterceptor.EXTRA_LAUNCH_MODEL, (Serializable) model);
        activity.startActivity(intent);
        return true;
    }
}
