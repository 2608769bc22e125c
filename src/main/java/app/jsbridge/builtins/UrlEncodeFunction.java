/*
 * Script-callable function that URL-encodes its first argument, shared through the single
 * INSTANCE.
 */
package app.jsbridge.builtins;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.variable.JsFunction;

import java.net.URLEncoder;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 实现 URLEncode
 */
public final class UrlEncodeFunction implements JsFunction {
  public static final UrlEncodeFunction INSTANCE = new UrlEncodeFunction();

  @Override
  @Nullable
  public Object call2(@Nullable Object thisObj, @Nullable List<?> args) {
    Object apply = PatchProxy.applyTwoRefs(thisObj, args, this, UrlEncodeFunction.class, "1");
    if (apply != PatchProxyResult.class) {
      return apply;
    }
    // Only args.get(0) is read, and an empty list throws IndexOutOfBoundsException. A null list
    // becomes the text "null", which encodes to "null". The one-argument encode uses the platform
    // default charset.
    return URLEncoder.encode(String.valueOf(args == null ? null : args.get(0)));
  }
}
