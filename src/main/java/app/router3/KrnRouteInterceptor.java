package app.router3;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.kuaishou.base_rn.init.page.KwaiRnActivity;
import com.kuaishou.krn.model.LaunchModel;

import krn.launch.LaunchModelParser;

/**
 * Opens a KRN page from a link such as ksshop://krn?bundleId=...&componentName=...: the query
 * becomes the page's launch model and the full-screen RN activity is started with it. Links
 * without a bundle id and a component name are left to the next interceptor.
 */
public class KrnRouteInterceptor implements UriInterceptor {

    public static final String KRN_ACTIVITY = "com.kuaishou.base_rn.init.page.KwaiRnActivity";
    public static final String EXTRA_LAUNCH_MODEL = "rn_launch_model";

    public static LaunchModel parseKrnLaunchModel(Uri uri) {
        return LaunchModelParser.parseLaunchModel(uri.toString());
    }

    public static boolean isKrnPageUri(Uri uri) {
        return uri != null && uri.isHierarchical()
                && !TextUtils.isEmpty(uri.getQueryParameter("bundleId"))
                && !TextUtils.isEmpty(uri.getQueryParameter("componentName"));
    }

    @Override
    public boolean handle(Activity activity, Uri uri) {
        return handleWithExtras(activity, uri, null);
    }

    /** Like handle(); string extras of the route request are added to the page's launch extras. */
    public boolean handleWithExtras(Activity activity, Uri uri, Bundle extras) {
        if (activity == null || !isKrnPageUri(uri)) {
            return false;
        }
        LaunchModel model = parseKrnLaunchModel(uri);
        if (extras != null && !extras.isEmpty()) {
            LaunchModel.Builder builder = new LaunchModel.Builder(model);
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    builder.putExtra(key, (String) value);
                }
            }
            model = builder.build();
        }
        // The page's own start: full screen, or the multi-tab container when the model asks for it.
        KwaiRnActivity.start(activity, model);
        return true;
    }
}
