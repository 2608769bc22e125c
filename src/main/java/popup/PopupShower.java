/*
 * Wraps a popup builder and shows it. Before wrapping, create may turn a PopupDialog.Builder into
 * a bottom action sheet by setting its gravity, its layout and an adapter. The adapter keeps a
 * reference to that same builder, not a copy, so each time it binds a row or handles a click it
 * reads the builder's current items, dismiss flag, dialog and item listener. show hands the work
 * back to the wrapped builder.
 */
package popup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchantshop.R;
import com.kwai.library.widget.popup.common.PopupController;
import com.kwai.library.widget.popup.common.PopupInterface;

import popup.dialog.ChatParams;
import popup.dialog.PopupDialog;

/** Shows the popup of a builder. */
public final class PopupShower {

    @NonNull
    private final PopupController.Builder builder;

    private PopupShower(@NonNull PopupController.Builder builder) {
        this.builder = builder;
    }

    /** A dialog builder with items and no view of its own is shown as an action sheet. */
    @NonNull
    public static PopupShower create(@NonNull PopupController.Builder builder) {
        // All three conditions must hold. A builder that already has its own view inflater, or
        // that has no items, is wrapped unchanged.
        if (builder instanceof PopupDialog.Builder && builder.viewInflater == null
                && ((PopupDialog.Builder) builder).items != null) {
            PopupDialog.Builder sheet = (PopupDialog.Builder) builder;
            sheet.gravity = Gravity.BOTTOM;
            sheet.viewInflater = new PopupInterface.LayoutViewCreator(R.layout.popup_sheet);
            // The adapter reads sheet.items whenever it runs, so items changed on the builder
            // before the sheet is shown still appear.
            sheet.adapter = new SheetItemAdapter(sheet);
        }
        return new PopupShower(builder);
    }

    /** The sheet's rows: one text per item; a tap on an enabled one goes to the item listener. */
    private static final class SheetItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final PopupDialog.Builder sheet;

        SheetItemAdapter(PopupDialog.Builder sheet) {
            this.sheet = sheet;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setGravity(Gravity.CENTER);
            // 56 dp is converted to pixels; for example, a density of 3.0 gives a minimum height
            // of 168 px.
            row.setMinHeight((int) (56 * parent.getResources().getDisplayMetrics().density));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // The class is anonymous because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChatParams item = sheet.items.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(item.text);
            // A disabled row does not perform its click, so only items whose status is Enable
            // reach the listener below.
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(v -> {
                // The position is read from the holder when the tap happens, not from the bound
                // position, so it stays right after rows move.
                int at = holder.getAdapterPosition();
                // The dialog is dismissed before the listener runs, so the listener receives a
                // dialog that is already closed.
                if (sheet.dismissOnItemClick) {
                    sheet.dialog.dismiss();
                }
                if (sheet.itemClickListener != null) {
                    sheet.itemClickListener.onItemClick(sheet.dialog, v, at);
                }
            });
        }

        @Override
        public int getItemCount() {
            return sheet.items.size();
        }
    }

    /** Creates the popup and shows it, reporting to the listener. */
    @NonNull
    public PopupController show(@Nullable PopupInterface.OnVisibilityListener listener) {
        return builder.show(listener);
    }
}
