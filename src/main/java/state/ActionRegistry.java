package state;

/** A state that registers its actions on its state values when it is prepared (BaseState.prepare). */
public interface ActionRegistry {
  void registerActions();
}
