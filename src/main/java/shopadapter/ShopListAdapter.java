/*
 * Each row is a vertical pair of text views that ShopViewHolder builds in code, so there is no
 * layout file. onBindViewHolder styles each row from the shops list and selectedIndex. Both a row
 * tap and setData go through select, which keeps three things in step: every bean's mSelected
 * flag, the adapter's selectedIndex and the view model's value. select then repaints only the old
 * and new rows.
 */
package shopadapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.biz_account.loginv2.model.SelectShopBean;
import com.kuaishou.biz_account.loginv2.vm.AccountSelectTargetShopViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shops the signed-in account may enter, one row each. Tapping a row selects it and publishes its
 * index to the view model's selectedIndex; banned shops cannot be selected and are greyed out.
 */
public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ShopViewHolder> {

    /**
     * May be null; select then skips publishing and only updates the list and the rows.
     */
    private final AccountSelectTargetShopViewModel viewModel;
    private final List<SelectShopBean> shops = new ArrayList<>();
    /**
     * -1 means no row is selected, and select keeps it matching the bean whose mSelected is true.
     */
    private int selectedIndex = -1;

    public ShopListAdapter(AccountSelectTargetShopViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** Replaces the rows; the selection is cleared. */
    public void setData(@Nullable List<SelectShopBean> data) {
        shops.clear();
        if (data != null) {
            shops.addAll(data);
        }
        // Clears mSelected on the new beans and publishes -1; the old index is repainted only if
        // it still falls inside the new list.
        select(-1);
    }

    @Nullable
    public SelectShopBean getItem(int position) {
        // Out-of-range positions give null instead of throwing, so getItem(-1) is safe while
        // nothing is selected.
        if (position < 0 || position >= shops.size()) {
            return null;
        }
        return shops.get(position);
    }

    @Override
    public int getItemCount() {
        return shops.size();
    }

    @NonNull
    @Override
    public ShopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShopViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ShopViewHolder holder, int position) {
        SelectShopBean shop = shops.get(position);
        // The shop name from mExtra wins when present; otherwise the bean's own mName is shown.
        String name = shop.mExtra != null && shop.mExtra.mShopName != null ? shop.mExtra.mShopName : shop.mName;
        holder.nameView.setText(name);
        holder.idView.setText(shop.mUserId);
        boolean banned = shop.isBanned();
        // Banned rows still get a click listener below, but its check makes the tap do nothing.
        holder.itemView.setAlpha(banned ? 0.4f : 1f);
        boolean selected = position == selectedIndex;
        holder.nameView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setBackgroundColor(selected ? 0xFFFFF1F4 : Color.WHITE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not taken from the bind, because rows may have
            // moved since binding; NO_POSITION means the holder is being removed.
            int current = holder.getAdapterPosition();
            if (current == RecyclerView.NO_POSITION || shops.get(current).isBanned()) {
                return;
            }
            select(current);
        });
    }

    private void select(int index) {
        // The previous index is kept so its row can be repainted back to the unselected style.
        int previous = selectedIndex;
        selectedIndex = index;
        for (int i = 0; i < shops.size(); i++) {
            shops.get(i).mSelected = i == index;
        }
        // A bounds check is needed because setData may have shrunk the list below the old index.
        if (previous >= 0 && previous < shops.size()) {
            notifyItemChanged(previous);
        }
        // Passing -1 clears the selection without repainting a new row.
        if (index >= 0) {
            notifyItemChanged(index);
        }
        if (viewModel != null) {
            // Publishes every call, including -1 after setData and repeated taps on the same row.
            viewModel.selectedIndex.setValue(index);
        }
    }

    static final class ShopViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView idView;

        ShopViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // 16dp is converted to pixels for the current screen, for example 48px at density 3.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            // RecyclerView.LayoutParams with full width, so the row and its tap area span the
            // whole list.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            nameView = new TextView(context);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            nameView.setTextColor(0xFF222222);
            idView = new TextView(context);
            idView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            idView.setTextColor(0xFF9C9C9C);
            row.addView(nameView);
            row.addView(idView);
            idView.setVisibility(View.VISIBLE);
        }
    }
}
