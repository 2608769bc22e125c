/*
 * Sends message-search analytics. logSearchPage records the page as a SEARCH action.
 * logSearchFunction records a SEARCH_FUNCTION event under SEARCH, carrying the typed keyword and a
 * ClickType code in a two-entry map.
 */
package com.kuaishou.merchant.message.search;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;

import tools.StatLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息搜索埋点
 */
public final class MsgSearchLogger {

    // 搜索页整体
    private static final String ACTION_SEARCH_PAGE = "SEARCH";
    // 函数位相关
    private static final String ACTION_FUNCTION = "SEARCH_FUNCTION";

    /**
     * 函数位点击的类型
     */
    @IntDef({ClickType.UNKNOWN, ClickType.CANCEL, ClickType.CLEAR, ClickType.ITEM, ClickType.MORE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickType {
        // The IntDef has source retention, so only lint checks these values; callers still pass
        // plain ints, as MessageSearchPresenter does with 1 and 2.
        int UNKNOWN = 0;
        // 取消按钮
        int CANCEL = 1;
        // 清空
        int CLEAR = 2;
        // 用户列表item
        int ITEM = 3;
        // 更多数据item
        int MORE = 4;
    }

    /**
     * 曝光搜索页面
     */
    public static void logSearchPage() {
        if (PatchProxy.applyVoid(null, null, MsgSearchLogger.class, "1")) {
            return;
        }
        StatLogger.logAction(ACTION_SEARCH_PAGE);
    }

    /**
     * 记录函数位的相关点击，function用于区分各个点击位点
     * @param key_word 用户输入的关键字
     * @param function 具体的函数类型 {@link ClickType}
     */
    public static void logSearchFunction(@NonNull String key_word, @ClickType int function) {
        if (PatchProxy.isSupport(MsgSearchLogger.class)
                && PatchProxy.applyVoidTwoRefs(key_word, function, null, MsgSearchLogger.class, "2")) {
            return;
        }
        // A new map is built for each call, for example key_word ab with function 2 for a clear.
        Map<String, Object> map = new HashMap<>();
        map.put("key_word", key_word);
        map.put("function", function);

        StatLogger.logEventWithMap(ACTION_SEARCH_PAGE, ACTION_FUNCTION, map);
    }

}
