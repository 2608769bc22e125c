package app.callback4;

import android.net.Uri;

/**
 * 接收一个 Uri 的回调接口
 **/
public interface UriCallback {
    /**
     * The interface has a single abstract method, so a lambda can implement it.
     */
    void accept(Uri uri);
}
