/*
 * Contract for objects that expose a StateLiveData of LoadState.
 */
package app.loadstate;

import com.kwai.page.component.load.LoadState;

import state.StateLiveData;

/**
 * load state 容器
 */
public interface LoadStateHolder {

    StateLiveData<LoadState> getLoadStateSource();

}
