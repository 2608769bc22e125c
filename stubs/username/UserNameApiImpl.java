// Registry holder of the IM user-name service: builds the Retrofit client of api.UserNameApi once,
// on first use, the way the other API holders of the service registry do.
package username;

import api.UserNameApi;
import api.config.RetrofitConfig;
import app.network.NetworkConfig;
import app.scheduler.SchedulerHolder;
import app.service.Service2;

public class UserNameApiImpl extends Service2<UserNameApi> {

    @Override
    public UserNameApi createApi() {
        return NetworkConfig.createService(new RetrofitConfig(SchedulerHolder.scheduler), UserNameApi.class);
    }
}
