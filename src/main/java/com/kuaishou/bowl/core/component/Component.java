package com.kuaishou.bowl.core.component;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kuaishou.bowl.core.util.ComponentStateMachine;
import com.kuaishou.bowl.data.center.data.model.page.PageDyComponentInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.component.ComponentInfoNode;
import app.render2.PageListener;
import app.render2.RenderParams;

/**
 * One dynamic component of a page: its protocol data, the view it renders into, its place in the
 * page (page hash code, adapter position, children, related component) and its lifecycle state.
 * Subclasses render natively or through an engine; this base class keeps the shared state and
 * the lifecycle bookkeeping.
 */
public class Component {

    /** The protocol data of this component. */
    public PageDyComponentInfo componentData;

    /** The view the component rendered into, once created. */
    public View rootView;

    /** The component shown with this one (ceiling / suspend related UI), if any. */
    public Component relatedComponent;
    public String relatedAction;
    public String action;
    public int relatedActionMode;
    public boolean relatedTheSameUI;
    public boolean isSelfCeiling;
    public boolean isRelated;

    public int pageHashCode;
    public int activityHashCode;
    public String componentName;
    public String componentType;
    public String instanceId;
    public String componentInstanceIdKey;
    public String bundleUrl;

    public boolean isFromCache;
    public boolean isCacheRefresh;
    public boolean isReportViewShow;
    public boolean isReportRealShow;
    public long viewAppearTimeMills;
    public long viewDisappearTimeMills;

    /** Children of a container component, in display order. */
    public List<Component> children = new ArrayList<>();

    /** Values the host hands to the component (listeners, callbacks) by key. */
    public Map<String, Object> callerContext = new HashMap<>();

    /** The page fragment the component is shown in, held weakly. */
    public WeakReference<Fragment> curFragment = new WeakReference<>(null);
    private WeakReference<FragmentActivity> curActivity = new WeakReference<>(null);
    private Object modelObj;
    private int adapterPosition = -1;
    private ComponentStateMachine.ComponentState state;
    private ComponentInfoNode componentInfoNode;
    private final List<String> errors = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();

    public Component() {
    }

    public Fragment getCurFragment() {
        return curFragment.get();
    }

    public void setCurFragment(Fragment fragment) {
        curFragment = new WeakReference<>(fragment);
        if (fragment != null && fragment.getActivity() != null) {
            curActivity = new WeakReference<>(fragment.getActivity());
        }
    }

    public FragmentActivity getCurActivity() {
        return curActivity.get();
    }

    public void setCurActivity(FragmentActivity activity) {
        curActivity = new WeakReference<>(activity);
    }

    public Object getModelObj() {
        return modelObj;
    }

    public void updateModelObj(Object obj) {
        modelObj = obj;
    }

    public String getInstanceId() {
        if (instanceId == null && componentData != null) {
            instanceId = componentData.instanceId;
        }
        return instanceId;
    }

    public String getComponentName() {
        if (componentName == null && componentData != null) {
            componentName = componentData.name;
        }
        return componentName == null ? "" : componentName;
    }

    public String getComponentType() {
        if (componentType == null && componentData != null) {
            componentType = componentData.renderType;
        }
        return componentType == null ? "" : componentType;
    }

    /** True for components rendered by native views rather than an engine. */
    public boolean isTypeNative() {
        return false;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int position) {
        adapterPosition = position;
    }

    public ComponentStateMachine.ComponentState getState() {
        return state;
    }

    /** Moves to [target]; an illegal transition leaves the state as it is. */
    public void moveToState(ComponentStateMachine.ComponentState target) {
        if (target == null || target == state) {
            return;
        }
        if (state == null) {
            state = target;
            return;
        }
        boolean moved = ComponentStateMachine.transition(state, target, new ComponentStateMachine.TransitionCallback() {
            @Override
            public void onState(ComponentStateMachine.ComponentState s) {
                state = s;
                onStateChanged(s);
            }
        });
        if (moved) {
            state = target;
        }
    }

    protected void onStateChanged(ComponentStateMachine.ComponentState state) {
        if (state == ComponentStateMachine.ComponentState.UNBIND) {
            onUnbind();
        } else if (state == ComponentStateMachine.ComponentState.DESTROY) {
            onDestroy();
        }
    }

    /** Creates the view of this component; the base class has nothing to render. */
    public View createView(FragmentActivity activity, RenderParams renderParams, ViewGroup parent,
            PageListener pageListener) {
        return null;
    }

