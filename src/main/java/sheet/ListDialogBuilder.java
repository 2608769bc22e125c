package sheet;

import android.content.Context;

import androidx.annotation.NonNull;

import app.dialog.DialogBuilder;

/**
 * A bottom list dialog: one row per added item; the click listener gets the index of the row.
 */
public class ListDialogBuilder extends DialogBuilder {

    public ListDialogBuilder(@NonNull Context context) {
        super(context);
    }
}
