/*
 * Adapts an ObserverTriggerHandler to the render engine's IListener. Each incoming string message
 * is passed to ObserverTriggerHandler.dispatchEvent with the held handler, and destroy removes
 * this listener from ListenerRegistry.
 */
package app.trigger;

import registry.ListenerRegistry;

import com.kuaishou.bowl.core.trigger.ObserverTriggerHandler;
import com.kuaishou.render.engine.communication.interfaces.IListener;

public final class ObserverListener implements IListener {
  public final ObserverTriggerHandler trigger;


  public ObserverListener(final ObserverTriggerHandler trigger) {
    this.trigger = trigger;
  }

  @Override
  public final void call(final String data) {
    ObserverTriggerHandler.dispatchEvent(this.trigger, data);
  }

  @Override
  public void destroy() {
    ListenerRegistry.unregister(this);
  }
}
