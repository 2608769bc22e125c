/*
 * Shows a full-width popup menu pinned to the bottom of an activity and dims that activity's
 * window while the popup is open. The constructor builds a BottomMenuAdapter whose clicks go
 * through onItemSelected, which reports the chosen MenuItem to the caller and closes the popup. It
 * then sets the window flags and inflates a RecyclerView with a close button. showAtBottom anchors
 * the popup to the first child of the content frame and sets the window alpha to 0.5, and the
 * dismiss listener sets it back to 1.0. Items flagged as mock show as plain text rows, and other
 * items show as icon, label and red-dot rows.
 */
package com.kuaishou.merchant.message.widget.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;

import inflater.ViewInflater;

import res.Ids;
import res.Layouts;

import java.util.List;

public class BottomMenuWindow extends PopupWindow {


    /**
     * This is the window whose alpha setWindowAlpha changes. showAtBottom uses its own argument
     * only to find the anchor, so dimming always targets this field.
     */
    @Nullable
    public Activity activity;

    public final BottomMenuAdapter adapter;

    public BottomMenuWindow(@Nullable Activity activity, List<MenuItem> menuItems, @NonNull OnItemClickListener clickCallback) {
        super(activity);
        this.activity = activity;
        // The adapter is assigned before the null check so the final field is set on every path,
        // and before initContentView, which attaches it to the list. With a null activity, no
        // window settings or content view are applied, and the dismiss listener that restores
        // alpha is never installed.
        adapter = new BottomMenuAdapter(menuItems, ((view, pos, menuItem) -> onItemSelected(clickCallback, view, pos, menuItem)));

        if (activity == null) {
            return;
        }
        initWindow();
        initContentView(activity);
    }


    private void onCloseClick(View v) {
        this.dismiss();
    }

    private void onDismissed() {
        setWindowAlpha(1.0F);
    }


    /**
     * Runs after handleItemClick has hidden the row's red dot. The caller's listener receives the
     * item before the popup closes.
     */
    private void onItemSelected(OnItemClickListener listener, View v, int pos, MenuItem item) {
        listener.onItemClick(item);
        dismiss();
    }


