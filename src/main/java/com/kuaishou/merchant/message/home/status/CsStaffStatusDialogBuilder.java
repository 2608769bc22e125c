/*
 * Builds a cancelable dialog anchored to the bottom of the screen that lists staff online-status
 * options, shows a check icon on the selected status and reports the tapped option to a listener.
 * Callers set the context, status, items and listener through the chaining setters, then call
 * build. The items and status are handed to the adapter at build time, while the listener field is
 * read again on every click. The adapter that build creates is kept in a field so the click
 * handler can move the check before it notifies the listener and dismisses the dialog.
 */
package com.kuaishou.merchant.message.home.status;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.AnimationUtils;

import customerservice.OnlineStatusHelper;

import app.model.ChatParams;

import app.config3.ContextRes;
import app.config3.DrawableIds;
import app.config3.LayoutIds;
import app.config3.ViewIds;

import app.dialog.ThemedDialog;

import widget.adapter.SafeBaseAdapter;

import java.util.List;

public class CsStaffStatusDialogBuilder {
    public Context context;
    public int status;
    public List<ChatParams> items;
    public OnItemClickListener onItemClickListener;
    /**
     * Set by build and used by handleItemClick, so it is null until build has run with a context.
     */
    public StaffStatusAdapter adapter;

    /**
     * The tapped position is looked up in OnlineStatusHelper.statusOptions rather than in the
     * adapter's items. The adapter update and the callback are both skipped when that option or
     * the listener is null, but the dialog is dismissed in every case.
     */
    private void handleItemClick(ThemedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        ChatParams chatStaffStatus = OnlineStatusHelper.statusOptions.get(position);
        if (chatStaffStatus != null && onItemClickListener != null) {
            // The adapter is updated before the callback so the rows rebind with the check on the
            // new status.
            adapter.setSelectedStatus(chatStaffStatus.getStatus());
            onItemClickListener.onItemClick(chatStaffStatus);
        }
        dialog.dismiss();
    }

    public Dialog build() {
        // PatchProxy.apply returns PatchProxyResult.class when nothing replaces this method; any
        // other value is cast to the dialog and returned without building.
        Object result = PatchProxy.apply(null, this, CsStaffStatusDialogBuilder.class, "1");
        if (result != PatchProxyResult.class) {
            return (Dialog) result;
        }
        // Nothing can be inflated without a context, so build returns null here and callers must
        // handle that.
        if (context == null)
            return null;

        ThemedDialog mStaffDialog = new ThemedDialog(context, ContextRes.StaffDialog_Style);
        View mStaffStatusView = LayoutInflater.from(context).inflate(LayoutIds.staff_status_dialog, null);
        mStaffDialog.setContentView(mStaffStatusView);
        ListView listView = mStaffStatusView.findViewById(ViewIds.status_list);
        // The adapter keeps a reference to the list, so the rows show that list's contents when
        // they are drawn.
        adapter = new StaffStatusAdapter(items, context, status);
        listView.setAdapter(adapter);
        // The lambda captures this dialog instance so the handler dismisses the same dialog it was
        // built into.
        listView.setOnItemClickListener((parent, view, position, id) -> this.handleItemClick(mStaffDialog, parent, view, position, id));
        AnimationUtils.prepareView(mStaffStatusView);
        //params
        android.view.Window windowHidden = mStaffDialog.getWindow();
        // getWindow may return null; in that case the animation and the full-width bottom layout
        // are skipped.
        if (null != windowHidden) {
            //动画
            windowHidden.setWindowAnimations(ContextRes.bottom_center_anim_style);
            WindowManager.LayoutParams layoutParamsHidden = windowHidden.getAttributes();
            // Full width with zero horizontal margin and bottom-centre gravity lays the dialog
            // along the bottom edge of the screen.
            layoutParamsHidden.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParamsHidden.horizontalMargin = 0;
            layoutParamsHidden.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }
        // The back key and a touch outside both close the dialog without calling the listener.
        mStaffDialog.setCancelable(true);
        mStaffDialog.setCanceledOnTouchOutside(true);
        return mStaffDialog;
    }

    public CsStaffStatusDialogBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public CsStaffStatusDialogBuilder setStatus(int status) {
        this.status = status;
        return this;
    }

    public CsStaffStatusDialogBuilder setItems(List<ChatParams> items) {
        this.items = items;
        return this;
    }

    public CsStaffStatusDialogBuilder setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Receives the chosen option, and only when handleItemClick finds a non-null option while a
     * listener is set.
     */
    public interface OnItemClickListener{
        void onItemClick(ChatParams chatStaffStatus);
    }

    /**
     * As an inner class it holds the builder; its own items and context fields shadow the
     * builder's fields of the same names.
     */
    public class StaffStatusAdapter extends SafeBaseAdapter {
        public List<ChatParams> items;
        public Context context;
        public int selectedStatus;

        public StaffStatusAdapter(List<ChatParams> items, Context context, int selectedStatus) {
            this.items = items;
            this.context = context;
            this.selectedStatus = selectedStatus;
        }

        @Override
        public int getCount() {
            Object result = PatchProxy.apply(null, this, StaffStatusAdapter.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
            // A null list counts as zero rows instead of failing.
            return items != null ? items.size() : 0;
        }

        @Override
        public ChatParams getItem(int i) {
            if (PatchProxy.isSupport(StaffStatusAdapter.class)) {
                Object result = PatchProxy.applyOneRefs(i, this, StaffStatusAdapter.class, "2");
                if (result != PatchProxyResult.class) {
                    return (ChatParams) result;
                }
            }
            // Returns null for a null list; getView dereferences the item directly, so it relies
            // on getCount being zero in that case.
            return items != null ? items.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // The row's position doubles as its id.
            return i;
        }

        /**
         * Stores the new status and calls notifyDataSetChanged so the visible rows rebind and the
         * check icon moves.
         */
        public void setSelectedStatus(int status) {
            if (PatchProxy.isSupport(StaffStatusAdapter.class) && PatchProxy.applyVoidOneRefs(status, this, StaffStatusAdapter.class, "3")) {
                return;
            }
            this.selectedStatus = status;
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(StaffStatusAdapter.class)) {
                Object result = PatchProxy.applyThreeRefs(i, convertView, parent, this, StaffStatusAdapter.class, "4");
                if (result != PatchProxyResult.class) {
                    return (View) result;
                }
            }
            // A recycled row is reused, and only a missing row is inflated; with no parent given,
            // the item root's layout params are not applied.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(LayoutIds.staff_status_item, null);
            }
            ((ImageView)convertView.findViewById(ViewIds.status_icon)).setImageResource(this.getItem(i).getIconRes());
            ((TextView)convertView.findViewById(ViewIds.status_title)).setText(this.getItem(i).getTitle());
            // Every bind either sets or clears the check, because a recycled row may still carry
            // the check from another option. For example, with selectedStatus 2 only the row whose
            // getStatus() is 2 shows the check.
            if (this.selectedStatus == this.getItem(i).getStatus()) {
                ((ImageView)convertView.findViewById(ViewIds.status_check)).setImageDrawable(context.getDrawable(DrawableIds.checked));
            } else {
                ((ImageView)convertView.findViewById(ViewIds.status_check)).setImageDrawable(null);
            }
            return convertView;
        }
    }
}
