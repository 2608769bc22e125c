/*
 * Renders a Component by hosting a Fragment inside a full-size FrameLayout. The BundleConfig
 * service builds that Fragment from componentData.bundleUrl. createView only builds the container;
 * the Fragment is added when the container attaches to a window and removed when it detaches, so
 * each attach cycle adds a new Fragment. The container carries this component's attachLock as its
 * tag, which lets the attach handler tell whether the view found under containerId is its own.
 * Monitoring starts when the view appears and stops when it disappears or the component is
 * destroyed.
 */
package dynamic.component;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.kuaishou.bowl.core.component.Component;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.bowl.log.SuperBowlLog;
import app.bundle.BundleConfig;
import app.render2.PageListener;
import app.render2.RenderParams;
import app.service2.ServiceRegistry;
import app.ellanix.SolneTecMonitor;

public class WebViewComponent extends Component {

    /**
     * Starts at -1; createView assigns a generated ID, and the attach handler replaces it when
     * another view already holds that ID.
     */
    public int containerId = -1;

    /**
     * Serves only as an identity marker: it is set as the container's tag and compared by
     * reference.
     */
    public final Object attachLock = new Object();

    @Override
    public void onBindView(@NonNull Component component, @NonNull View itemView, int pageHashCode) {
    }

    @Override
    public void bindData(@NonNull Component component, @NonNull View itemView, int pageHashCode) {
        if (PatchProxy.isSupport(WebViewComponent.class)
                && PatchProxy.applyVoidThreeRefs(component, itemView, pageHashCode, this, WebViewComponent.class, "1")) {
            return;
        }
        super.bindData(component, itemView, pageHashCode);
    }

    @Override
    public View createView(@NonNull FragmentActivity activity, RenderParams renderParams, ViewGroup parent, PageListener pageListener) {
        Object result = PatchProxy.applyFourRefs(activity, renderParams, parent, pageListener, this, WebViewComponent.class, "4");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }

        // MATCH_PARENT on both sides, so the hosted Fragment fills the parent's space.
        FrameLayout container = new FrameLayout(activity);
        container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // A freshly generated ID is stored in the field so that the attach handler can find the
        // container and target it in the transaction.
        this.containerId = ViewCompat.generateViewId();
        container.setId(containerId);
        container.setTag(attachLock);
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "1")) {
                    return;
                }
                try {
                    // The Fragment is built on every attach, so re-attaching after a detach hosts
                    // a new instance.
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();

                    BundleConfig service = (BundleConfig) ServiceRegistry.getService(-1968118858);
                    Fragment fragment = service.createFragment(activity, componentData.bundleUrl);
                    // 容器 id 已被其他 View 占用时，为当前容器重新分配 id
                    View containerView = activity.findViewById(getContainerId(WebViewComponent.this));
                    // findViewById returns the first match in the activity's hierarchy. The
                    // reference comparison with attachLock shows whether that match is this
                    // container or some other view with the same ID.
                    if (containerView.getTag() != getAttachLock(WebViewComponent.this)) {
                        setContainerId(WebViewComponent.this, ViewCompat.generateViewId());
                        v.setId(getContainerId(WebViewComponent.this));
                    }
                    // Adds into the container by ID. Any exception in this block is logged, and
                    // the Fragment is then not added.
                    transaction.add(getContainerId(WebViewComponent.this), fragment);
                    // commit() schedules the transaction, so the Fragment is attached after this
                    // callback returns.
                    transaction.commit();
                } catch (Exception e) {
                    SuperBowlLog.error("webView component commit case error " + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (PatchProxy.applyVoidOneRefs(v, this, getClass(), "2")) {
                    return;
                }
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The Fragment is looked up by the view's current ID, which is the one the attach
                // handler used, even after a reassignment.
                int id = v.getId();
                Fragment fragment = fragmentManager.findFragmentById(id);
                if (fragment != null) {
                    transaction.remove(fragment);
                }
                // commitAllowingStateLoss lets the removal go through after the activity has saved
                // its state, where commit() would throw.
                transaction.commitAllowingStateLoss();
            }
        });
        return container;
    }

    /**
     * Static accessors through which the anonymous listener reads and writes this component's
     * fields.
     */
    public static int getContainerId(WebViewComponent webViewComponent) {
        return webViewComponent.containerId;
    }

    public static int setContainerId(WebViewComponent webViewComponent, int id) {
        webViewComponent.containerId = id;
        return id;
    }

    public static Object getAttachLock(WebViewComponent webViewComponent) {
        return webViewComponent.attachLock;
    }

    @Override
    public boolean isTypeNative() {
        return false;
    }

    @Override
    public String getComponentType() {
        return "";
    }

    @Override
    public void onViewChanged() {
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, WebViewComponent.class, "5")) {
            return;
        }
        // After the base teardown, monitoring on rootView is stopped; onViewDisappear stops it
        // only for the view passed there.
        super.onDestroy();
        SolneTecMonitor.stopMonitor(pageHashCode, rootView);
    }

    @Override
    public void onViewAppear(@NonNull View v) {
        if (PatchProxy.applyVoidOneRefs(v, this, WebViewComponent.class, "2")) {
            return;
        }
        super.onViewAppear(v);

        // Monitoring is keyed by pageHashCode and the appearing view and tagged "web" with this
        // component's name; onViewDisappear stops the same pair.
        SolneTecMonitor.startMonitor(pageHashCode, v, "", "web", getComponentName());
    }

    @Override
    public void onViewDisappear(@NonNull View v) {
        if (PatchProxy.applyVoidOneRefs(v, this, WebViewComponent.class, "3")) {
            return;
        }
        super.onViewDisappear(v);

        SolneTecMonitor.stopMonitor(pageHashCode, v);
    }

}
