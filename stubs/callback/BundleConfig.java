// Outside code: the switch-config SDK's callback for an update from JSON; told once the update has been applied or has failed.
package callback;

import androidx.annotation.Nullable;

public interface BundleConfig {

    /** The update was applied. */
    void onSuccess();

    /** The update could not be applied. */
    void onFailure(@Nullable Throwable error);
}
