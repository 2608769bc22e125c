/*
 * Finds views by id under a root view and attaches click, long-click or text listeners to them. An
 * id that matches no view is ignored.
 */
package app.util;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * View绑定工具类
 * Views绑定
 */
public class ViewBinder {

    /**
     * 寻找view 这里只是为了封装统一
     */
    public static <T extends View> T findView(View v, int id) {
        if (PatchProxy.isSupport(ViewBinder.class)) {
            Object result = PatchProxy.applyTwoRefs(v, id, null, ViewBinder.class, "1");
            if (result != PatchProxyResult.class) {
                return (T) result;
            }
        }
        // The cast to T is unchecked, so a wrong type fails at the caller's assignment, not here.
        // The result is null when the id matches no view.
        return (T) v.findViewById(id);
    }

    /**
     * 统一绑定点击事件
     * @param v view
     * @param cl clickListener
     * @param viewId view Id
     */
    public static void bindClickListener(View v, View.OnClickListener cl, int viewId) {
        if (PatchProxy.isSupport(ViewBinder.class) && PatchProxy.applyVoidThreeRefs(v, cl, viewId, null, ViewBinder.class, "2")) {
            return;
        }
        View it = v.findViewById(viewId);
        if (null != it) {
            // setOnClickListener replaces any earlier click listener on that view.
            it.setOnClickListener(cl);
        }
    }


    /**
     * 统一绑定长按击事件
     * @param v view
     * @param cl clickListener
     * @param viewId view Id
     */
    public static void bindLongClickListener(View v, View.OnLongClickListener cl, int viewId) {
        if (PatchProxy.isSupport(ViewBinder.class) && PatchProxy.applyVoidThreeRefs(v, cl, viewId, null, ViewBinder.class, "4")) {
            return;
        }
        View it = v.findViewById(viewId);
        if (null != it) {
            // The same missing-view rule applies here, and any earlier long-click listener is
            // replaced.
            it.setOnLongClickListener(cl);
        }
    }

    /**
     * A view found under that id that is not an EditText throws ClassCastException at the
     * assignment below.
     */
    public static void bindTextWatcher(View v, TextWatcher textWatcher, int viewId) {
        if (PatchProxy.isSupport(ViewBinder.class) && PatchProxy.applyVoidThreeRefs(v, textWatcher, viewId, null, ViewBinder.class, "5")) {
            return;
        }
        EditText editText = v.findViewById(viewId);
        if (null != editText) {
            // Watchers are added, not replaced, so binding twice makes each text change reach the
            // watcher twice.
            editText.addTextChangedListener(textWatcher);
        }
    }

}
