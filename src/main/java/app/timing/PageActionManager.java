package app.timing;

import android.app.Activity;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.kuaishou.webkit.ValueCallback;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.manager.c_2;

/**
 * The page actions (open, back, close) of a web page that the app builds for its own pages, and the
 * page's picture request that such a page answers with the picture picked for it.
 */
public class PageActionManager extends c_2 {

    /** The page's pending picture request. */
    @Nullable
    public ValueCallback<Uri[]> pictureCallback;

    public PageActionManager(@Nullable Activity activity, @Nullable YodaBaseWebView webView) {
        super(activity, webView);
    }

    public void onPicturePicked(Uri uri) {
        answerPicture(new Uri[]{uri});
    }

    public void onPicturePickFailed() {
        answerPicture(new Uri[0]);
    }

    private void answerPicture(Uri[] uris) {
        ValueCallback<Uri[]> callback = pictureCallback;
        pictureCallback = null;
        if (callback != null) {
            callback.onReceiveValue(uris);
        }
    }
}
