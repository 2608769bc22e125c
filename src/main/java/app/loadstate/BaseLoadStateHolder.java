/*
 * Shared base that stores an optional StateLiveData of LoadState; the no-argument constructor
 * leaves it null, and the field stays publicly writable.
 */
package app.loadstate;

import androidx.annotation.Nullable;

import com.kwai.page.component.load.LoadState;

import state.StateLiveData;

public abstract class BaseLoadStateHolder {
    /**
     * 当前load state状态
     */
    @Nullable
    public StateLiveData<LoadState> stateSource;

    public BaseLoadStateHolder() {
    }

    public BaseLoadStateHolder(@Nullable StateLiveData<LoadState> stateLiveData) {
        this.stateSource = stateLiveData;
    }

}
