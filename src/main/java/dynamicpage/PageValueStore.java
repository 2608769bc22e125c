/*
 * Keeps per-page integers in four static maps keyed by pageCode: one single value, values per
 * View, a counter, and values keyed by int. getPageValue links two of them: it reads the page's
 * counter and uses it as the key into keyedIntValues, so setPageCounter decides which slot written
 * by setKeyedValue is seen. getVisibleViewSum adds up the per-View values of views that are
 * attached or on screen. Entries that are missing read as 0, and clearPage drops a page's entry
 * from all four maps.
 */
package dynamicpage;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面级整型值仓库。
 */
public class PageValueStore {

    /** 每个 pageCode 对应一个“单一整型值”。 */
    public static final Map<String, Integer> pageIntValues = new HashMap<>();

    /** 每个 pageCode 下，不同 View 可以各自登记一个值，最后求和使用。 */
    public static final Map<String, Map<View, Integer>> viewIntValues = new HashMap<>();

    /** 每个 pageCode 下有一个计数器，其值用作 keyedIntValues 的 key。 */
    public static final Map<String, Integer> pageCounters = new HashMap<>();

    /** 每个 pageCode 下还可以按 key 再细分一层存值。 */
    public static final Map<String, Map<Integer, Integer>> keyedIntValues = new HashMap<>();

    /**
     * 读取当前计数器对应 key 下存储的值。
     */
    public static int getPageValue(String pageCode) {
        Object result = PatchProxy.applyOneRefs(pageCode, null, PageValueStore.class, "6");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // Example: after setPageCounter("p", 2) and setKeyedValue("p", 2, 7) this returns 7; with
        // no counter set it reads key 0.
        return getKeyedValue(pageCode, getPageCounter(pageCode));
    }

    /**
     * 读取某个页面当前存储的值。
     */
    public static int getIntValue(String pageCode) {
        Object result = PatchProxy.applyOneRefs(pageCode, null, PageValueStore.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        // An absent page reads as 0, the same as a stored 0, so callers cannot tell the two apart.
        return pageIntValues.containsKey(pageCode) ? pageIntValues.get(pageCode).intValue() : 0;
    }

    /**
     * 汇总某个页面下已挂载到窗口或可见的 View 登记的整型值。
     */
    public static int getVisibleViewSum(String pageCode) {
        Object patchResult = PatchProxy.applyOneRefs(pageCode, null, PageValueStore.class, "10");
        if (patchResult != PatchProxyResult.class) {
            return ((Number) patchResult).intValue();
        }

        int result = 0;
        Map<View, Integer> viewMap = viewIntValues.get(pageCode);
        if (viewMap != null) {
            for (Map.Entry<View, Integer> entry : viewMap.entrySet()) {
                View view = entry.getKey();
                // Entries with a null View or null value are skipped, so unboxing never sees null.
                if (view != null && entry.getValue() != null) {
                    // A view attached to a window counts even if scrolled off screen; when this
                    // check fails, whether the API is below 19 or the view is detached, it counts
                    // only if getGlobalVisibleRect finds a visible part. Example: 3 on an attached
                    // view plus 5 on a detached, unseen view sums to 3.
                    if (Build.VERSION.SDK_INT >= 19 && view.isAttachedToWindow()) {
                        result += entry.getValue().intValue();
                    } else if (view.getGlobalVisibleRect(new Rect())) {
                        result += entry.getValue().intValue();
                    }
                }
            }
        }

        return result;
    }

    /**
     * 读取某个页面当前的计数器值。
     *
     */
    public static int getPageCounter(String pageCode) {
        Object result = PatchProxy.applyOneRefs(pageCode, null, PageValueStore.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return pageCounters.containsKey(pageCode) ? pageCounters.get(pageCode).intValue() : 0;
    }

    /**
     * 读取某个页面下某个 key 对应的整型值。
     */
    public static int getKeyedValue(String pageCode, int key) {
        // The patch call is only tried when PatchProxy.isSupport is true for this class.
        if (PatchProxy.isSupport(PageValueStore.class)) {

            Object result = PatchProxy.applyTwoRefs(pageCode, key, null, PageValueStore.class, "7");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        Map<Integer, Integer> map = keyedIntValues.get(pageCode);
        if (map == null) {
            // Reading an unseen page creates its empty inner map, so this getter writes to
            // keyedIntValues; clearPage removes it again.
            keyedIntValues.put(pageCode, new HashMap<>());
            return 0;
        }
        // A key with no stored value reads as 0.
        return map.containsKey(key) ? map.get(key).intValue() : 0;
    }

    /**
     * 设定某个 pageCode 对应的单值整型结果。
     *
     */
    public static void setPageValue(String pageCode, int value) {
        if (PatchProxy.isSupport(PageValueStore.class)) {

            if (PatchProxy.applyVoidTwoRefs(pageCode, value, null, PageValueStore.class, "4")) {
                return;
            }
        }
        // Any earlier value for the page is overwritten.
        pageIntValues.put(pageCode, value);
    }

    /**
     * 设定页面计数器。
     */
    public static void setPageCounter(String pageCode, int value) {
        if (PatchProxy.isSupport(PageValueStore.class)) {

            if (PatchProxy.applyVoidTwoRefs(pageCode, value, null, PageValueStore.class, "3")) {
                return;
            }
        }
        // Changing the counter changes which keyed slot getPageValue reads; slots stored under
        // older counter values stay in keyedIntValues.
        pageCounters.put(pageCode, value);
    }

    /**
     * 写入某个页面下某个 key 对应的值。
     */
    public static void setKeyedValue(String pageCode, int key, int value) {
        if (PatchProxy.isSupport(PageValueStore.class)) {

            if (PatchProxy.applyVoidThreeRefs(pageCode, key, value, null, PageValueStore.class, "5")) {
                return;
            }
        }
        // The inner map is created on the first write for a page, so writes never need a prior
        // read.
        Map<Integer, Integer> map = keyedIntValues.get(pageCode);
        if (map == null) {
            map = new HashMap<>();
            keyedIntValues.put(pageCode, map);
        }
        map.put(key, value);
    }

    /**
     * 清理某个页面在仓库中的所有缓存。
     */
    public static void clearPage(String pageCode) {
        if (!PatchProxy.applyVoidOneRefs(pageCode, null, PageValueStore.class, "11")) {
            // Removing a key that is absent does nothing; any exception is printed rather than
            // passed to the caller.
            try {
                pageIntValues.remove(pageCode);
                pageCounters.remove(pageCode);
                keyedIntValues.remove(pageCode);
                // Dropping this entry also releases the View references registered for the page.
                viewIntValues.remove(pageCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
