/*
 * Declares the callbacks through which the runtime reaches its host: error and event reporting,
 * logging, request providers, the downloader, React packages, URL opening, degrade handling,
 * preload bundles and lifecycle hooks. DefaultImpls holds static fallbacks for five members, each
 * taking the delegate as an explicit argument. Two of them route one reporting call into another
 * member of the same delegate, so what they do depends on how that delegate implements the target.
 */
package app.ixbetra;

import android.content.Context;
import app.download5.KrnDownloader;
import app.krnlog.LogSink;
import app.page.PageHost;
import app.preload.PreloadBundle;
import app.react.NsrViewPackage;
import app.ixbetra.AppInfo;
import com.kuaishou.krn.model.LaunchModel;
import krn.request.KrnRequestProvider;
import java.util.List;
import java.util.Map;

/** What the React-Native runtime asks of the app that hosts it. */
public interface HostDelegate {
    void reportException(Throwable th);

    boolean isImageFlagEnabled();

    List<KrnRequestProvider> getRequestProviders();

    KrnDownloader getDownloader();

    void onInit();

    void onDestroy();

    int getMode();

    void logPageEvent(String str);

    List<NsrViewPackage> getReactPackages();

    boolean openUrl(Context context, String str);

    boolean handleDegrade(PageHost pageHost, LaunchModel launchModel, String str);

    List<Map<String, String>> getExtraParams();

    List<PreloadBundle> getPreloadBundles();

    boolean isPreloadBundleEnabled();

    void logEvent(String str, String str2);

    void reportEvent(String str, String str2);

    void logStat(String str, String str2);

    void handleCaughtException(Throwable th);

    boolean isFeatureEnabled();

    String getExtraInfo();

    LogSink getLogSink();

    AppInfo getCommonParams();

    /** The default answers of the optional host members. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Mode 0: the normal (release) mode. */
        public static int getMode(HostDelegate delegate) {
            return 0;
        }

        public static void reportEvent(HostDelegate delegate, String key, String value) {
            // By default an event report is plain logging: key and value go unchanged to the same
            // delegate's logEvent.
            delegate.logEvent(key, value);
        }

        public static void handleCaughtException(HostDelegate delegate, Throwable th) {
            // By default a caught exception is reported through the same reportException path as
            // any other throwable.
            delegate.reportException(th);
        }

        public static boolean isFeatureEnabled(HostDelegate delegate) {
            // Off by default, so the feature stays disabled unless the host overrides it.
            return false;
        }

        public static String getExtraInfo(HostDelegate delegate) {
            return "";
        }
    }
}
