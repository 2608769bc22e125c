/*
 * Callback that takes an optional string; destroy does nothing unless an implementer overrides it.
 */
package com.kuaishou.render.engine.communication.interfaces;

import androidx.annotation.Nullable;

public interface IListener {
  @Nullable
  void call(@Nullable String param);

  default void destroy() {}
}