    /** Creates (once) and returns the view of this component. */
    public View getView(FragmentActivity activity, RenderParams renderParams, ViewGroup parent,
            PageListener pageListener) {
        if (rootView == null) {
            setCurActivity(activity);
            rootView = createView(activity, renderParams, parent, pageListener);
        }
        return rootView;
    }

    public View getView() {
        return rootView;
    }

    /**
     * A new view for a list cell: made on every call and not kept as rootView, since a cell's view
     * becomes rootView when the cell is bound.
     */
    public View getViewFromList(FragmentActivity activity, RenderParams renderParams, ViewGroup parent,
            PageListener pageListener) {
        setCurActivity(activity);
        return createView(activity, renderParams, parent, pageListener);
    }

    /** Makes view the one the component shows in (rootView) again. */
    public void setCurView(View view) {
        rootView = view;
    }

    public boolean createViewSuccess() {
        return rootView != null;
    }

    /** Binds [component]'s data to [itemView]. */
    public void bindData(Component component, View itemView, int pageHashCode) {
        this.pageHashCode = pageHashCode;
        this.rootView = itemView;
        onBindView(component, itemView, pageHashCode);
    }

    public void onBindView(Component component, View itemView, int position) {
    }

    /** Takes over the data of a newer instance of the same component. */
    public void update(Component target) {
        if (target == null || target == this) {
            return;
        }
        componentData = target.componentData;
        modelObj = target.modelObj;
        relatedComponent = target.relatedComponent;
        relatedAction = target.relatedAction;
        action = target.action;
        isFromCache = target.isFromCache;
    }

    public void onViewAppear(View itemView) {
        viewAppearTimeMills = System.currentTimeMillis();
    }

    public void onViewDisappear(View itemView) {
        viewDisappearTimeMills = System.currentTimeMillis();
    }

    public void onViewChanged() {
    }

    public void reportRealShow() {
        isReportRealShow = true;
    }

    public void onUnbind() {
    }

    public void onDestroy() {
        rootView = null;
    }

    public void show() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    /** Hides the component; this base class has no hide animation, so it goes at once either way. */
    public void hide(boolean immediately) {
        hide();
    }

    /** The view that stays on top when this component is a ceiling. */
    public View getCeilingView() {
        return rootView;
    }

    /**
     * Calls a method of the component's script side; without a script side nothing answers and
     * the result is an empty string.
     */
    public Object invoke(String method, String data) {
        return "";
    }

    /** Scrolls to the child anchored by [key]; the base component has none. */
    public boolean tryAnchor(String key) {
        return tryAnchor(key, null);
    }

    public boolean tryAnchor(String key, Map<String, Object> args) {
        return key != null && key.equals(getInstanceId());
    }

    /** Children that are rendered, which for a plain component are its children. */
    public List<Component> getRealChildren(Map<String, Object> args) {
        return children == null ? Collections.<Component>emptyList() : children;
    }

    public ComponentInfoNode getComponentInfoNode() {
        if (componentInfoNode == null) {
            componentInfoNode = createComponentInfoNode();
        }
        return componentInfoNode;
    }

    public ComponentInfoNode createComponentInfoNode() {
        return null;
    }

    /** Records an error of this component; the message is kept for troubleshooting. */
    public void addError(String message, Throwable throwable, Map<String, Object> extras) {
        errors.add(throwable == null ? message : message + ": " + throwable);
    }

    /** Records a step of this component (key and value) for troubleshooting. */
    public void addLog(String key, String value) {
        logs.add(key + ": " + value);
    }

    /** Records a step with a structured value (a map of details, or null). */
    public void addLog(String key, Object value) {
        logs.add(key + ": " + value);
    }

    /** Records an error with the params it happened with. */
    public void addError(String message, Map<String, Object> extras, @NonNull Throwable throwable) {
        addError(message, throwable, extras);
    }

    /** Merges [contexts] into this component's caller context. */
    public void setCallerContexts(Map<String, Object> contexts) {
        if (contexts != null && contexts != callerContext) {
            callerContext.putAll(contexts);
        }
    }

    /** The page this component belongs to: its page registry's name, else empty. */
    public String getPageName() {
        registry.CallbackRegistry.PageRegistry page = registry.CallbackRegistry.getRegistry(pageHashCode);
        return page == null || page.getPageName() == null ? "" : page.getPageName();
    }

    public List<String> getErrors() {
        return new ArrayList<>(errors);
    }

    public Activity getActivity() {
        return getCurActivity();
    }
}
