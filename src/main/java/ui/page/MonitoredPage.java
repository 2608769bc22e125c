/*
 * Serves as the base lazy fragment: it reports lifecycle stages to a LazyMVPPageMonitor and
 * exposes page identity and draw events to its host. onAttach hands the activity to the monitor,
 * and onCreate records stage (0, 0) before the superclass runs. onViewCreated records stage (1, 1)
 * only after the subclass hook onPageViewCreated has returned, and subclasses supply the page tag
 * through getPageName2.
 */
package ui.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;

import com.kuaishou.merchant.core.mvp.recycler.monitor.LazyMVPPageMonitor;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.soc.arch.rubas.base.NestedToken;

import io.reactivex.Observable;

import fragment.FragmentHost;
import fragment.FragmentUtils;

import widget.DispatchDrawContainer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MonitoredPage extends com.kuaishou.merchant.core.mvp.lazy.LazyFragment implements FragmentHost {

    /**
     * Created along with this fragment, so it already exists when onAttach uses it.
     */
    public LazyMVPPageMonitor pageMonitor = new LazyMVPPageMonitor(this);

    @Override
    public String getPageTag() {
        Object obj = PatchProxy.apply(null, this, MonitoredPage.class, "5");
        if (obj != PatchProxyResult.class) {
            return (String) obj;
        }
        // getPageName returns null here, so the tag comes only from the subclass's getPageName2.
        return getPageName2();
    }

    @Override
    public Observable<Boolean> getDispatchDrawObservable() {
        Object obj = PatchProxy.apply(null, this, MonitoredPage.class, "6");
        if (obj != PatchProxyResult.class) {
            return (Observable) obj;
        }
        // Before the view exists, getView() returns null, which fails the instanceof test, so this
        // returns null; a root that is not a DispatchDrawContainer gives null as well.
        View rootView = getView();
        if (rootView instanceof DispatchDrawContainer) {
            return ((DispatchDrawContainer) rootView).getDispatchDrawObservable();
        }
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, MonitoredPage.class, "2")) {
            return;
        }
        super.onAttach(activity);
        pageMonitor.attach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, MonitoredPage.class, "3")) {
            return;
        }
        // Recorded before super.onCreate, so this stage mark comes before the superclass's
        // creation work.
        pageMonitor.recordStage(0, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, MonitoredPage.class, "4")) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        onPageViewCreated(view, savedInstanceState);
        pageMonitor.recordStage(1, 1);
    }

    @Override
    public NestedToken getNestedToken() {
        return FragmentUtils.getNestedTokenOf(this);
    }

    @Override
    public String getPageName() {
        return null;
    }

    public abstract String getPageName2();

    @Override
    public boolean isMainFragment() {
        return false;
    }

    @CallSuper
    public void onPageViewCreated(View view, Bundle savedInstanceState) {
    }
}
