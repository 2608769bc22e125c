/*
 * Decides where a UIWidget gets its view. It comes either from a ViewStub, set by setStubView or
 * setStubWithLayout and filled by inflate, or from an outside View or ViewRef set directly. The
 * expected order is one setter, then inflate in the stub case, then attachWidget. release later
 * puts the stub back and clears both references, and the from field records which source was
 * chosen.
 */
package ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.kwai.page.component.ui.UIException;
import com.kwai.page.component.ui.UIFrom;
import com.kwai.robust.PatchProxy;

import uiutil.ViewStubHelper;

public final class WidgetHolder<UI extends UIWidget> {
    public Context context;
    @NonNull
    public final UI widget;
    public final String name;
    public UIFrom from = UIFrom.STUB_VIEW;
    public ViewStub viewStub;
    public @LayoutRes
    int pendingLayoutRes = 0;
    public View view;
    public ViewRef viewRef;

    public WidgetHolder(@NonNull UI widget, String name) {
        this.widget = widget;
        this.name = name;
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    public UIFrom getFrom() {
        return from;
    }

    public UI getWidget() {
        return widget;
    }

    /**
     * Returns at once if a view already exists, including an outside view. Otherwise it tries, in
     * order, the pending layout, widget.createView and widget.defaultLayout. It throws UIException
     * when the stub is null, when the stub already names a layout or inflatedId, or when no source
     * yields a view.
     */
    public void inflate() {
        if (PatchProxy.applyVoid(null, this, WidgetHolder.class, "5")) {
            return;
        }
        if (view != null) {
            return;
        }
        if (viewStub == null) {
            throw new UIException(name + ": ViewStub为空");
        }
        @LayoutRes int xmlLayout = viewStub.getLayoutResource();
        // A layout declared on the stub in XML is rejected. The message suggests tools:layout so
        // the layout preview still works.
        if (xmlLayout != 0) {
            throw new UIException(
                    name + ": 不允许xml布局中为ViewStub声明layout，如要预览请改为：tools:layout=\"" + ViewStubHelper.getResourceName(xmlLayout, context.getResources()) + "\"");
        }
        // Requiring NO_ID keeps the inflated root's own id, which the widget expects to stay
        // stable.
        if (viewStub.getInflatedId() != View.NO_ID) {
            throw new UIException(name + ": xml中的ViewStub不要写inflateId，期望UIWidget中的id是稳定的，不允许被替换: " + ViewStubHelper.getResourceName(viewStub.getInflatedId(), context.getResources()));
        }

        if (pendingLayoutRes != 0) {
            viewStub.setLayoutResource(pendingLayoutRes);
            this.view = viewStub.inflate();
        }

        if (this.view == null) {
            View view = widget.createView(context);
            if (view != null) {
                ViewStubHelper.replaceStub(viewStub, view);
                this.view = view;
            }
        }

        if (this.view == null) {
            @LayoutRes int layout = widget.defaultLayout();
            if (layout != 0) {
                viewStub.setLayoutResource(layout);
                this.view = viewStub.inflate();
            } else {
                throw new UIException(name + ": 没有Layout，请在UI中重写 defaultLayout() 方法提供布局");
            }
        }
    }

    public boolean isInflated() {
        return view != null;
    }

    /**
     * Prefers the ViewRef when setOutsideViewRef supplied one. Otherwise it passes view, which
     * inflate or setOutsideView must already have set. Repeated calls do nothing, because the
     * widget attaches only once.
     */
    public void attachWidget() {
        if (PatchProxy.applyVoid(null, this, WidgetHolder.class, "8")) {
            return;
        }
        if (viewRef != null) {
            widget.attachViewRef(viewRef);
        } else {
            widget.attachView(view);
        }
    }

    /**
     * Puts the stub back where view was, so a view at index 2 is replaced by the stub at index 2
     * with the view's layout params. If view is not a child, indexOfChild gives -1 and addView
     * appends the stub at the end.
     */
    public final void restoreToGroup(ViewGroup group) {
        if (PatchProxy.applyVoidOneRefs(group, this, WidgetHolder.class, "7")) {
            return;
        }
        if (view == null) {
            return;
        }
        int index = group.indexOfChild(view);
        group.removeViewInLayout(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            group.addView(viewStub, index, params);
        } else {
            group.addView(viewStub, index);
        }
    }

    /**
     * Throws unless the widget was built to allow outside views. Once view is set here, inflate
     * returns without touching any stub.
     */
    public void setOutsideView(@NonNull View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, WidgetHolder.class, "1")) {
            return;
        }
        if (!widget.supportsExternalView()) {
            throw new UIException(name + ": 不支持外部传View模式，如需支持，请调用 new " + widget.getClass().getSimpleName() + "(true) 的方式创建UIWidget");
        }
        this.from = UIFrom.OUTSIDE_VIEW;
        this.view = view;
        this.context = view.getContext();
    }

    public void setStubView(@NonNull ViewStub stub) {
        if (PatchProxy.applyVoidOneRefs(stub, this, WidgetHolder.class, "3")) {
            return;
        }
        this.from = UIFrom.STUB_VIEW;
        this.viewStub = stub;
        this.context = stub.getContext();
    }

    public void setStubWithLayout(@NonNull ViewStub stub, @LayoutRes int layoutRes) {
        if (PatchProxy.isSupport(WidgetHolder.class)
                && PatchProxy.applyVoidTwoRefs(stub, layoutRes, this, WidgetHolder.class, "4")) {
            return;
        }
        this.from = UIFrom.STUB_VIEW;
        this.viewStub = stub;
        this.pendingLayoutRes = layoutRes;
        this.context = stub.getContext();
    }

    public void setOutsideViewRef(@NonNull ViewRef view) {
        if (PatchProxy.applyVoidOneRefs(view, this, WidgetHolder.class, "2")) {
            return;
        }
        if (!widget.supportsExternalView()) {
            throw new UIException(name + ": 不支持外部传View模式，如需支持，请调用 new " + widget.getClass().getSimpleName() + "(true) 的方式创建UIWidget");
        }
        this.from = UIFrom.OUTSIDE_VIEW;
        this.viewRef = view;
        this.context = view.getContext();
        this.view = viewRef.getView();
    }

    /**
     * view must be non-null here, because its parent is read first. The stub is restored only for
     * a STUB_VIEW view that still sits in a ViewGroup, and an outside view stays where it is.
     * Afterwards inflate throws until a new stub is set.
     */
    public void release() {
        if (PatchProxy.applyVoid(null, this, WidgetHolder.class, "6")) {
            return;
        }
        final ViewParent parent = view.getParent();
        if (from == UIFrom.STUB_VIEW && viewStub != null && parent instanceof ViewGroup) {
            restoreToGroup((ViewGroup) parent);
        }
        this.view = null;
        this.viewStub = null;
    }
}