    public final void initContentView(Context context) {
        if (PatchProxy.applyVoidOneRefs(context, this, BottomMenuWindow.class, "2")) {
            return;
        }
        // The inflated layout must contain the menuList and close views, or the lookups below
        // return null and the calls on them throw.
        View contentView = ViewInflater.inflate(context, Layouts.bottomMenu, null);
        RecyclerView rv = contentView.findViewById(Ids.menuList);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter);
        contentView.findViewById(Ids.close).setOnClickListener(this::onCloseClick);
        setContentView(contentView);
    }

    public final void initWindow() {
        if (PatchProxy.applyVoid(null, this, BottomMenuWindow.class, "1")) {
            return;
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the popup, or the back key,
        // dismiss it, and that fires onDismissed.
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        // A background drawable lets PopupWindow handle outside touches on older platform
        // versions. It is fully transparent, so only the layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(this::onDismissed);
    }

    public final void setWindowAlpha(float bgAlpha) {

        if (PatchProxy.isSupport(BottomMenuWindow.class) && PatchProxy.applyVoidOneRefs(bgAlpha, this, BottomMenuWindow.class, "4")) {
            return;
        }

        // Returns without change when there is no live activity, window or attributes. For
        // example, once the activity is finishing, a dismiss leaves the alpha as it was.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp == null) {
            return;
        }
        // The alpha applies to the whole activity window: 0.5 renders it half transparent behind
        // the popup, and 1.0 restores it.
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }


    public void showAtBottom(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, BottomMenuWindow.class, "3")) {
            return;
        }

        // The anchor is the first child of the platform content frame. If that frame has no
        // children, the popup is not shown and no dimming happens.
        ViewGroup decorView = ((ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT));
        View viewAnchor = null;
        if (decorView != null) {
            viewAnchor = decorView.getChildAt(0);
        }
        if (viewAnchor != null) {
            showAtLocation(viewAnchor, Gravity.BOTTOM, 0, 0);
            setWindowAlpha(0.5F);
        }
    }

    /**
     * Maps each MenuItem to one of two row layouts by its mock flag and passes taps on icon rows
     * to ItemClickCallback.
     */
    public static final class BottomMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int TYPE_INVALID = -1;
        public static final int TYPE_MOCK = 1;
        public static final int TYPE_ITEM = 2;

        public ItemClickCallback listener;
        public final List<MenuItem> items;

        public BottomMenuAdapter(@NonNull List<MenuItem> items, ItemClickCallback listener) {
            this.items = items;
            this.listener = listener;
        }

        private void handleItemClick(IconItemHolder vh, int pos, MenuItem item, View v) {
            // Only the view is hidden; the item's mShowRedDot stays true, so a later rebind of the
            // same row shows the dot again.
            IconItemHolder.getRedDot(vh).setVisibility(View.GONE);
            listener.onItemClick2(v, pos, item);
        }

        @Override
        public int getItemCount() {
            Object result = PatchProxy.apply(null, this, BottomMenuAdapter.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }

            return this.items != null ? this.items.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            if (PatchProxy.isSupport(BottomMenuAdapter.class)) {
                Object result = PatchProxy.applyOneRefs(position, this, BottomMenuAdapter.class, "4");
                if (result != PatchProxyResult.class) {
                    return ((Number) result).intValue();
                }
            }
            // Example: items [mock "More", real "Report"] give types 1 and 2, and position 5 gives
            // -1.
            if (this.items == null || position >= this.items.size() || position < 0) {
                return TYPE_INVALID;
            } else if (this.items.get(position).isMock()) {
                return TYPE_MOCK;
            } else {
                return TYPE_ITEM;
            }
        }


        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder _holder, int position) {
            if (PatchProxy.isSupport(BottomMenuAdapter.class)) {
                if (PatchProxy.applyVoidTwoRefs(_holder, position, this, BottomMenuAdapter.class, "2")) {
                    return;
                }
            }

            MenuItem item = this.items.get(position);
            // Mock rows get a label only and no click listener, so tapping them does nothing.
            if (_holder instanceof TextHolder) {
                TextHolder.getText(((TextHolder) _holder)).setText(item.getLabel());
            } else if (_holder instanceof IconItemHolder) {
                IconItemHolder holder = (IconItemHolder) _holder;
                IconItemHolder.getIcon(holder).bindUrl(item.getIconUrl());
                IconItemHolder.getLabel(holder).setText(item.getLabel());
                IconItemHolder.getRedDot(holder).setVisibility(item.isShowRedDot() ? View.VISIBLE : View.GONE);
                // The lambda captures this bind's position and item; both are replaced each time
                // the row is rebound.
                holder.itemView.setOnClickListener(v -> handleItemClick(holder, position, item, v));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(BottomMenuAdapter.class)) {
                Object result = PatchProxy.applyTwoRefs(parent, viewType, this, BottomMenuAdapter.class, "1");
                if (result != PatchProxyResult.class) {
                    return (RecyclerView.ViewHolder) result;
                }
            }

            if (viewType == TYPE_MOCK) {
                View textItem = ViewInflater.inflateChild(parent, Layouts.bottomMenuTextItem);
                return new TextHolder(textItem);
            } else if (viewType == TYPE_ITEM) {
                View iconItem = ViewInflater.inflateChild(parent, Layouts.bottomMenuIconItem);
                return new IconItemHolder(iconItem);
            }
            return null;
        }
    }

    public static final class IconItemHolder extends RecyclerView.ViewHolder {
        public final KwaiImageView icon;
        public final TextView label;
        public final ImageView redDot;

        public IconItemHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(Ids.menuItemIcon);
            this.label = itemView.findViewById(Ids.menuItemLabel);
            this.redDot = itemView.findViewById(Ids.menuItemRedDot);
        }

        public static KwaiImageView getIcon(IconItemHolder holder) {
            return holder.icon;
        }

        public static TextView getLabel(IconItemHolder holder) {
            return holder.label;
        }

        public static ImageView getRedDot(IconItemHolder holder) {
            return holder.redDot;
        }
    }

    public static final class TextHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public TextHolder(@NonNull View itemView) {
            super(itemView);
            this.text = itemView.findViewById(Ids.menuItemText);
        }

        public static TextView getText(TextHolder holder) {
            return holder.text;
        }
    }

    public interface ItemClickCallback {
        void onItemClick2(View v, int pos, MenuItem item);
    }

    public interface OnItemClickListener {
        void onItemClick(MenuItem item);
    }

}
