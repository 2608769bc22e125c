/*
 * Turns a URL's query string into a LaunchModel. Defaults are set first: automatic page-show
 * collection is off and engine sharing is on. Each query parameter is then matched against four
 * known keys; a match overrides a builder field, and any other key is stored as an extra, so a URL
 * can turn autoPageShow back on.
 */
package krn.launch;

import android.net.Uri;
import android.text.TextUtils;

import com.kuaishou.krn.model.LaunchModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.UriQueryUtils;

public class LaunchModelParser {

    public static LaunchModel parseLaunchModel(String urlStr) {
        Object o = PatchProxy.applyOneRefs(urlStr, null, LaunchModelParser.class,
            "1");
        if (o != PatchProxyResult.class) {
            return (LaunchModel) o;
        }
        // For example, ?bundleId=shop&autoPageShow=TRUE&x=1 sets the bundle id to shop, turns
        // autoPageShow on and adds the extra x=1.
        Uri uri = Uri.parse(urlStr);
        LaunchModel.Builder builder = new LaunchModel.Builder();
        // 默认不自动收集Page View事件
        builder.setAutoPageShow(false);
        builder.setEnableShareEngine(true);
        // Known query keys map to builder fields, the others are passed on as they are
        for (String key : UriQueryUtils.getQueryParameterNames(uri)) {
            String value = UriQueryUtils.getQueryParameter(uri, key);
            if (TextUtils.equals(key, "bundleId")) {
                builder.setBundleId(value);
            } else if (TextUtils.equals(key, "componentName")) {
                builder.setComponentName(value);
            } else if (TextUtils.equals(key, "autoPageShow")) {
                // Boolean.parseBoolean ignores case and gives false for null or any other text, so
                // autoPageShow=yes turns it off.
                builder.setAutoPageShow(Boolean.parseBoolean(value));
            } else if (TextUtils.equals(key, "forceShareEngine")) {
                builder.setForceShareEngine(Boolean.parseBoolean(value));
            } else {
                builder.putExtra(key, value);
            }
        }

        return builder.build();
    }
}
