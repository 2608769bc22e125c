/*
 * Collects a component's LiveData observers and Rx disposables so they can all be released in one
 * call. addStateObserver and addToAutoDisposes each create their container on first use and record
 * into it. removeObservers detaches every recorded observer from its state, clears the map and
 * disposes the composite, leaving both ready to be filled again.
 */
package com.kwai.page.component.data;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.Observer;

import com.google.common.collect.ArrayListMultimap;
import com.kwai.page.component.ComponentException;
import com.kwai.page.component.load.LoadState;
import com.kwai.robust.PatchProxy;

import state.ActionRegistry;
import state.BaseState;
import state.StateLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import com.google.common.collect.Multimap;

public class DataContext extends BaseState implements ActionRegistry {

  public Multimap<StateLiveData<?>, Observer> mStateObserverMap;
  public CompositeDisposable mAutoDisposables;

  @Override
  public void registerActions() {
  }

  public final <T> void addStateObserver(@NonNull StateLiveData<T> state, @NonNull Observer<T> observer) {
    // When the patch proxy handles the call it returns true and the body is skipped; the other
    // methods here follow the same pattern.
    if (PatchProxy.applyVoidTwoRefs(state, observer, this, DataContext.class, "1")) {
      return;
    }
    // Checks the state's current value, so a state whose value is still null passes even if it
    // will later hold a LoadState.
    if (state.getValue() instanceof LoadState) {
      throw new ComponentException("LoadState 只能由ComponentBuilder监听，组件中不能监听LoadState");
    }
    if (mStateObserverMap == null) {
      mStateObserverMap = ArrayListMultimap.create();
    }
    // Only records the pair and does not subscribe; the multimap keeps duplicates, so a pair added
    // twice is also removed twice.
    mStateObserverMap.put(state, observer);
  }

  /**
   * UI 线程中添加到dispose列表
   */
  @UiThread
  public final void addToAutoDisposes(@NonNull Disposable disposable) {
    if (PatchProxy.applyVoidOneRefs(disposable, this, DataContext.class, "3")) {
      return;
    }
    if (mAutoDisposables == null) {
      mAutoDisposables = new CompositeDisposable();
    }
    mAutoDisposables.add(disposable);
  }

  public final void removeObservers() {
    if (PatchProxy.applyVoid(null, this, DataContext.class, "2")) {
      return;
    }
    if (mStateObserverMap != null) {
      for (Map.Entry<StateLiveData<?>, Observer> entry : mStateObserverMap.entries()) {
        entry.getKey()
            .removeObserver(entry.getValue());
      }
      mStateObserverMap.clear();
    }

    if (mAutoDisposables != null) {
      mAutoDisposables.dispose();
      // Nulling the field makes a later addToAutoDisposes create a fresh composite, because a
      // disposed CompositeDisposable disposes anything added to it at once.
      mAutoDisposables = null;
    }
  }

}
