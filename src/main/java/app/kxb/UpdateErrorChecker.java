/*
 * Decides whether an update failure means the bundle cannot be used. For a KxbException it is true
 * only when the raw load result has status 1 and its bundle response asks for an upgrade to be
 * handled. For a KskException only code 30000 with sub-code 31000 counts. Anything else, null
 * included, is false.
 */
package app.kxb;

import com.kwai.kop.pecan.model.KskException;
import com.kwai.kxb.network.model.BundleResponse;
import com.kwai.kxb.update.log.KxbException;

import load.LoadResult;

import org.jetbrains.annotations.Nullable;

public final class UpdateErrorChecker {
  public static final boolean isBundleUnavailable(@Nullable Throwable t) {
    if (t instanceof KxbException) {
      LoadResult rawResponse = ((KxbException) t).getRawResponse();
      boolean isCompat = false;
      // A missing raw result or any other status falls through to the final false.
      if (rawResponse != null && rawResponse.getStatus() == 1) {
        LoadResult rawResponse2 = ((KxbException) t).getRawResponse();
        if (rawResponse2 != null) {
          BundleResponse bundleResponse2 = rawResponse2.getResponse();
          if (bundleResponse2 != null && bundleResponse2.getShouldHandleUpgrade()) {
            isCompat = true;
          }
        }
        return isCompat;
      }
    } else if (t instanceof KskException
        && ((KskException) t).getCode() == 30000
        && ((KskException) t).getSubCode() == 31000) {
      return true;
    }
    return false;
  }
}
