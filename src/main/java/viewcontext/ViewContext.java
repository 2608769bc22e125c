package viewcontext;

import android.content.Context;

/**
 * Where a card element lives: the Android context of its page and the id of the card bundle.
 */
public class ViewContext {

    private final Context context;
    private final String bundleId;

    public ViewContext(Context context, String bundleId) {
        this.context = context;
        this.bundleId = bundleId;
    }

    public Context getContext() {
        return context;
    }

    public String getBundleId() {
        return bundleId;
    }
}
