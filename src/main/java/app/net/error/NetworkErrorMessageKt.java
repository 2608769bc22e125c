/*
 * Returns one fixed error message, whatever request is passed in.
 */
package app.net.error;

import com.kwai.kds.networkoptimize.prerequest.PreRequest;

public final class NetworkErrorMessageKt {
    public static String networkErrorText(PreRequest request) {
        return "网络连接错误，请检查网络设置";
    }
}
