package widget;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** Divider between the items of a linear list, drawn with the drawable given by setDrawable. */
public class DividerDecoration extends DividerItemDecoration {

    /** orientation is a LinearLayoutManager orientation (HORIZONTAL or VERTICAL). */
    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
