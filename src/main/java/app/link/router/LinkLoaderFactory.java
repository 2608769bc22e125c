/*
 * Chooses which LinkDialog should open a link schema by matching the schema's prefix against three
 * fixed schemes. The KRN and shop-react schemes share one loader type, and the merchant scheme
 * gets PriroRioDialog. Anything else, including null, yields null, which lets the caller fall back
 * to its own loader.
 */
package app.link.router;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.collections.StringUtils2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.link.loader.LinkDialog;
import app.merchant.PriroRioDialog;

public final class LinkLoaderFactory {

  @NotNull
  public static final LinkLoaderFactory INSTANCE = new LinkLoaderFactory();

  @NotNull
  public static final String KRN_SCHEME = "kwai://krn";

  @NotNull
  public static final String SHOP_REACT_SCHEME = "ksshop://kds/react";

  @NotNull
  public static final String MERCHANT_SCHEME = "kwaimerchant://shoplink";

  // Picks a loader by the schema's prefix; null when no prefix matches.
  @JvmStatic
  @Nullable
  public static final LinkDialog createLoader(@Nullable String schema) {
    Object apply = PatchProxy.applyOneRefs(schema, null, LinkLoaderFactory.class, "1");
    if (apply != PatchProxyResult.class) {
      return (LinkDialog) apply;
    }
    boolean isKrn = schema != null && StringUtils2.startsWith(schema, KRN_SCHEME, false, 2, null);
    boolean isShopReact = !isKrn && (schema != null && StringUtils2.startsWith(schema, SHOP_REACT_SCHEME, false, 2, null));
    if (isKrn || isShopReact) {
      return new com.kuaishou.link.loader.KrnLinkLoader();
    }
    if (schema != null && StringUtils2.startsWith(schema, MERCHANT_SCHEME, false, 2, null)) {
      return new PriroRioDialog();
    }
    return null;
  }
}
