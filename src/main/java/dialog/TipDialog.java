/*
 * Shows a cancelable dialog whose title and message come from string resource ids, placed into a
 * fixed layout when the dialog is created.
 */
package dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.kwai.robust.PatchProxy;

import app.facerecognition.LayoutIds;
import app.facerecognition.StringIds;
import app.facerecognition.ViewIds;
import dialog.ThemedDialog;

public class TipDialog extends ThemedDialog {
    @StringRes
    public int titleResId;
    @StringRes
    public int messageResId;

    public TipDialog(@NonNull Context context, @StringRes int titleResId, @StringRes int messageResId) {
        // Passes a fixed id from StringIds as the parent's second constructor argument; the two
        // text ids are only stored here.
        super(context, StringIds.stringFaceError);
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A patch that handles the call skips the whole body.
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, TipDialog.class, "1")) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.layoutFaceVerify);
        TextView title = findViewById(ViewIds.titleView);
        TextView message = findViewById(ViewIds.messageView);
        // The ids are read only here, so changing the public fields after creation leaves the
        // shown text unchanged.
        title.setText(titleResId);
        message.setText(messageResId);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
