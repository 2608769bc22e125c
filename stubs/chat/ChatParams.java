// Stand-in for the global-config provider of the shop's back end (its servers are not rebuilt
// here): it serves the config it holds, GlobalConfigBean's defaults, and a refresh starts again
// from those defaults. A refresh fetches the config again, the signed-in account's: the fetch is
// answered once the app has the account signed in (its profile saved, which the sign-in does after
// asking for the refresh), and the config reaches the subscribers on the main thread, as a provider
// hands over what it fetched. A later refresh replaces a fetch not answered yet.
package chat;

import android.os.Handler;
import android.os.Looper;

import com.kuaishou.merchant.core.model.GlobalConfigBean;

import app.account.LoginPlugin;
import app.service2.ServiceRegistry;
import globalconfig.GlobalConfigApi;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import loginstate.LoginStateService;
import provider.ProviderService;

public class ChatParams implements GlobalConfigApi, LoginStateService, ProviderService {

    /** How often a refresh's fetch is tried while the sign-in is not done, and for how long (ms). */
    private static final long RETRY = 100;
    private static final long TIME_OUT = 10_000;

    private volatile GlobalConfigBean config = new GlobalConfigBean();

    private final PublishSubject<GlobalConfigBean> refreshed = PublishSubject.create();

    @Override
    public Observable<GlobalConfigBean> fetchGlobalConfig() {
        return Observable.fromCallable(() -> config).concatWith(refreshed);
    }

    @Override
    public void refreshState() {
        refresh();
    }

    @Override
    public void refresh() {
        GlobalConfigBean fetched = new GlobalConfigBean();
        config = fetched;
        fetch(fetched, TIME_OUT);
    }

    private void fetch(GlobalConfigBean fetched, long timeLeft) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (fetched != config) {
                return;
            }
            if (((LoginPlugin) ServiceRegistry.getService(1005742908)).isLoggedIn()) {
                refreshed.onNext(fetched);
            } else if (timeLeft > RETRY) {
                fetch(fetched, timeLeft - RETRY);
            }
        }, RETRY);
    }
}
