// Stand-in for the Tach script engine's view (the engine is not rebuilt here): a plain frame that
// shows the data handed to it as text.
package tach;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TachView {
    private final FrameLayout view;
    private final TextView content;
    private String data;

    public TachView(Context context) {
        view = new FrameLayout(context);
        content = new TextView(context);
        view.addView(content);
    }

    public View getView() {
        return view;
    }

    /** The view's data (JSON text); shown as it is. */
    public void setData(String data) {
        this.data = data;
        content.setText(data);
    }

    public String getData() {
        return data;
    }
}
