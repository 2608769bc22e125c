// Web bridge call context of the web container: a bridge call made from a web page, which knows that page's launch model.
package elvoto;

import androidx.annotation.Nullable;

import com.kwai.yoda.model.LaunchModel;

public interface ElvoToContext {

    /** How the calling page was opened; null when unknown. */
    @Nullable
    LaunchModel getLaunchModel();
}
