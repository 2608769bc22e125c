/*
 * Adapts a CommonRefreshTriggerHandler to the render engine's IListener. Each incoming string
 * message is passed to CommonRefreshTriggerHandler.dispatchRefreshMessage with the held handler,
 * and destroy removes this listener from ListenerRegistry.
 */
package app.trigger;

import registry.ListenerRegistry;

import com.kuaishou.bowl.core.trigger.CommonRefreshTriggerHandler;
import com.kuaishou.render.engine.communication.interfaces.IListener;

public final class TriggerHandlerListener implements IListener {
  public final CommonRefreshTriggerHandler trigger;

  public TriggerHandlerListener(final CommonRefreshTriggerHandler trigger) {
    this.trigger = trigger;
  }

  @Override
  public final void call(final String data) {
    CommonRefreshTriggerHandler.dispatchRefreshMessage(this.trigger, data);
  }

  @Override
  public void destroy() {
    ListenerRegistry.unregister(this);
  }
}
