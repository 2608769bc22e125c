/*
 * Contract for a dialog that is configured with a cancelable flag and extra params, shown directly
 * or through showLink for an activity with an id, name, params, ShowType and load listener,
 * checked with isShowing, and reset, closed or released.
 */
package app.link.loader;

import androidx.fragment.app.FragmentActivity;

import com.kuaishou.link.loader.ILinkLoadListener;
import com.kuaishou.link.loader.ShowType;

import java.util.Map;

import org.jetbrains.annotations.Nullable;

public interface LinkDialog {
    void setCancelable(boolean cancelable);

    void setExtraParams(@Nullable Map<String, Object> params);

    void reset();

    boolean isShowing();

    void show();

    void showLink(@Nullable FragmentActivity activity, long id, @Nullable String name, @Nullable Map<String, Object> params, @Nullable ShowType showType, @Nullable ILinkLoadListener listener);

    void close();

    void release();
}
