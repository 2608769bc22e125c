/*
 * Concrete holder that returns its stored source, plus two shared instances.
 */
package app.loadstate;

import androidx.annotation.Nullable;

import com.kwai.page.component.load.LoadState;

import state.StateLiveData;

public class DefaultLoadStateHolder extends BaseLoadStateHolder implements LoadStateHolder {

    /**
     * Both shared holders are built with the no-argument constructor, so each starts with a null
     * source and they differ only by identity; because stateSource is public, assigning it on one
     * changes it for every user of that instance.
     */
    public static final DefaultLoadStateHolder LOADING_HOLDER;
    public static final DefaultLoadStateHolder EMPTY_HOLDER;

    static {
        LOADING_HOLDER = new DefaultLoadStateHolder();
        EMPTY_HOLDER = new DefaultLoadStateHolder();
    }

    public DefaultLoadStateHolder() {
        super();
    }

    public DefaultLoadStateHolder(StateLiveData<LoadState> stateLiveData) {
        super(stateLiveData);
    }


    @Override
    @Nullable
    public StateLiveData<LoadState> getLoadStateSource() {
        return stateSource;
    }
}
