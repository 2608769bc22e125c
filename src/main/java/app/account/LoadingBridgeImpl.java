package app.account;

import app.service2.ServiceRegistry;

/**
 * The workbench home page's loading state, as the home pages set it: shown while no home page is
 * attached (a page's view went away), hidden once a page is attached. The state is the home page
 * model's loading state (PageViewModel -1296014602's getLoadingState).
 */
public class LoadingBridgeImpl implements LoadingBridge {

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void showLoading() {
        ((PageViewModel) ServiceRegistry.getService(-1296014602)).getLoadingState().postValue(true);
    }

    @Override
    public void hideLoading() {
        ((PageViewModel) ServiceRegistry.getService(-1296014602)).getLoadingState().postValue(false);
    }
}
