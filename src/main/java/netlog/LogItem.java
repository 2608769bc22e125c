/*
 * Base type for the two kinds of list rows, a host header and a single request. getViewType gives
 * the constant the adapter uses to pick a holder, and bindViewHolder fills that holder.
 */
package netlog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LogItem {

    public static final int TYPE_GROUP = 1;
    public static final int TYPE_ENTRY = 2;
    public abstract int getViewType();
    public abstract void bindViewHolder(Context context, RecyclerView.ViewHolder vh);

    public abstract static class LogViewHolder extends RecyclerView.ViewHolder {
        public LogViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * No-op by default; subclasses choose which view receives clicks.
         */
        public void bindClickListener(View.OnClickListener listener) {

        }
    }
}
