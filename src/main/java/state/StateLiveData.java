/*
 * LiveData that keeps its own observer list alongside LiveData's and pushes each set value to that
 * list through TaskDispatcher. Updates go through postUpdate, which logs the call and then
 * requires the action to be registered for this state before posting the value. BaseState attaches
 * actions and ActionStore classes during its prepare, and the provider identifies which BaseState
 * may register them. When debug is on, a log of update names is kept in records.
 */
package state;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.kwai.page.component.state.ActionStore;
import com.kwai.page.component.state.StateRecordListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import dispatcher.TaskDispatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State
 *
 */

public final class StateLiveData<T> extends LiveData<T> {

  /**
   * Read when each instance is created, so changing it affects only instances created later.
   */
  public static boolean defaultDebug = true;

  //是否需要记录
  public boolean debug = defaultDebug;

  /**
   * Gains one entry per postUpdate while debug is on; this class never trims it.
   */
  public final List<String> records = new ArrayList<>();

  public StateRecordListener<T> recordListener;

  /**
   * Created lazily by addObserver. It is separate from LiveData's internal observers: those
   * registered through observe still get LiveData's own delivery but are not in this list.
   */
  public List<Observer<? super T>> observers;

  public final AtomicBoolean initialized = new AtomicBoolean(false);

  public Class<? extends ActionStore>[] stateStores;

  public final Set<Action2<T>> actions = new HashSet<>();

  /**
   * Set by setValue so that addObserver knows whether there is a value to replay. postUpdate sets
   * it too, because LiveData's postValue delivers through setValue on the main thread.
   */
  public volatile boolean hasValue = false;

  public final Preparable provider;

  public StateLiveData(@NonNull Preparable provider) {
    this.provider = provider;
  }

  public void setStateStores(Class<? extends ActionStore>[] stateStores) {
    this.stateStores = stateStores;
  }

  public Class<? extends ActionStore>[] getStateStores() {
    return stateStores;
  }

  /**
   * @return 获取订阅通知的类
   */
  public Preparable getProvider() {
    return provider;
  }

  /**
   * @return 判断是否有注册的观察者
   */
  public final boolean hasObservers() {
    Object result = PatchProxy.apply(null, this, StateLiveData.class, "15");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // An empty list counts as having no observers, the same as null.
    return observers != null && !observers.isEmpty();
  }

  @Override
  @MainThread
  public void setValue(T value) {
    if (PatchProxy.applyVoidOneRefs(value, this, StateLiveData.class, "6")) {
      return;
    }
    // The value is stored before hasValue flips, so an observer added afterwards replays it.
    super.setValue(value);
    hasValue = true;
    // 通知到每个Observer
    if (hasObservers()) {
      // The LiveData call above has already dispatched to lifecycle observers; this also
      // dispatches to the class's own list.
      ObserverNotifier.notifyObservers(observers, value);
    }
  }

  /**
   * 通知观察者当前数据
   */
  public final void notifyObserver(final Observer<? super T> observer) {
    if (PatchProxy.applyVoidOneRefs(observer, this, StateLiveData.class, "8")) {
      return;
    }
    // Unlike the setValue path, this uses execute rather than post and reads getValue when the
    // task runs, so the observer gets the latest value at that moment rather than the value at
    // registration.
    TaskDispatcher.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
          return;
        }
        observer.onChanged(getValue());
      }
    });
  }

  public void addObserver(@NonNull Observer<? super T> observer) {
    if (PatchProxy.applyVoidOneRefs(observer, this, StateLiveData.class, "7")) {
      return;
    }
    if (observers == null) {
      observers = new ArrayList<>();
    }
    // 防止重复注册
    if (observers.contains(observer)) {
      // List.contains compares with equals, so each observer is stored at most once.
      return;
    }
    // 保存引用供数据变化通知更新函数调用
    observers.add(observer);
    // 更新数据
    if (hasValue) {
      // Replays only if a value was ever set; otherwise the observer waits for the next setValue.
      notifyObserver(observer);
    }
  }

  @Override
  public void removeObserver(@NonNull Observer<? super T> observer) {
    if (PatchProxy.applyVoidOneRefs(observer, this, StateLiveData.class, "9")) {
      return;
    }
    // Removing the observer from both LiveData and the own list stops both kinds of delivery.
    super.removeObserver(observer);
    if (observers != null) {
      observers.remove(observer);
    }
  }

  @Override
  public void removeObservers(@NonNull LifecycleOwner owner) {
    if (PatchProxy.applyVoidOneRefs(owner, this, StateLiveData.class, "10")) {
      return;
    }
    super.removeObservers(owner);
    // Clears every observer in the own list, not only those tied to owner, because that list does
    // not record owners.
    if (observers != null) {
      observers.clear();
    }
  }

  /**
   * 发送Action并实时更新数据
   *
   * @param action 操作
   * @param value  数据
   */
  public void postUpdate(@NonNull Action2<T> action, T value) {
    if (PatchProxy.applyVoidTwoRefs(action, value, this, StateLiveData.class, "4")) {
      return;
    }
    // Logged before the check, so an unregistered action still leaves a log entry before the
    // exception is thrown.
    recordUpdate(action, value, "postUpdate");
    if (!containsAction(action)) {
      throw new RuntimeException("需要在 " + this.provider.getClass().getName() + "中调用registerAction方法注册Action或者ActionStore: " + action.getClass().getName());
    }
    // postValue hands the value to the main thread, where it passes through setValue and so also
    // reaches the own observers.
    super.postValue(value);
  }

  /**
   * 记录更新的数据
   */
  public final void recordUpdate(Object name, T value, String methodName) {
    if (PatchProxy.applyVoidThreeRefs(name, value, methodName, this, StateLiveData.class, "11")) {
      return;
    }
    if (debug) {
      String simpleName = "";
      if (name instanceof Action2) {
        if (name instanceof Enum) {
          simpleName = name.getClass().getSimpleName() + "." + ((Enum<?>) name).name();
        }
      } else {
        simpleName = name.getClass().getSimpleName();
      }
      //不能为空，空则不是enum 但又是Action2的实现
      if (recordListener != null) {
        // With a listener set, the logged suffix is whatever update returns for the name and
        // value.
        records.add(methodName + "@" + recordListener.update(simpleName, value));
      } else {
        records.add(methodName + "@" + simpleName);
      }
    }
  }

  /**
   * 注册action
   */
  public void addAction(Action2<T> action) {
    if (PatchProxy.applyVoidOneRefs(action, this, StateLiveData.class, "16")) {
      return;
    }
    // The backing HashSet keeps a single entry when the same action is added twice.
    actions.add(action);
  }

  /**
   * 数据上报进行action的比对
   */
  public final boolean containsAction(@NonNull Action2<T> action) {
    Object result = PatchProxy.applyOneRefs(action, this, StateLiveData.class, "13");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    // The lookup uses the action's equals and hashCode; enum constants compare by identity.
    return actions.contains(action);
  }
}
