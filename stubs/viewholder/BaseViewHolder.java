// Outside code (the recycler library's holder base): a view holder that binds a provider item and hears its attach/detach/recycle.
package viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.provider2.ProviderHolder;

/** A row of a list fed by provider items. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** Shows the item at position. */
    public abstract void bind(ProviderHolder provider, int position);

    /** The row's view was attached to the window. */
    public abstract void onAttached();

    /** The row's view was detached from the window. */
    public abstract void onDetached();

    /** The row goes back to the pool for reuse. */
    public abstract void onRecycled();
}
