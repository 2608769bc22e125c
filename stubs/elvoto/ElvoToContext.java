// Bridge call context of the React-Native container: a bridge call made from a KRN page, which knows that page's launch model and its RN context.
package elvoto;

import androidx.annotation.Nullable;

import com.kuaishou.krn.model.LaunchModel;

public interface ElvoToContext {

    /** How the calling page was opened; null when unknown. */
    @Nullable
    LaunchModel getLaunchModel();

    /** The calling page's RN context (a MelvaNixContext on KRN pages); null when the page has none. */
    @Nullable
    Object getKrnContext();
}
