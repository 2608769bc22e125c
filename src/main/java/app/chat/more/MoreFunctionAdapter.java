/*
 * Adapter that binds a list of MoreFunctionData entries to item views, each showing a title, an
 * icon and a badge. setItems swaps the list and refreshes the attached views, and getCount,
 * getItem and getView all read that same list. A login service fetched from the registry at
 * construction is used when position 5 is bound. It reads the current user's profile and logs a
 * conversation event through trackConversationEvent, or logs an error when the profile is missing.
 */
package app.chat.more;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.account.LoginPlugin;
import app.config3.LayoutIds;
import app.config3.ViewIds;
import app.log3.ShopCodebaseLog;
import app.service2.ServiceRegistry;
import app.util.StatLogger2;
import app.view.ViewInflater;

import com.kuaishou.merchant.core.model.KSMUserProfileInfo;
import com.kuaishou.merchant.message.chat.keyboard.function.MoreFunctionData;
import com.kwai.library.widget.imageview.IconifyImageView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import customerservice.CsConversionRedDot;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreFunctionAdapter extends BaseAdapter {
    /**
     * setItems stores the given list reference as is. The list may be null, in which case getCount
     * reports 0.
     */
    public List<MoreFunctionData> items;
    public LoginPlugin service;

    public MoreFunctionAdapter(List<MoreFunctionData> items) {
        // The registry result is cast to LoginPlugin, and getView relies on it being non-null
        // whenever position 5 is bound.
        service = (LoginPlugin) ServiceRegistry.getService(1005742908);
        this.items = items;
    }

    @Override
    public MoreFunctionData getItem(int position) {
        if (PatchProxy.isSupport(MoreFunctionAdapter.class)) {
            Object result = PatchProxy.applyOneRefs(position, this, MoreFunctionAdapter.class, "3");
            if (result != PatchProxyResult.class) {
                return (MoreFunctionData) result;
            }
        }
        // There is no bounds check here, so positions are expected to stay below getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Logs a CONVERSATION_DETAIL event with the first argument as its second value, and puts the
     * other three arguments under seller, user_id and customer_id, in that order.
     */
    public void trackConversationEvent(String customerId, String subAccountId, String userId, String kwaiUserId){
        if (PatchProxy.applyVoidFourRefs(customerId, subAccountId, userId, kwaiUserId, this, MoreFunctionAdapter.class, "5")) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("seller", subAccountId);
        params.put("user_id", userId);
        params.put("customer_id", kwaiUserId);
        StatLogger2.logEventWithParams("CONVERSATION_DETAIL", customerId, params);
    }

    public void setItems(List<MoreFunctionData> data) {
        if (PatchProxy.applyVoidOneRefs(data, this, MoreFunctionAdapter.class, "1")) {
            return;
        }
        items = data;
        // Redraws the attached views from the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        Object result = PatchProxy.apply(null, this, MoreFunctionAdapter.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return items == null ? 0 : items.size();
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        if (PatchProxy.isSupport(MoreFunctionAdapter.class)) {
            Object result = PatchProxy.applyThreeRefs(index, view, parent, this, MoreFunctionAdapter.class, "4");
            if (result != PatchProxyResult.class) {
                return (View) result;
            }
        }
        View convertView;
        ViewHolder holder;
        // A fresh row is inflated without a root, and its three child views are cached in a
        // ViewHolder stored as the tag. Recycled rows reuse that tag, so they must come from this
        // adapter.
        if (view == null) {
            holder = new ViewHolder();
            convertView = ViewInflater.inflate(parent.getContext(), LayoutIds.more_function_item, null);
            holder.icon = (ImageView) convertView.findViewById(ViewIds.function_icon);
            holder.label = (TextView) convertView.findViewById(ViewIds.function_label);
            holder.badge = (IconifyImageView) convertView.findViewById(ViewIds.function_badge);
            convertView.setTag(holder);
        } else {
            convertView = view;
            holder = (ViewHolder) view.getTag();
        }
        MoreFunctionData item = getItem(index);
        holder.label.setText(item.title);
        holder.icon.setImageDrawable(item.icon);
        // The badge shows only when the red dot for item.name is reported as shown and the item is
        // enabled. If either is false, the badge is hidden with GONE.
        holder.badge.setVisibility((!CsConversionRedDot.isRedItemShown(item.name).booleanValue() || !item.enabled) ? View.GONE : View.VISIBLE);
        // Enabled items are marked visible, while disabled items keep whatever visible value they
        // already had.
        if (item.enabled) {
            item.visible = true;
        }
        // This runs on every bind of position 5, so the event is logged each time that row is
        // drawn or redrawn.
        if (index == 5) {
            KSMUserProfileInfo info = service.getUserProfile(service.getUserId());
            if(info != null && info.mProfileInfo != null){
                String sellerId = service.getUserProfile(service.getUserId()).mProfileInfo.mSellerId;
                String userId = item.subtitle;
                String csUuserId = service.getUserProfile(service.getUserId()).mProfileInfo.mSubAccountId;
                // The seller id goes under seller, the item subtitle under user_id and the
                // sub-account id under customer_id.
                trackConversationEvent("INVITED_ORDER_ICON", sellerId, userId, csUuserId);
            } else {
                ShopCodebaseLog.errorFormatted("MoreFunctionAdapter","获取用户数据存在问题: userId" + service.getUserId() + "KSMUserProfileInfo: " + service.getUserProfile(service.getUserId()));
            }
        }
        return convertView;
    }

    public static class ViewHolder {
        public ImageView icon;
        public IconifyImageView badge;
        public TextView label;
    }
}
