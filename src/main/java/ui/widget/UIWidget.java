/*
 * A widget is attached exactly once, to either a View or a ViewRef. Attaching stores the view and
 * its Context, then calls onBindView followed by onAttached. UiBindings separately supplies the
 * lifecycle owner and data context and fires onCreated and onDestroyed. createView and
 * defaultLayout tell WidgetHolder.inflate how to build the view when it comes from a ViewStub.
 */
package ui.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.kwai.page.component.data.DataContext;
import com.kwai.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * `UIWidget` 是对一组View的封装，对外隐藏View实现细节。
 *
 * @see ViewRef
 */
public abstract class UIWidget {

    public View view;

    public Context context;

    public ViewRef viewRef;

    /**
     * Set once at construction. When it is false, WidgetHolder.setOutsideView and
     * setOutsideViewRef throw UIException.
     */
    public final boolean allowExternalView;

    public UIWidget(boolean allowExternalView) {
        this.allowExternalView = allowExternalView;
    }

    public DataContext dataContext;

    public LifecycleOwner lifecycleOwner;

    /**
     * Shared guard for both attach methods. getAndSet(true) lets only the first call, from either
     * method or any thread, store the view and run the callbacks. Later calls return without
     * changing anything.
     */
    public final AtomicBoolean attached = new AtomicBoolean(false);

    public final View getView() {
        return view;
    }

    /**
     * 视图关联完成后调用
     */
    public abstract void onBindView();

    public void setDataContext(DataContext dataContext) {
        this.dataContext = dataContext;
    }

    public void onCreated() {
    }

    public void onAttached() {
    }

    public void onDestroyed() {
    }

    /**
     * 自定义创建视图, 请务必谨慎使用
     * 如果布局在ViewStub中，尽量使用{@link #defaultLayout()}
     * 不要使用没有Context的inflate（容易破坏xml配置）
     */
    @Nullable
    public View createView(Context context) {
        // Returning null makes WidgetHolder.inflate fall back to defaultLayout().
        return null;
    }

    /**
     * 指定默认Layout
     */
    public @LayoutRes
    int defaultLayout() {
        // 0 means no layout. If createView also returned null, WidgetHolder.inflate throws
        // UIException.
        return 0;
    }

    /**
     * The view must be non-null, because its Context is read right away.
     */
    public final void attachView(@NonNull View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, UIWidget.class, "1")) {
            return;
        }
        if (attached.getAndSet(true)) {
            return;
        }
        this.view = view;
        this.context = view.getContext();
        this.onBindView();
        onAttached();
    }

    public final void attachViewRef(@NonNull ViewRef viewRef) {
        if (PatchProxy.applyVoidOneRefs(viewRef, this, UIWidget.class, "2")) {
            return;
        }
        if (attached.getAndSet(true)) {
            return;
        }
        this.viewRef = viewRef;
        this.view = viewRef.getView();
        this.context = viewRef.getContext();
        this.onBindView();
        onAttached();
    }

    public final boolean supportsExternalView() {
        return this.allowExternalView;
    }
}
