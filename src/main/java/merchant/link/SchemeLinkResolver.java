/*
 * Opens app-scheme links directly. A non-empty value starting with either of two fixed scheme
 * prefixes is handed to SchemeIntentHelper.openScheme with the stored Context and reported as
 * handled; anything else returns false. Each method first defers to PatchProxy when it supplies a
 * result.
 */
package merchant.link;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kuaishou.merchant.core.util.SchemeIntentHelper;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SchemeLinkResolver implements LinkResolver {

  public Context context;

  public SchemeLinkResolver(Context context) {
    this.context = context;
  }

  @Override
  public boolean resolve(boolean isScan, String value) {
    if (PatchProxy.isSupport(SchemeLinkResolver.class)) {
      Object result = PatchProxy.applyTwoRefs(isScan, value, this, SchemeLinkResolver.class, "1");
      if (result != PatchProxyResult.class) {
        return (boolean) result;
      }
    }

    // TextUtils.isEmpty also returns true for null, so the prefix checks below never receive a
    // null value.
    if (TextUtils.isEmpty(value)) {
      return false;
    }


    // Both prefix tests are exact and case-sensitive, so an upper-case scheme or a leading space
    // is not taken.
    if (isKwaiScheme(value) || isKsShopScheme(value)) {
      SchemeIntentHelper.openScheme(context, value);
      return true;
    }

    return false;
  }

  public final boolean isKwaiScheme(@NonNull String onelink) {
    Object result = PatchProxy.applyOneRefs(onelink, this, SchemeLinkResolver.class, "2");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }
    String scheme = "kwai://";
    if (onelink.startsWith(scheme)) {
      return true;
    }
    return false;
  }

  public final boolean isKsShopScheme(@NonNull String onelink) {
    Object result = PatchProxy.applyOneRefs(onelink, this, SchemeLinkResolver.class, "3");
    if (result != PatchProxyResult.class) {
      return (boolean) result;
    }
    String scheme = "ksshop://";
    if (onelink.startsWith(scheme)) {
      return true;
    }
    return false;
  }
}
