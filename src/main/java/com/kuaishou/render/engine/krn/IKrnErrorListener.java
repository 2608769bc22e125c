/*
 * Callback notified with the Throwable when a load fails.
 */
package com.kuaishou.render.engine.krn;

public interface IKrnErrorListener {
  void onLoadError(Throwable throwable);
}
