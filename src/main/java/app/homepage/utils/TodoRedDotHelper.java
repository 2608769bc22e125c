/*
 * Decides whether a to-do list has pending work beyond its first four entries, with one checker
 * for each list type. It also keeps a static cached flag; the companion cachedFlagSet tells an
 * unset cache apart from a stored false.
 */
package app.homepage.utils;

import com.kuaishou.biz_home.homepage.model.bean.TodoListDataBean;
import com.kuaishou.biz_home.homepage.model.bean.TodoListDataEvroZaBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import util.CollectionUtils2;

import java.util.List;

public class TodoRedDotHelper {
    public static boolean cachedFlag;
    public static boolean cachedFlagSet;
    public static int todoThreshold = 4;
    public static boolean todoEnabled = true;
    public static boolean todoPending;

    public static boolean hasPendingTodo(List<TodoListDataBean.Data> infos) {
        Object apply = PatchProxy.applyOneRefs(infos, null, TodoRedDotHelper.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        // Lists of four or fewer entries never count, and only positions 4 onward are scanned.
        // Example: values [9,9,9,9,0,2] return true from the last entry, while [9,9,9,9] returns
        // false.
        if (CollectionUtils2.isEmpty(infos) || infos.size() <= 4) {
            return false;
        }
        for (int i = 4; i < infos.size(); i++) {
            TodoListDataBean.Data todoInfo = infos.get(i);
            if (todoInfo != null && todoInfo.mValue > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasPendingPageTodo(List<TodoListDataEvroZaBean.Data> infos) {
        Object apply = PatchProxy.applyOneRefs(infos, null, TodoRedDotHelper.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        if (CollectionUtils2.isEmpty(infos) || infos.size() <= 4) {
            return false;
        }
        // Same rule as hasPendingTodo for the other bean type; null entries are skipped.
        for (int i = 4; i < infos.size(); i++) {
            TodoListDataEvroZaBean.Data todoInfo = infos.get(i);
            if (todoInfo != null && todoInfo.mValue > 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean getCachedFlagSet() {
        return cachedFlagSet;
    }

    public static boolean getCachedFlag() {
        return cachedFlag;
    }

    public static void setCachedFlag(boolean flag) {
        // Marking the flag as set makes getCachedFlagSet report true from then on, even when the
        // stored value is false.
        cachedFlag = flag;
        cachedFlagSet = true;
    }
}
