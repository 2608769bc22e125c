package krnview;

import androidx.annotation.Nullable;

/**
 * A page that hosts a KRN view; native modules reach it to change what the page shows.
 */
public interface KrnFragment {

    /** Replaces the RN content with the page's error view; the cause may be null. */
    void showError(@Nullable Throwable cause);
}
