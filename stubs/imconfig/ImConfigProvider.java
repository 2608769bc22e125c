// Outside code (the IM SDK's config access under its short name): the same settings holder as app.im.config.KwaiIMConfigProvider.
package imconfig;

import app.im.config.KwaiIMConfigProvider;

public final class ImConfigProvider {
    private ImConfigProvider() {
    }

    public static KwaiIMConfigProvider getInstance() {
        return KwaiIMConfigProvider.getInstance();
    }
}
