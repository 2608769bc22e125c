/*
 * Load state holder base that leaves the LoadState to subclasses and exposes the inherited
 * stateSource as its LiveData source.
 */
package app.loadstate;

import androidx.annotation.Nullable;

import com.kwai.page.component.load.LoadState;

import state.StateLiveData;

public abstract class AbstractLoadStateHolder extends BaseLoadStateHolder implements LoadStateHolder {

    public AbstractLoadStateHolder() {
        super();
    }

    public AbstractLoadStateHolder(@Nullable StateLiveData<LoadState> stateSource) {
        super(stateSource);
    }

    public abstract LoadState getLoadState();

    /**
     * Returns null when the holder was built with the no-argument constructor.
     */
    @Override
    @Nullable
    public StateLiveData<LoadState> getLoadStateSource() {
        return stateSource;
    }

}
