package result;

import android.net.Uri;

import com.velbeno.image.ImageInitParams;

/**
 * Stops image requests that can never load: an empty URL or a scheme that no fetcher serves.
 */
public class ResultInterceptor implements ImageInitParams.RequestInterceptor {

    @Override
    public boolean intercept(String url) {
        if (url == null || url.trim().isEmpty()) {
            return true;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        if (scheme == null) {
            return false;
        }
        switch (scheme.toLowerCase()) {
            case "http":
            case "https":
            case "file":
            case "content":
            case "asset":
            case "res":
            case "data":
                return false;
            default:
                return true;
        }
    }
}
