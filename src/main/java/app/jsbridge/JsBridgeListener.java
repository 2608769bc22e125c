package app.jsbridge;

import android.view.View;

/** Where the JS bridge sends its logs and the events it emits to JS (globally or to one view). */
public interface JsBridgeListener {
    void log(String moduleName, String msg);

    void emit(String event, String msg);

    void emitToView(View view, String event, String msg);
}
