// Outside code (the recycler library's holder factory): makes the holder for a row of a given view type.
package viewholder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** Makes a new row holder for viewType, with its view inflated under parent. */
public interface ViewHolderFactory<VH extends BaseViewHolder> {

    @NonNull
    VH create(@NonNull ViewGroup parent, int viewType);
}
