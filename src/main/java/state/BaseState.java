/*
 * Base class for state providers. prepare runs registerActions and then makeRecords at most once,
 * until recycler clears the flag. The registration helpers attach enum actions or ActionStore
 * classes to a StateLiveData. checkState refuses to attach actions unless this object is the
 * state's provider or one of its declared store classes. Each final method first offers its call
 * to PatchProxy and returns early if the call is taken over.
 */
package state;

import com.kwai.page.component.state.ActionStore;
import com.kwai.page.component.state.StateException;
import com.kwai.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State
 *
 */

public abstract class BaseState implements Preparable {

  /**
   * True from a successful prepare until recycler; it is what makes repeated prepare calls do
   * nothing.
   */
  public final AtomicBoolean mInit = new AtomicBoolean(false);

  /**
   * 状态初始化
   */
  @Override
  public final void prepare() {
    if (PatchProxy.applyVoid(null, this, BaseState.class, "1")) {
      return;
    }
    // getAndSet checks and sets in one atomic step, so concurrent prepare calls run registration
    // only once.
    if (!mInit.getAndSet(true)) {
      registerActions();
      makeRecords();
    }
  }

  /**
   * 注册作用到状态的Action
   */
  public abstract void registerActions();

  /**
   * 自定义数据变化日志
   */
  public void makeRecords() {
  }

  /**
   * 回收Store中的状态
   */
  public final void recycler() {
    if (PatchProxy.applyVoid(null, this, BaseState.class, "4")) {
      return;
    }
    // Only clears the flag. Registered actions stay on their StateLiveData, and the next prepare
    // registers them again into a set, where duplicates collapse.
    mInit.set(false);
  }

  /**
   * 需要每个 State 在 State Initializer 中调用此方法
   */
  @SafeVarargs
  public final void registerAction(StateLiveData state, Action2... actions) {
    if (PatchProxy.applyVoidTwoRefs(state, actions, this, BaseState.class, "2")) {
      return;
    }
    // The state is validated before any action is added, so a rejected state receives none. A
    // non-enum action partway through the list still leaves the earlier actions added.
    checkState(state);
    for (Action2 action : actions) {
      checkAction(action);
      state.addAction(action);
    }
  }

  /**
   * 需要每个 State 在 State Initializer 中调用此方法
   */
  @SafeVarargs
  public final void registerActionStore(StateLiveData<?> state, Class<? extends ActionStore>... actionStores) {
    if (PatchProxy.applyVoidTwoRefs(state, actionStores, this, BaseState.class, "3")) {
      return;
    }
    // Replaces any earlier store list instead of appending to it.
    state.setStateStores(actionStores);
  }

  /**
   * 校验 State 是否合法
   */
  public final <T> void checkState(StateLiveData<T> state) {
    if (PatchProxy.applyVoidOneRefs(state, this, BaseState.class, "5")) {
      return;
    }
    boolean isStateValid = state.getProvider() == this;
    if (!isStateValid) {
      Class<? extends ActionStore>[] stateStores = state.getStateStores();
      if (stateStores != null && stateStores.length > 0) {
        for (Class<? extends ActionStore> stateStore : stateStores) {
          // Compares the exact runtime class, so a subclass of a declared store does not match.
          if (getClass() == stateStore) {
            isStateValid = true;
            break;
          }
        }
      }
    }
    if (!isStateValid) {
      throw new StateException(getClass().getName() + ": State 只能在创建State的StateProvider里或声明的ActionStore中注册action");
    }
  }

  /**
   * 校验 Action 是否合法
   */
  public final <T> void checkAction(Action2<T> action) {
    if (PatchProxy.applyVoidOneRefs(action, this, BaseState.class, "6")) {
      return;
    }
    if (!(action instanceof Enum)) {
      throw new StateException("action 需要为枚举类");
    }
  }
}
