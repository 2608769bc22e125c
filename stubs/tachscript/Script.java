// Stand-in for the Tach script engine's script (the engine is not rebuilt here): no script runs;
// evaluating tells the callback that nothing was shown.
package tachscript;

import android.app.Activity;

import com.kwai.share.tach.callback.IKwaiTKShowCallback;

public class Script {
    private final String id;
    private Activity activity;
    private ScriptEnvironment environment;

    public Script(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Binds the script to its page and to the environment its native calls go to. */
    public void onCreate(Activity activity, String params, ScriptEnvironment environment) {
        this.activity = activity;
        this.environment = environment;
    }

    public void tryEvaluateScript(IKwaiTKShowCallback callback) {
        callback.onShowFailed(new UnsupportedOperationException("no script engine for " + id));
    }
}
