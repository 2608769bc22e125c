// Stand-in for the global-config provider of the shop's back end (its servers are not rebuilt
// here): it serves the config it holds, GlobalConfigBean's defaults, and a refresh starts again
// from those defaults.
package chat;

import com.kuaishou.merchant.core.model.GlobalConfigBean;

import globalconfig.GlobalConfigApi;
import io.reactivex.Observable;
import loginstate.LoginStateService;
import provider.ProviderService;

public class ChatParams implements GlobalConfigApi, LoginStateService, ProviderService {

    private volatile GlobalConfigBean config = new GlobalConfigBean();

    @Override
    public Observable<GlobalConfigBean> fetchGlobalConfig() {
        return Observable.fromCallable(() -> config);
    }

    @Override
    public void refreshState() {
        refresh();
    }

    @Override
    public void refresh() {
        config = new GlobalConfigBean();
    }
}
