// Share kit's Tach callback (outside code): told whether a Tach script's view was shown.
package com.kwai.share.tach.callback;

public interface IKwaiTKShowCallback {

    default void onShowFailed(Throwable error) {
    }
}
