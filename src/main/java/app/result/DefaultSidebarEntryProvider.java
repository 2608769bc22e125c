/*
 * Supplies a fixed list of six sidebar entries: four links, then a divider, then a settings link.
 * The one method builds a new mutable list on every call and returns it directly in the coroutine
 * calling shape, so it never suspends and keeps no state between calls.
 */
package app.result;

import android.net.Uri;

import com.kuaishou.biz_profile.sidebar.entry.model.SidebarEntryModel;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config9.UrlConfig;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultSidebarEntryProvider implements SidebarEntryProvider {
    /**
     * The list is returned at once rather than through the continuation, so cont is used only as
     * the PatchProxy argument.
     */
    @Override
    public @Nullable Object loadEntries(@NotNull Continuation<? super List<SidebarEntryModel>> cont) {
        // PatchProxy may supply the whole result; any value other than the PatchProxyResult.class
        // sentinel is returned in place of the built list.
        Object apply = PatchProxy.applyOneRefs(cont, this, DefaultSidebarEntryProvider.class, "1");
        if (apply != PatchProxyResult.class) {
            return apply;
        }
        // A fresh list is made per call, so a caller that edits it changes nothing for later
        // calls, and list order follows the array order. All six entries share the same trailing
        // arguments (false, null, null, false, 144, null); only id, type, label and link differ.
        // The first link carries a web address as its webUrl query value, passed through
        // Uri.encode so that address's own ?, & and = stay inside that one parameter. The third
        // link reads UrlConfig.universityUrl on every call. The divider entry has an empty label
        // and an empty link.
        return CollectionsKt.mutableListOf(new SidebarEntryModel[]{
                new SidebarEntryModel(
                        "assist",
                        "entry",
                        "经营助手",
                        "kwaimerchant://openhalfh5?webUrl=" +
                                Uri.encode("https://university.shop.example/h5/helper?appKey=YOUR_APP_KEY&pageCode=kU3cyxyu-yE&entranceId=565624188514897988&layoutType=4"),
                        false,
                        null,
                        null,
                        false,
                        144,
                        null
                ),
                new SidebarEntryModel(
                        "feedback",
                        "entry",
                        "使用反馈",
                        "ksshop://feedbackv2",
                        false,
                        null,
                        null,
                        false,
                        144,
                        null
                ),
                new SidebarEntryModel(
                        "university_center",
                        "entry",
                        "学习中心",
                        UrlConfig.universityUrl + "/merchant/selfhide",

                        false,
                        null,
                        null,
                        false,
                        144,
                        null
                ),
                new SidebarEntryModel(
                        "service_market",
                        "entry",
                        "已订购服务",
                        "https://m-fuwu.shop.example/mine",
                        false,
                        null,
                        null,
                        false,
                        144,
                        null
                ),
                new SidebarEntryModel(
                        "divider_1",
                        "divider",
                        "",
                        "",
                        false,
                        null,
                        null,
                        false,
                        144,
                        null
                ),
                new SidebarEntryModel(
                        "setting",
                        "entry",
                        "设置",
                        "ksshop://setting",
                        false,
                        null,
                        null,
                        false,
                        144,
                        null
                )
        });
    }
}
