// Stand-in for the push SDK's plugin (the push connection is not rebuilt here): the registry holds
// it as its own holder and serves itself.
package push;

import app.service.ServiceHolder;

public class PushPluginImpl implements PushPlugin, ServiceHolder<PushPlugin> {

    @Override
    public PushPlugin getService() {
        return this;
    }
}
