/*
 * Models the app-list homepage component: the bean wraps Props, which holds a title, a jump
 * address, a list of AppItem, a list of new keys, a subtitle and a group list. Each AppItem
 * carries an id, icon, title, link, key, new flag, report name, a list of LinkItem, an optional
 * DemotionGuide, an action status and pop text. Equality runs from the bean down through Props and
 * AppItem into LinkItem, with lists handed to ListEquality. Every equals and hashCode first lets
 * PatchProxy return a result and falls back to field comparison only on the PatchProxyResult.class
 * sentinel.
 */
package com.kuaishou.biz_home.homepage.model.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ListEquality;
import app.util.ObjectsCompat2;

import java.io.Serializable;
import java.util.List;

public class HomeAppListBean extends BaseDataBean {
    public static final long serialVersionUID = 7986102017653204309L;

    @SerializedName("props")
    public Props mProps;

    @Override
    public int getComponentType() {
        // Component type 3, distinct from the type numbers of the other component beans here.
        return 3;
    }

    @Override
    public boolean equals(Object o) {
        Object applyOneRefs = PatchProxy.applyOneRefs(o, this, HomeAppListBean.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (Boolean) applyOneRefs;
        } else if (this == o) {
            return true;
        } else {
            // instanceof lets a subclass instance pass this test; null fails it.
            if (!(o instanceof HomeAppListBean)) {
                return false;
            }
            if (!super.equals(o)) {
                return false;
            }
            HomeAppListBean bean = (HomeAppListBean) o;
            // Only the props remain to compare once the base bean's fields have matched.
            if (!ObjectsCompat2.safeEquals(this.mProps, bean.mProps)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, HomeAppListBean.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Omits super.hashCode() even though equals checks the base fields. Beans that are equal
        // still share a hash because their props do.
        return ObjectsCompat2.safeHash(this.mProps);
    }

    /**
     * Not Serializable, unlike the outer bean's base type; its serialVersionUID field is a plain
     * constant here.
     */
    public static class Props {
        public static final long serialVersionUID = 7986997754653204309L;

        @SerializedName("title")
        public String title;
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @SerializedName("data")
        public List<AppItem> appItems;
        @SerializedName("moreNewKeys")
        public List<String> moreNewKeys;
        /** Line under the title; the card copies it along with the title. */
        @SerializedName("subTitle")
        public String subTitle;
        /** Groups of the section's apps; the card passes the list on as it is. */
        @SerializedName("groupList")
        public List<Object> groupList;


        @Override
        public boolean equals(Object o) {
            Object applyOneRefs = PatchProxy.applyOneRefs(o, this, Props.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Boolean) applyOneRefs;
            } else if (this == o) {
                return true;
            } else {
                // Comparing getClass() admits only an exact Props, unlike the instanceof test in
                // the outer equals, so a subclass instance never equals a Props.
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }
                Props props = (Props) o;
                // All six fields count, so a change in any compared app item field makes the
                // props unequal.
                if (!ObjectsCompat2.safeEquals(this.title, props.title) || !ObjectsCompat2.safeEquals(this.jumpUrl, props.jumpUrl) || !new ListEquality<>().listsEqual(this.moreNewKeys, props.moreNewKeys) || !new ListEquality<>().listsEqual(this.appItems, props.appItems) || !ObjectsCompat2.safeEquals(this.subTitle, props.subTitle) || !new ListEquality<>().listsEqual(this.groupList, props.groupList)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            Object apply = PatchProxy.apply(null, this, Props.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            // Hashes four of the six compared fields, leaving out subTitle and groupList. Props
            // that differ only in those compare unequal yet hash alike, which the hash contract
            // allows.
            return ObjectsCompat2.safeHash(this.title, this.jumpUrl, this.moreNewKeys, this.appItems);
        }
    }

    /**
     * One app entry in the list. Its equality covers identity and display fields but not
     * demotionGuide, actionStatus or popDesc.
     */
    public static class AppItem {
        public static final long serialVersionUID = 7986102017785424309L;
        @SerializedName("id")
        public int appId;
        @SerializedName("iconUrl")
        public String iconUrl;
        @SerializedName("title")
        public String title;
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @SerializedName("key")
        public String key;
        @SerializedName("newApp")
        public boolean newApp;
        //上报事件用
        @SerializedName("reportName")
        public String reportName;
        /**
         * Enters AppItem's equality and hash through ListEquality, so changes to any LinkItem
         * field it compares make the items unequal.
         */
        @SerializedName("linkList")
        public List<LinkItem> linkList;

        /**
         * 轻降级相关数据
         */
        @SerializedName("demotionGuide")
        @Nullable
        public DemotionGuide demotionGuide;

        /**
         * Read from "actionStatus"; a response without the key leaves 0, which matches neither
         * constant below.
         */
        @SerializedName("actionStatus")
        public int actionStatus;
        /**
         * Values tested against actionStatus; isActionDone checks only the second.
         */
        public static final int ACTION_STATUS_WAITING = 1;
        public static final int ACTION_STATUS_DONE    = 2;
        @SerializedName("popDesc")
        public String  popDesc;

        /**
         * The only constructor sets title and the new flag. Every other field keeps its default:
         * appId and actionStatus 0, strings, lists and the guide null.
         */
        public AppItem(String title, boolean newApp) {
            this.title = title;
            this.newApp = newApp;
        }

        /**
         * Only status 2 counts as done; the waiting value 1 and the default 0 both return false.
         */
        public boolean isActionDone() {
            return actionStatus == ACTION_STATUS_DONE;
        }

        @Override
        public boolean equals(Object o) {
            Object applyOneRefs = PatchProxy.applyOneRefs(o, this, AppItem.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Boolean) applyOneRefs;
            } else if (this == o) {
                return true;
            } else {
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }
                AppItem appItem = (AppItem) o;
                // Eight fields take part. Two items differing only in demotionGuide, actionStatus
                // or popDesc compare equal, so status changes alone do not make the props unequal.
                if (this.appId != appItem.appId || this.newApp != appItem.newApp || !ObjectsCompat2.safeEquals(this.iconUrl, appItem.iconUrl) || !ObjectsCompat2.safeEquals(this.title, appItem.title) || !ObjectsCompat2.safeEquals(this.jumpUrl, appItem.jumpUrl) || !ObjectsCompat2.safeEquals(this.key, appItem.key) || !ObjectsCompat2.safeEquals(this.reportName, appItem.reportName) || !new ListEquality<>().listsEqual(this.linkList, appItem.linkList)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            Object apply = PatchProxy.apply(null, this, AppItem.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            // Hashes the same eight fields equals compares, so the guide, status and pop text
            // never change the hash either.
            return ObjectsCompat2.safeHash(this.appId, this.iconUrl, this.title, this.jumpUrl, this.key, this.newApp, this.reportName, this.linkList);
        }
    }

    /**
     * A secondary link under an app entry: title, target and report name, all used for its
     * equality and hash.
     */
    public static class LinkItem {
        public static final long serialVersionUID = 7986102065656565009L;
        @SerializedName("title")
        public String title;
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @SerializedName("reportName")
        public String reportName;

        @Override
        public boolean equals(Object o) {
            Object applyOneRefs = PatchProxy.applyOneRefs(o, this, LinkItem.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Boolean) applyOneRefs;
            } else if (this == o) {
                return true;
            } else {
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }
                LinkItem linkItem = (LinkItem) o;
                // All three strings must match; the first mismatch returns false.
                if (!ObjectsCompat2.safeEquals(this.title, linkItem.title) || !ObjectsCompat2.safeEquals(this.jumpUrl, linkItem.jumpUrl) || !ObjectsCompat2.safeEquals(this.reportName, linkItem.reportName)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            Object apply = PatchProxy.apply(null, this, LinkItem.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            return ObjectsCompat2.safeHash(this.title, this.jumpUrl, this.reportName);
        }
    }

    /**
     * The only nested type in this file that implements Serializable. Its three nullable strings
     * all enter equals and hashCode.
     */
    public static class DemotionGuide implements Serializable {
        public static final long serialVersionUID = -3427481151582553622L;
        @SerializedName("desc")
        @Nullable
        public String desc;

        @SerializedName("jumpUrl")
        @Nullable
        public String jumpUrl;

        @SerializedName("actionText")
        @Nullable
        public String actionText;

        @Override
        public boolean equals(@Nullable Object o) {
            Object applyOneRefs = PatchProxy.applyOneRefs(o, this, DemotionGuide.class, "1");
            if (applyOneRefs != PatchProxyResult.class) {
                return (Boolean) applyOneRefs;
            } else if (this == o) {
                return true;
            } else {
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }
                DemotionGuide guide = (DemotionGuide) o;
                // Compared in the order desc, actionText, jumpUrl; any difference returns false.
                if (!ObjectsCompat2.safeEquals(this.desc, guide.desc) || !ObjectsCompat2.safeEquals(this.actionText, guide.actionText) || !ObjectsCompat2.safeEquals(this.jumpUrl, guide.jumpUrl)) {
                    return false;
                }
                return true;
            }
        }

        @Override
        public int hashCode() {
            Object apply = PatchProxy.apply(null, this, DemotionGuide.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Number) apply).intValue();
            }
            // Mixes the same three fields in the same order as equals.
            return ObjectsCompat2.safeHash(this.desc, this.actionText, this.jumpUrl);
        }
    }
}
