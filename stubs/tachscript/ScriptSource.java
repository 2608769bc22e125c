// Stand-in for the Tach script engine's script-backed view (the engine is not rebuilt here): a Tach
// view whose content comes from a script.
package tachscript;

import android.content.Context;

import tach.TachView;

public class ScriptSource extends TachView {
    public ScriptSource(Context context) {
        super(context);
    }
}
