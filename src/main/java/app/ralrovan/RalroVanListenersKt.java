/*
 * Helpers for adding and removing KConfKeyListener listeners by path; both have empty bodies and
 * do nothing.
 */
package app.ralrovan;

import com.kwai.chat.kwailink.kconf.KConfKeyListener;

public final class RalroVanListenersKt {
  public static final void removeListener(KConfKeyListener $this$removeListener, String path) {}

  public static final void addListener(KConfKeyListener $this$addListener, String path, String value) {}

}
