/*
 * Adapts a BehaviorTriggerHandler to the render engine's IListener. Each incoming string message
 * is passed to BehaviorTriggerHandler.dispatchBehaviorEvent with the held handler, and destroy
 * removes this listener from ListenerRegistry.
 */
package app.trigger;

import registry.ListenerRegistry;

import com.kuaishou.bowl.core.trigger.BehaviorTriggerHandler;
import com.kuaishou.render.engine.communication.interfaces.IListener;

public final class TriggerCallbackListener implements IListener {
  public final BehaviorTriggerHandler trigger;

  public TriggerCallbackListener(final BehaviorTriggerHandler trigger) {
    this.trigger = trigger;
  }

  @Override
  public final void call(final String data) {
    BehaviorTriggerHandler.dispatchBehaviorEvent(this.trigger, data);
  }

  @Override
  public void destroy() {
    ListenerRegistry.unregister(this);
  }
}
