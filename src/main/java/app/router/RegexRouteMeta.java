/*
 * Route whose uri is a regular expression, compiled on first request and then cached in pattern.
 */
package app.router;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.regex.Pattern;

/**
 * 正则匹配的路由，缺少 ^ 时自动补上
 *
 */
public class RegexRouteMeta extends RouteMeta {
  public static final String REGEX_PREFIX = "^";

  public Pattern pattern;

  public Pattern getPattern() {
    Object proxyResult = PatchProxy.apply(null, this, RegexRouteMeta.class, "1");
    if (proxyResult != PatchProxyResult.class) { return (Pattern) proxyResult; }
    if (pattern != null) {
      return pattern;
    }

    // Anchors the match to the start because callers use find(). For example, uri "shop/\d+" is
    // rewritten in place to "^shop/\d+".
    if (!uri.startsWith(REGEX_PREFIX)) {
      uri = REGEX_PREFIX + uri;
    }

    pattern = Pattern.compile(uri);

    return pattern;
  }

}
