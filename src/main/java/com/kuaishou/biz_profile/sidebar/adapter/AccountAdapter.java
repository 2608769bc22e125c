/*
 * Shows a list of KSUserInfoBean accounts in a RecyclerView and reports taps back to the caller
 * through OnItemClickListener. The adapter owns the list and the delete-icon switch.
 * onBindViewHolder passes each non-null entry and that switch to AccountViewHolder.bind, which
 * stores the bean on the holder and fills in the avatar, shop name, login badge and role tag. The
 * holder's click handlers read the bean stored by the last bind, so a row reports the account it
 * currently shows. Most methods first consult PatchProxy and return early when it supplies a
 * result: a non-sentinel object, or true for the void forms.
 */
package com.kuaishou.biz_profile.sidebar.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ids.ColorIds;
import resources.DrawableIds;
import app.resource.ids.LayoutIds;
import app.resource.ids.ViewIds;

import com.kuaishou.merchant.core.model.KSUserInfoBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.gifshow.widget.SafeClickListener;

import app.util.ViewBinder;

import java.util.List;

import app.resource2.ResourceUtils;

import layoututils.ViewInflater;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {
    /**
     * Kept by reference with no copy, so removeItem changes the caller's own list. While this is
     * null, getItemCount returns 0 and binding is skipped.
     */
    public List<KSUserInfoBean> items; // 主账号-副账号列表
    public final OnItemClickListener listener; // 点击后触发的回调接口
    public boolean showDeleteIcon = false; // 是否显示删除按钮

    /**
     * 创建AccountAdapter的构造函数
     * @param listener 点击后触发的回调接口
     */
    public AccountAdapter(final OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 点击后触发的回调接口
     */
    public interface OnItemClickListener {
        /**
         * Called with the tapped row's mUserId, and only for rows whose account has mIsLogin
         * false.
         */
        void onClicked(final String accountId);

        /**
         * Receives the exact bean the row was bound with, which removeItem can then find in items
         * by indexOf.
         */
        void onDeleteIconClicked(final KSUserInfoBean userInfo);

        /**
         * Fired for a long press on any row, whatever its login state, and carries no account.
         */
        void onLongClicked();
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(AccountAdapter.class)) {
            Object result = PatchProxy.applyTwoRefs(parent, viewType, this, AccountAdapter.class, "1");
            if (result != PatchProxyResult.class) {
                return (AccountViewHolder) result;
            }
        }
        final View itemView = ViewInflater.inflate(parent, LayoutIds.accountItem, false);
        // The holder captures the listener once, when it is created, and keeps it across every
        // later rebind.
        return new AccountViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
        if (PatchProxy.isSupport(AccountAdapter.class)
                && PatchProxy.applyVoidTwoRefs(holder, position, this, AccountAdapter.class, "2")) {
            return;
        }
        if (items == null) {
            return;
        }
        final KSUserInfoBean userInfo = items.get(position);
        if (userInfo != null) {
            holder.bind(userInfo, showDeleteIcon);
        }
    }

    @Override
    public int getItemCount() {
        Object result = PatchProxy.apply(null, this, AccountAdapter.class, "5");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public void setItems(List<KSUserInfoBean> items) {
        this.items = items;
    }

    public void setShowDeleteIcon(boolean showDeleteIcon) {
        if (PatchProxy.isSupport(AccountAdapter.class)
                && PatchProxy.applyVoidOneRefs(showDeleteIcon, this, AccountAdapter.class, "3")) {
            return;
        }
        // Every row's delete icon depends on this flag through bind, so notifyDataSetChanged
        // rebinds all visible rows.
        this.showDeleteIcon = showDeleteIcon;
        notifyDataSetChanged();
    }

    /**
     * 删除指定账号的方法
     * @param userInfo 指定账号
     */
    public void removeItem(@NonNull final KSUserInfoBean userInfo) {
        if (PatchProxy.applyVoidOneRefs(userInfo, this, AccountAdapter.class, "4")) {
            return;
        }
        // The index has to be read before remove, because afterwards indexOf would return -1. A
        // bean that is not in the list gives -1, removes nothing and sends no notification.
        final int index = items.indexOf(userInfo);
        items.remove(userInfo);
        if (index >= 0) {
            notifyItemRemoved(index);
        }
    }

    // 每一个item内部组件的具体实现
    public static class AccountViewHolder extends RecyclerView.ViewHolder {
        // 头像图片组件
        public final KwaiImageView avatarView;

        // 选中标记组件
        public final View flagView;

        // 店铺名称
        public final TextView shopNameView;

        // 主/副账号角色标签（店长/员工）
        public final TextView roleView;

        // 从当前选择列表删除的按钮
        public final View deleteIconView;

        // 随登录状态切换背景的组件
        public final View loginBadgeView;

        /**
         * Set by bind and read by the click handlers. It is null until the first bind.
         */
        public KSUserInfoBean userInfo;

        public AccountViewHolder(@NonNull View itemView, final OnItemClickListener listener) {
            super(itemView);

            avatarView = (KwaiImageView) ViewBinder.findView(itemView, ViewIds.avatar);
            shopNameView = (TextView) ViewBinder.findView(itemView, ViewIds.shopName);
            roleView = (TextView) ViewBinder.findView(itemView, ViewIds.roleTag);
            deleteIconView = ViewBinder.findView(itemView, ViewIds.deleteIcon);
            loginBadgeView = ViewBinder.findView(itemView, ViewIds.loginBadge);
            flagView = ViewBinder.findView(itemView, ViewIds.flag);

            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void doClick(View v) {
                    if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                        return;
                    }
                    // Tapping the logged-in account's row does nothing. For example, a row bound
                    // to a bean with mIsLogin false fires onClicked with that bean's mUserId.
                    if (!getUserInfo(AccountViewHolder.this).mIsLogin) {
                        listener.onClicked(getUserInfo(AccountViewHolder.this).mUserId);
                    }
                }
            });

            itemView.setOnLongClickListener(view -> {
                listener.onLongClicked();
                // Returning true consumes the long press, so the normal click is not delivered as
                // well.
                return true;
            });
            // The inflated layout may lack a delete icon. bind checks for null in the same way
            // before touching it.
            if (deleteIconView != null) {
                deleteIconView.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void doClick(View v) {
                        if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                            return;
                        }
                        listener.onDeleteIconClicked(getUserInfo(AccountViewHolder.this));
                    }
                });
            }
        }

        /**
         * Static accessor the anonymous listeners use to read the holder's current bean at click
         * time.
         */
        public static KSUserInfoBean getUserInfo(AccountViewHolder holder) {
            return holder.userInfo;
        }

        /**
         * 同步用户信息的方法
         *
         * @param userInfo 要同步的用户信息
         */
        public void bindUserInfo(@NonNull final KSUserInfoBean userInfo) {
            if (PatchProxy.applyVoidOneRefs(userInfo, this, AccountViewHolder.class, "3")) {
                return;
            }
            avatarView.setImageURI(userInfo.mHeadUrl);
            shopNameView.setText(userInfo.mShopName);
            // Both branches set a background, so a recycled holder never keeps the previous row's
            // badge.
            if (!userInfo.mIsLogin) {
                loginBadgeView.setBackground(ResourceUtils.getDrawable(DrawableIds.loggedOutBackground));
            } else {
                loginBadgeView.setBackground(ResourceUtils.getDrawable(DrawableIds.loggedInBackground));
            }
            // Sub-accounts get the 员工 tag with a fixed parsed colour, and owners get 店长 with a
            // colour resource. Each branch sets background, colour and text so that nothing from a
            // recycled row is left behind.
            if (userInfo.isSubAccount()) {
                roleView.setBackground(ResourceUtils.getDrawable(DrawableIds.subAccountTagBackground));
                roleView.setTextColor(Color.parseColor("#326BFB"));
                roleView.setText("员工");
            } else {
                roleView.setBackground(ResourceUtils.getDrawable(DrawableIds.ownerTagBackground));
                roleView.setTextColor(ResourceUtils.getColor(ColorIds.ownerTagTextColor));
                roleView.setText("店长");
            }
        }

        /**
         * 同步用户信息的方法
         *
         * @param userInfo       要同步的用户信息
         * @param showDeleteIcon 是否显示删除按钮
         */
        public void bind(@NonNull final KSUserInfoBean userInfo, boolean showDeleteIcon) {
            if (PatchProxy.isSupport(AccountViewHolder.class)
                    && PatchProxy.applyVoidTwoRefs(userInfo, showDeleteIcon, this, AccountViewHolder.class, "2")) {
                return;
            }
            // Stored first so the click handlers see the new account even if binding stops early
            // below.
            this.userInfo = userInfo;
            bindUserInfo(userInfo);
            // Without a delete icon in the layout, binding ends after the common fields.
            if (deleteIconView == null) {
                return;
            }
            // Both conditions must hold. For example, showDeleteIcon true with mIsLogin false
            // gives VISIBLE, while the logged-in account or a false switch gives GONE.
            if (!userInfo.mIsLogin && showDeleteIcon) {
                deleteIconView.setVisibility(View.VISIBLE);
            } else {
                deleteIconView.setVisibility(View.GONE);
            }
        }

        /**
         * 设置选中标记的显隐状态的方法
         * @param isSelected 是否是选中状态
         */
        public void setFlagVisible(Boolean isSelected) {
            if (PatchProxy.applyVoidOneRefs(isSelected, this, AccountViewHolder.class, "1")) {
                return;
            }
            // bind never touches flagView, so on a recycled holder the mark keeps whatever this
            // method last set.
            if (isSelected) {
                flagView.setVisibility(View.VISIBLE);
            } else {
                flagView.setVisibility(View.GONE);
            }
        }
    }
}
