package com.kuaishou.biz_profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resource.ids.LayoutIds;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import profile.binding.SettingItemBinding;
import profile.binding.RightArrowItemBinding;
import profile.binding.FeedBackEditBinding;
import profile.binding.LabelItemBinding;
import profile.binding.PhotoDetailBinding;
import profile.binding.FeedbackDetailBinding;
import profile.binding.FeedbackSwitchBinding;
import profile.binding.FeedbackListBinding;
import profile.binding.ProfileBindingImpl;
import profile.binding.MediaProgressBinding;
import profile.binding.FeedbackFormImpl;
import profile.binding.ImageCaptionBinding;
import profile.binding.ProfileItemBindingImpl;
import profile.binding.MessageSettingBindingImpl;
import profile.binding.SettingItemBindingImpl;
import profilebinding.ProfileFragmentBindingImpl;
import profile.binding.SidebarItemBinding;
import profile.binding.ConstraintSidebarEntryBinding;
import binding.AboutBindingImpl;
import profile.binding.FeedbackBarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their binding classes. For layouts it does not know, getDataBinder
 * returns null and getLayoutId returns 0. The mappers from collectDependencies are then asked
 * instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * These index constants are the values stored in LAYOUT_IDS_BY_BR_ID and the cases switched on
     * in getDataBinder, so all three must change together. They start at 1 because
     * SparseIntArray.get returns 0 for a missing key, and 0 must mean "not a layout of this
     * module".
     */
    public static final int LAYOUT_ACTIVITY_ABOUT = 1;

    public static final int LAYOUT_ACTIVITY_ACCOUNT_INFO = 2;

    public static final int LAYOUT_ACTIVITY_FEED_BACK = 3;

    public static final int LAYOUT_ACTIVITY_FEED_BACK_DETAIL = 4;

    public static final int LAYOUT_ACTIVITY_FEED_BACK_DETAIL_V2 = 5;

    public static final int LAYOUT_ACTIVITY_FEED_BACK_HISTORY = 6;

    public static final int LAYOUT_ACTIVITY_FEED_BACK_V2 = 7;

    public static final int LAYOUT_ACTIVITY_SETTING = 8;

    public static final int LAYOUT_ACTIVITY_SETTING_MESSAGE = 9;

    public static final int LAYOUT_ACTIVITY_SUB_ACCOUNT_INFO = 10;

    public static final int LAYOUT_FRAGMENT_SIDEBAR_PROFILE = 11;

    public static final int LAYOUT_ITEM_ACCOUNT_INFO = 12;

    public static final int LAYOUT_ITEM_PROFILE_MENU = 13;

    public static final int LAYOUT_ITEM_SUB_ACCOUNT_INFO = 14;

    public static final int LAYOUT_FEEDBACK_HISTORY_ITEM = 15;

    public static final int LAYOUT_ITEM_RIGHT_ARROW = 16;

    public static final int LAYOUT_LIST_MESSAGE_CONFIG = 17;

    public static final int LAYOUT_LIST_MESSAGE_GROUP = 18;

    public static final int LAYOUT_PHOTO_LIST = 19;

    public static final int LAYOUT_PHOTO_SELECT = 20;

    public static final int LAYOUT_SELECT_PHOTO_ADD = 21;

    // Layout resource id -> local layout index used by getDataBinder
    public static final SparseIntArray LAYOUT_IDS_BY_BR_ID = new SparseIntArray(21);

    static {
        // Each value must equal its LAYOUT_ constant. For example, activity_about maps to 1, which
        // is LAYOUT_ACTIVITY_ABOUT and selects ActivityAboutBindingImpl. A mismatch binds a view
        // with the wrong binding class or falls through to null.
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.activity_about, LAYOUT_ACTIVITY_ABOUT);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.activity_account_info, LAYOUT_ACTIVITY_ACCOUNT_INFO);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.activity_feed_back, LAYOUT_ACTIVITY_FEED_BACK);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.activity_feed_back_detail, LAYOUT_ACTIVITY_FEED_BACK_DETAIL);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.activity_feed_back_detail_v2, LAYOUT_ACTIVITY_FEED_BACK_DETAIL_V2);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.activity_feed_back_history, LAYOUT_ACTIVITY_FEED_BACK_HISTORY);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.activity_feed_back_v2, LAYOUT_ACTIVITY_FEED_BACK_V2);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.activity_setting, LAYOUT_ACTIVITY_SETTING);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.activity_setting_message, LAYOUT_ACTIVITY_SETTING_MESSAGE);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.activity_sub_account_info, LAYOUT_ACTIVITY_SUB_ACCOUNT_INFO);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.fragment_sidebar_profile, LAYOUT_FRAGMENT_SIDEBAR_PROFILE);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.item_account_info, LAYOUT_ITEM_ACCOUNT_INFO);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.item_profile_menu, LAYOUT_ITEM_PROFILE_MENU);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.item_sub_account_info, LAYOUT_ITEM_SUB_ACCOUNT_INFO);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.layout_feedback_history_item, LAYOUT_FEEDBACK_HISTORY_ITEM);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.layout_item_right_arrow, LAYOUT_ITEM_RIGHT_ARROW);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.layout_list_message_config, LAYOUT_LIST_MESSAGE_CONFIG);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.layout_list_message_group, LAYOUT_LIST_MESSAGE_GROUP);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.layout_photo_list, LAYOUT_PHOTO_LIST);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.layout_photo_select, LAYOUT_PHOTO_SELECT);
        LAYOUT_IDS_BY_BR_ID.put(LayoutIds.layout_select_photo_add, LAYOUT_SELECT_PHOTO_ADD);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Patch hook used by every override here. Any result other than the PatchProxyResult.class
        // sentinel is returned in place of the method body.
        Object applyResult = PatchProxy.apply(null, this, DataBinderMapperImpl.class, "5");
        if (applyResult != PatchProxyResult.class) {
            return (List<DataBinderMapper>) applyResult;
        }
        // Capacity 4 matches the four dependency mappers added below. Their order is the order in
        // which the merged lookup consults them.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.kuaishou.base_componnet.DataBinderMapperImpl());
        result.add(new com.kuaishou.base_rn.DataBinderMapperImpl());
        result.add(new com.kuaishou.lib_depencies.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Here the patch lookup is gated by isSupport, whereas collectDependencies and getLayoutId
        // call the proxy unconditionally.
        if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
            Object applyResult = PatchProxy.applyThreeRefs(component, view, layoutId, this, DataBinderMapperImpl.class, "1");
            if (applyResult != PatchProxyResult.class) {
                return (ViewDataBinding) applyResult;
            }
        }
        // An unknown resource id yields 0, so the check below skips the switch and the method
        // returns null.
        int localizedLayoutId = LAYOUT_IDS_BY_BR_ID.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view of a binding layout carries a tag string such as
            // "layout/activity_about_0". A null tag means the view did not come from such a
            // layout, which is an error rather than a fall-through.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a binding or throws. No known index reaches the final
            // return with a tag present.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITY_ABOUT: {
                    // The tag must equal the string exactly. Any other value throws instead of
                    // building a binding, so these literals must stay identical to the keys in
                    // LayoutIdTable.
                    if ("layout/activity_about_0".equals(tag)) {
                        return new AboutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_ACCOUNT_INFO: {
                    if ("layout/activity_account_info_0".equals(tag)) {
                        return new FeedbackBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_FEED_BACK: {
                    if ("layout/activity_feed_back_0".equals(tag)) {
                        return new FeedBackEditBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_FEED_BACK_DETAIL: {
                    if ("layout/activity_feed_back_detail_0".equals(tag)) {
                        return new PhotoDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feed_back_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_FEED_BACK_DETAIL_V2: {
                    if ("layout/activity_feed_back_detail_v2_0".equals(tag)) {
                        return new FeedbackDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feed_back_detail_v2 is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_FEED_BACK_HISTORY: {
                    if ("layout/activity_feed_back_history_0".equals(tag)) {
                        return new FeedbackListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feed_back_history is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_FEED_BACK_V2: {
                    if ("layout/activity_feed_back_v2_0".equals(tag)) {
                        return new FeedbackFormImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feed_back_v2 is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_SETTING: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new ProfileItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_SETTING_MESSAGE: {
                    if ("layout/activity_setting_message_0".equals(tag)) {
                        return new MessageSettingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting_message is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITY_SUB_ACCOUNT_INFO: {
                    if ("layout/activity_sub_account_info_0".equals(tag)) {
                        return new SettingItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sub_account_info is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENT_SIDEBAR_PROFILE: {
                    if ("layout/fragment_sidebar_profile_0".equals(tag)) {
                        return new ProfileFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sidebar_profile is invalid. Received: " + tag);
                }
                case LAYOUT_ITEM_ACCOUNT_INFO: {
                    if ("layout/item_account_info_0".equals(tag)) {
                        return new SidebarItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_account_info is invalid. Received: " + tag);
                }
                case LAYOUT_ITEM_PROFILE_MENU: {
                    if ("layout/item_profile_menu_0".equals(tag)) {
                        return new ConstraintSidebarEntryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_profile_menu is invalid. Received: " + tag);
                }
                case LAYOUT_ITEM_SUB_ACCOUNT_INFO: {
                    if ("layout/item_sub_account_info_0".equals(tag)) {
                        return new SidebarItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_sub_account_info is invalid. Received: " + tag);
                }
                case LAYOUT_FEEDBACK_HISTORY_ITEM: {
                    if ("layout/layout_feedback_history_item_0".equals(tag)) {
                        return new SettingItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_feedback_history_item is invalid. Received: " + tag);
                }
                case LAYOUT_ITEM_RIGHT_ARROW: {
                    if ("layout/layout_item_right_arrow_0".equals(tag)) {
                        return new RightArrowItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_item_right_arrow is invalid. Received: " + tag);
                }
                case LAYOUT_LIST_MESSAGE_CONFIG: {
                    if ("layout/layout_list_message_config_0".equals(tag)) {
                        return new LabelItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_list_message_config is invalid. Received: " + tag);
                }
                case LAYOUT_LIST_MESSAGE_GROUP: {
                    if ("layout/layout_list_message_group_0".equals(tag)) {
                        return new FeedbackSwitchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_list_message_group is invalid. Received: " + tag);
                }
                case LAYOUT_PHOTO_LIST: {
                    if ("layout/layout_photo_list_0".equals(tag)) {
                        return new ProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_photo_list is invalid. Received: " + tag);
                }
                case LAYOUT_PHOTO_SELECT: {
                    if ("layout/layout_photo_select_0".equals(tag)) {
                        return new MediaProgressBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_photo_select is invalid. Received: " + tag);
                }
                case LAYOUT_SELECT_PHOTO_ADD: {
                    if ("layout/layout_select_photo_add_0".equals(tag)) {
                        return new ImageCaptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_select_photo_add is invalid. Received: " + tag);
                }
            }
        }
        // Null means this module does not own the layout.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Object applyResult = PatchProxy.applyOneRefs(tag, this, DataBinderMapperImpl.class, "3");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).intValue();
        }
        // A null tag is answered like an unknown tag, with 0, rather than being passed to the map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdTable.LAYOUT_ID_BY_TAG.get(tag);
        // The null check comes before unboxing, because auto-unboxing a missing entry would throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
            Object applyResult = PatchProxy.applyThreeRefs(component, views, layoutId, this, DataBinderMapperImpl.class, "2");
            if (applyResult != PatchProxyResult.class) {
                return (ViewDataBinding) applyResult;
            }
        }
        // Rejects null and empty arrays before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS_BY_BR_ID.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public static class LayoutIdTable {
        /**
         * Reverse of the tag check in getDataBinder: the tag string maps to the layout resource
         * id. Capacity 21 matches the 21 entries.
         */
        public static final HashMap<String, Integer> LAYOUT_ID_BY_TAG = new HashMap<String, Integer>(21);

        static {
            LAYOUT_ID_BY_TAG.put("layout/activity_about_0", LayoutIds.activity_about);
            LAYOUT_ID_BY_TAG.put("layout/activity_account_info_0", LayoutIds.activity_account_info);
            LAYOUT_ID_BY_TAG.put("layout/activity_feed_back_0", LayoutIds.activity_feed_back);
            LAYOUT_ID_BY_TAG.put("layout/activity_feed_back_detail_0", LayoutIds.activity_feed_back_detail);
            LAYOUT_ID_BY_TAG.put("layout/activity_feed_back_detail_v2_0", LayoutIds.activity_feed_back_detail_v2);
            LAYOUT_ID_BY_TAG.put("layout/activity_feed_back_history_0", LayoutIds.activity_feed_back_history);
            LAYOUT_ID_BY_TAG.put("layout/activity_feed_back_v2_0", LayoutIds.activity_feed_back_v2);
            LAYOUT_ID_BY_TAG.put("layout/activity_setting_0", LayoutIds.activity_setting);
            LAYOUT_ID_BY_TAG.put("layout/activity_setting_message_0", LayoutIds.activity_setting_message);
            LAYOUT_ID_BY_TAG.put("layout/activity_sub_account_info_0", LayoutIds.activity_sub_account_info);
            LAYOUT_ID_BY_TAG.put("layout/fragment_sidebar_profile_0", LayoutIds.fragment_sidebar_profile);
            LAYOUT_ID_BY_TAG.put("layout/item_account_info_0", LayoutIds.item_account_info);
            LAYOUT_ID_BY_TAG.put("layout/item_profile_menu_0", LayoutIds.item_profile_menu);
            LAYOUT_ID_BY_TAG.put("layout/item_sub_account_info_0", LayoutIds.item_sub_account_info);
            LAYOUT_ID_BY_TAG.put("layout/layout_feedback_history_item_0", LayoutIds.layout_feedback_history_item);
            LAYOUT_ID_BY_TAG.put("layout/layout_item_right_arrow_0", LayoutIds.layout_item_right_arrow);
            LAYOUT_ID_BY_TAG.put("layout/layout_list_message_config_0", LayoutIds.layout_list_message_config);
            LAYOUT_ID_BY_TAG.put("layout/layout_list_message_group_0", LayoutIds.layout_list_message_group);
            LAYOUT_ID_BY_TAG.put("layout/layout_photo_list_0", LayoutIds.layout_photo_list);
            LAYOUT_ID_BY_TAG.put("layout/layout_photo_select_0", LayoutIds.layout_photo_select);
            LAYOUT_ID_BY_TAG.put("layout/layout_select_photo_add_0", LayoutIds.layout_select_photo_add);
        }
    }

    public static class BrIdNames {
        /**
         * Binding variable ids mapped to their names. Id 0 is "_all", and ids 1 to 9 follow in
         * name order. The names are kept exactly as spelled.
         */
        public static final SparseArray<String> NAME_BY_BR_ID = new SparseArray<String>(10);

        static {
            NAME_BY_BR_ID.put(0, "_all");
            NAME_BY_BR_ID.put(1, "accountViewModel");
            NAME_BY_BR_ID.put(2, "itemAccountViewModel");
            NAME_BY_BR_ID.put(3, "itemData");
            NAME_BY_BR_ID.put(4, "menuItem");
            NAME_BY_BR_ID.put(5, "messageConfigItemVm");
            NAME_BY_BR_ID.put(6, "messageItemVm");
            NAME_BY_BR_ID.put(7, "messageSettingVm");
            NAME_BY_BR_ID.put(8, "viewModel");
            NAME_BY_BR_ID.put(9, "viewMoudle");
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        if (PatchProxy.isSupport(DataBinderMapperImpl.class)) {
            Object applyResult = PatchProxy.applyOneRefs(localId, this, DataBinderMapperImpl.class, "4");
            if (applyResult != PatchProxyResult.class) {
                return (String) applyResult;
            }
        }
        // SparseArray.get returns null for an id with no entry, so unknown ids give null rather
        // than throwing.
        return BrIdNames.NAME_BY_BR_ID.get(localId);
    }
}
