package link;

import android.text.TextUtils;

import merchant.link.LinkResolver;

/**
 * First check of a scanned code: a code with no visible text has nothing to open, so it is taken
 * as handled here and the later resolvers never see it. Any other code is passed on.
 */
public class DefaultLinkResolver implements LinkResolver {

    @Override
    public boolean resolve(boolean isFromScan, String value) {
        return value == null || TextUtils.isEmpty(value.trim());
    }
}
