/*
 * Shows a wrap-content popup of OptionItems, each row an icon resource and a text, separated by
 * dividers, with a triangle pointer in the layout. A tap on a row goes from
 * OptionAdapter.onOptionClick to the constructor's lambda. That lambda passes the option to the
 * caller's OptionSelectListener and dismisses the popup. The constructor assigns the adapter
 * first, because initContent attaches it to the list, and then clears any dismiss listener.
 */
package com.kuaishou.merchant.message.widget.menu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.core.mvp.recycler.decorations.DividerItemDecoration;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import dimen.Dimens;

import inflater.ViewInflater;

import option.OptionItem;

import res.Colors;
import res.Ids;
import res.Layouts;

import util.ColorUtils;
import util.DisplayUtils;

import java.util.List;

public class OptionPopupWindow extends PopupWindow {

    public OptionAdapter adapter;

    public OptionPopupWindow(Context context, @NonNull List<OptionItem> options, OptionSelectListener listener) {
        super(context);
        // The adapter's listener is this wrapper, not the caller's, so reporting the selection and
        // dismissing always happen together.
        adapter = new OptionAdapter(options, option -> onOptionSelected(listener, option));
        initWindow();
        initContent(context);
        setOnDismissListener(null);
    }


    private void onOptionSelected(OptionSelectListener listener, OptionItem option) {
        listener.onSelected(option);
        dismiss();
    }

    /**
     * Despite the parameter name, it receives the OptionItem object itself, not a position.
     */
    public interface OptionSelectListener {
        void onSelected(OptionItem index);
    }


    public final void initContent(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, OptionPopupWindow.class, "2")) {
            return;
        }

        View content = ViewInflater.inflate(context, Layouts.popupMenu, null);

        ImageView triangle = content.findViewById(Ids.triangle);
        // The cast requires the triangle's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) triangle.getLayoutParams();


        // Sets a 115 dp right margin, converted to pixels for this context's density, and zero on
        // the other sides. For example, at density 3.0 that is 345 px.
        lp.setMargins(0, 0, DisplayUtils.dp2px(context, 115.0F), 0);
        triangle.setLayoutParams(lp);

        RecyclerView rv = content.findViewById(Ids.popupList);

        // The divider color comes from the divider color resource, and the two 3 dp insets are
        // converted to pixels by Dimens.
        DividerItemDecoration decoration = new DividerItemDecoration(1, false, false);
        decoration.setDefaultDrawable(new ColorDrawable(ColorUtils.getColor(context, Colors.divider)));
        decoration.setDividerInsets(Dimens.dp2px(3.0f), Dimens.dp2px(3.0f), 0);
        rv.addItemDecoration(decoration);
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter);
        setContentView(content);
    }

    public final void initWindow() {
        if (PatchProxy.applyVoid(null, this, OptionPopupWindow.class, "1")) {
            return;
        }
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets an outside touch or the back key dismiss the
        // popup, and the transparent background lets PopupWindow handle those touches.
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }


    public static final class OptionAdapter extends RecyclerView.Adapter<OptionHolder> {

        @NonNull
        public final List<OptionItem> options;

        public OptionSelectListener listener;

        public OptionAdapter(@NonNull List<OptionItem> options, OptionSelectListener listener) {
            this.options = options;
            this.listener = listener;
        }

        /**
         * Forwards to the window's wrapper listener, which reports the option and then dismisses
         * the popup.
         */
        private void onOptionClick(OptionItem option, View v) {
            listener.onSelected(option);
        }


        @Override
        public void onBindViewHolder(@NonNull OptionHolder holder, int position) {
            if (PatchProxy.isSupport(OptionAdapter.class)) {
                if (PatchProxy.applyVoidTwoRefs(holder, position, this, OptionAdapter.class, "2")) {
                    return;
                }
            }

            OptionItem option = options.get(position);
            // The icon is a drawable resource id set directly, unlike the URL-bound icons of the
            // other two menus.
            OptionHolder.getIcon(holder).setImageResource(option.getIconRes());
            OptionHolder.getLabel(holder).setText(option.getText());
            holder.itemView.setOnClickListener(v -> onOptionClick(option, v));
        }

        @NonNull
        @Override
        public OptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(OptionAdapter.class)) {
                Object result = PatchProxy.applyTwoRefs(parent, viewType, this, OptionAdapter.class, "1");
                if (result != PatchProxyResult.class) {
                    return (OptionHolder) result;
                }
            }

            View content = ViewInflater.inflateChild(parent, Layouts.optionItem);
            return new OptionHolder(content);
        }

        @Override
        public int getItemCount() {
            Object result = PatchProxy.apply(null, this, OptionAdapter.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // There is no null check here, so options must be non-null or this call throws.
            return this.options.size();
        }
    }

    /**
     * Looks up the icon and label views once per inflated row, so each bind reuses them.
     */
    public static final class OptionHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public OptionHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(Ids.optionIcon);
            this.label = itemView.findViewById(Ids.optionLabel);
        }

        public static ImageView getIcon(OptionHolder holder) {
            return holder.icon;
        }

        public static TextView getLabel(OptionHolder holder) {
            return holder.label;
        }
    }
}
