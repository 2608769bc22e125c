/*
 * Shows a wrap-content popup that lists MenuItems as icon, label and red-dot rows separated by
 * dividers. The constructor builds a HomeMenuAdapter whose row taps first hide that row's red dot.
 * The tap then goes to onMenuItemClick, which hands the item to the HomeMenu listener and
 * dismisses the popup. initWindow and initContent configure the window and attach the list, and
 * the caller positions the popup through the inherited PopupWindow show methods.
 */
package com.kuaishou.merchant.message.widget.menu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.merchant.core.mvp.recycler.decorations.DividerItemDecoration;
import com.kuaishou.merchant.message.home.HomeMenu;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;

import dimen.Dimens;

import image.ImageViewHelper;

import inflater.ViewInflater;

import res.Colors;
import res.Ids;
import res.Layouts;

import util.ColorUtils;

import java.util.List;

public class HomeMenuWindow extends PopupWindow {

    public final HomeMenuAdapter adapter;

    /**
     * Order matters: the adapter is assigned before initContent, which attaches it to the list;
     * reversed, the list would receive a null adapter.
     */
    public HomeMenuWindow(Context context, @NonNull List<MenuItem> items, HomeMenu.MenuItemClickListener listener) {
        super(context);
        this.adapter = new HomeMenuAdapter(items, ((view, pos, menuItem) -> onMenuItemClick(listener, view, pos, menuItem)));
        initWindow();
        initContent(context);
        // Clears the dismiss listener, so closing runs no callback; unlike the bottom menu, there
        // is no window dimming to undo.
        setOnDismissListener(null);
    }

    private void onMenuItemClick(HomeMenu.MenuItemClickListener menuClickCallback, View v, int pos, MenuItem item) {
        menuClickCallback.onMenuClick(item);
        dismiss();
    }

    public final void initContent(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, HomeMenuWindow.class, "2")) {
            return;
        }
        View content = ViewInflater.inflate(context, Layouts.popupMenu, null);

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
        if (PatchProxy.applyVoid(null, this, HomeMenuWindow.class, "1")) {
            return;
        }
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets an outside touch or the back key dismiss the
        // popup, and the transparent background below lets PopupWindow handle those touches.
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface MenuItemCallback {
        void onItemClick(View v, int pos, MenuItem item);
    }

    public static final class MenuItemHolder extends RecyclerView.ViewHolder {
        public final KwaiImageView icon;
        public final TextView label;
        public final ImageView redDot;

        public MenuItemHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(Ids.menuItemIcon);
            this.label = itemView.findViewById(Ids.menuItemLabel);
            this.redDot = itemView.findViewById(Ids.menuItemRedDot);
        }

        public static KwaiImageView getIcon(MenuItemHolder holder) {
            return holder.icon;
        }

        public static TextView getLabel(MenuItemHolder holder) {
            return holder.label;
        }

        public static ImageView getRedDot(MenuItemHolder holder) {
            return holder.redDot;
        }
    }

    public static final class HomeMenuAdapter extends RecyclerView.Adapter<MenuItemHolder> {

        @NonNull
        public final List<MenuItem> items;

        public MenuItemCallback listener;

        public HomeMenuAdapter(@NonNull List<MenuItem> items, MenuItemCallback listener) {
            this.items = items;
            this.listener = listener;
        }

        /**
         * Hides only the view; item.mShowRedDot is unchanged, so rebinding shows the dot again.
         */
        private void handleItemClick(MenuItemHolder vh, int pos, MenuItem item, View v) {
            MenuItemHolder.getRedDot(vh).setVisibility(View.GONE);
            listener.onItemClick(v, pos, item);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuItemHolder holder, int position) {
            if (PatchProxy.isSupport(HomeMenuAdapter.class)) {
                if (PatchProxy.applyVoidTwoRefs(holder, position, this, HomeMenuAdapter.class, "2")) {
                    return;
                }
            }

            MenuItem item = this.items.get(position);
            // ImageViewHelper.prepare runs on the recycled icon view before the new URL is bound
            // to it.
            ImageViewHelper.prepare(MenuItemHolder.getIcon(holder));
            MenuItemHolder.getIcon(holder).bindUrl(item.getIconUrl());
            MenuItemHolder.getLabel(holder).setText(item.getLabel());
            MenuItemHolder.getRedDot(holder).setVisibility(item.isShowRedDot() ? View.VISIBLE : View.GONE);
            // Captures this bind's position and item; rebinding the row replaces the listener.
            holder.itemView.setOnClickListener(v -> handleItemClick(holder, position, item, v));
        }

        @NonNull
        @Override
        public MenuItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(HomeMenuAdapter.class)) {
                Object result = PatchProxy.applyTwoRefs(parent, viewType, this, HomeMenuAdapter.class, "1");
                if (result != PatchProxyResult.class) {
                    return (MenuItemHolder) result;
                }
            }

            View content = ViewInflater.inflateChild(parent, Layouts.homeMenuItem);
            return new MenuItemHolder(content);
        }

        @Override
        public int getItemCount() {
            Object result = PatchProxy.apply(null, this, HomeMenuAdapter.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // Null-checked even though items is marked NonNull, so a null list yields an empty
            // menu instead of throwing.
            return this.items != null ? this.items.size() : 0;
        }
    }
}
