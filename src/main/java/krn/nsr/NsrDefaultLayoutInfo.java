/*
 * A fallback layout provider that takes one snapshot of window and screen metrics from the
 * bridge's application context when it is built. Measure specs cap width and height at the window
 * size. The same snapshot map is returned as NSR props and is merged into props that arrive later.
 */
package krn.nsr;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.kuaishou.krn.KrnBridge2;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import screen.ScreenUtils;

import res.DimenIds;

import java.util.HashMap;
import java.util.Map;

public class NsrDefaultLayoutInfo implements NsrLayoutProvider {

    /**
     * statusBarHeight, titleBarHeight, window size and screen size are stored as pixel counts,
     * while pixelRatio holds the density as a float.
     */
    public HashMap<String, Object> windowInfo = new HashMap<>();

    public NsrDefaultLayoutInfo() {
        Context app = KrnBridge2.getInstance().getContext();
        windowInfo.put("statusBarHeight", ScreenUtils.getStatusBarHeight(app));
        windowInfo.put("titleBarHeight", app.getResources().getDimensionPixelOffset(DimenIds.titleBarHeight));
        windowInfo.put("pixelRatio", app.getResources().getDisplayMetrics().density);
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        windowInfo.put("windowWidth", dm.widthPixels);
        windowInfo.put("windowHeight", dm.heightPixels);
        // Starts as a copy of the window metrics, so below API 17, where getRealMetrics is not
        // called, screen size equals window size.
        DisplayMetrics realMetrics = new DisplayMetrics();
        realMetrics.setTo(dm);
        Display display = ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(realMetrics);
        }
        windowInfo.put("screenWidth", realMetrics.widthPixels);
        windowInfo.put("screenHeight", realMetrics.heightPixels);
    }

    /**
     * Does nothing; the snapshot is never refreshed after construction.
     */
    @Override
    public void onComplete(boolean props) {

    }

    @Override
    public int measureWidth() {
        Object apply = PatchProxy.apply(null, this, NsrDefaultLayoutInfo.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }

        // AT_MOST caps the content at the window width, e.g. a 1080-pixel window gives a spec of
        // size 1080 in AT_MOST mode; the cast needs the constructor to have stored an Integer.
        return View.MeasureSpec.makeMeasureSpec((Integer) windowInfo.get("windowWidth"), View.MeasureSpec.AT_MOST);
    }

    @Override
    public int measureHeight() {
        Object apply = PatchProxy.apply(null, this, NsrDefaultLayoutInfo.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }

        return View.MeasureSpec.makeMeasureSpec((Integer) windowInfo.get("windowHeight"), View.MeasureSpec.AT_MOST);
    }

    /**
     * Returns the snapshot synchronously and never calls the callback; the result is the same map
     * object, so writing to it changes the snapshot.
     */
    @Override
    public Map<String, Object> getNsrProps(String bundleName, String pageName, int viewId, NsrPropsCallback propsReadyListener) {
        return windowInfo;
    }

    public Map<String, Object> mergeWindowInfo(Map<String, Object> target) {
        Object apply = PatchProxy.applyOneRefs(target, this, NsrDefaultLayoutInfo.class, "3");
        if (apply != PatchProxyResult.class) {
            return (Map) apply;
        }

        // A null target gets the snapshot map itself, not a copy.
        if (target == null) {
            return windowInfo;
        }
        // putAll lets window info overwrite same-named keys, e.g. a target "pixelRatio" of 2 is
        // replaced by the measured density.
        target.putAll(windowInfo);
        return target;
    }
}
