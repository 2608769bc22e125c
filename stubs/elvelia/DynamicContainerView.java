// Script-view SDK (outside code): a view that hosts a dynamic (script-built) page or component and takes method calls into it.
package elvelia;

import androidx.annotation.Nullable;

import jsbridge.ContinuationCallback;

public interface DynamicContainerView {
    /** The view that holds the built content. */
    Object getContainer();

    /** Calls a method of the hosted script with JSON params; the result, or null when nothing ran. */
    Object callMethod(String method, @Nullable String params, @Nullable ContinuationCallback callback);
}
