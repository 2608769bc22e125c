/*
 * Gives Service2 its ILogManager: create builds an ActivityLogger from the running App's
 * Application, its application context and a new LogConfig, unless PatchProxy returns one; each
 * unpatched call registers another set of lifecycle callbacks.
 */
package app.logging2;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.ILogManager;

import provider.Service2;

public class LogManagerProvider extends Service2<ILogManager> {
    @Override
    public ILogManager create() {
        Object result = PatchProxy.apply(null, this, LogManagerProvider.class, "1");
        if (result != PatchProxyResult.class) {
            return (ILogManager) result;
        }
        return new ActivityLogger(App.Companion.requireInstance().getApplication().getApplicationContext(),
                new LogConfig(),
                App.Companion.requireInstance().getApplication());
    }
}
