package app.router3;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kuaishou.base_rn.init.page.KwaiRnActivity;
import com.kuaishou.krn.model.LaunchModel;

/**
 * Opens React-Native pages: a URI such as {@code ksshop://krn?bundleId=X&componentName=Y&title=Z}
 * starts the RN page of the bundle and component, with the other query parameters as its initial
 * properties. URIs without a bundle id or component name are left to the next interceptor.
 */
public class KrnRouteInterceptor implements UriInterceptor {

    public static final String KEY_BUNDLE_ID = "bundleId";
    public static final String KEY_COMPONENT_NAME = "componentName";
    public static final String KEY_TITLE = "title";

    @Override
    public boolean handle(Activity activity, Uri uri) {
        return handleWithExtras(activity, uri, null);
    }

    /** Like {@link #handle}, with the extras of the route request added to the initial properties. */
    public boolean handleWithExtras(@Nullable Activity activity, @Nullable Uri uri, @Nullable Bundle extras) {
        if (activity == null || !isKrnUri(uri)) {
            return false;
        }
        LaunchModel launchModel = parseKrnLaunchModel(uri);
        if (extras != null) {
            launchModel.getInitialProperties().putAll(extras);
        }
        KwaiRnActivity.start(activity, launchModel);
        return true;
    }

    /** Whether the URI names both a bundle and a component. */
    public static boolean isKrnUri(@Nullable Uri uri) {
        if (uri == null || uri.isOpaque()) {
            return false;
        }
        return !TextUtils.isEmpty(uri.getQueryParameter(KEY_BUNDLE_ID))
                && !TextUtils.isEmpty(uri.getQueryParameter(KEY_COMPONENT_NAME));
    }

    /** The launch model described by the URI's query parameters. */
    public static LaunchModel parseKrnLaunchModel(Uri uri) {
        LaunchModel.Builder builder = new LaunchModel.Builder();
        if (uri == null || uri.isOpaque()) {
            return builder.build();
        }
        builder.setBundleId(uri.getQueryParameter(KEY_BUNDLE_ID))
                .setComponentName(uri.getQueryParameter(KEY_COMPONENT_NAME))
                .setTitle(uri.getQueryParameter(KEY_TITLE));
        for (String name : uri.getQueryParameterNames()) {
            if (KEY_BUNDLE_ID.equals(name) || KEY_COMPONENT_NAME.equals(name) || KEY_TITLE.equals(name)) {
                continue;
            }
            String value = uri.getQueryParameter(name);
            if (value != null) {
                builder.addParam(name, value);
            }
        }
        return builder.build();
    }
}
