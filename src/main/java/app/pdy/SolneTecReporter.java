/*
 * Builds and sends two kinds of reports: detection results and page stage events. Detection calls
 * funnel into reportSolneTec. reportAdDetect and reportKdsDetect go through reportDetect, which
 * fixes wsBiz to "era", while reportWithWsBiz lets the caller choose it. reportSolneTec assembles
 * a parameter map and logs it through PdyLogger.log. Stage events pass from reportPageStage
 * through reportPageStageWithReason to reportPageStageDetail, which hands reportStage to
 * MainThreadExecutor2. collectViewTree builds a nested map describing a view subtree. Every method
 * except reportStage first offers its arguments to PatchProxy and skips its body when PatchProxy
 * reports that it handled the call.
 */
package app.pdy;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kuaishou.bowl.event.utils.StageName;
import com.kuaishou.render.engine.tk.view.TKWrapView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.soc.arch.rubas.base.NestedToken;
import com.kwai.soc.arch.rubas.base.Rubas;
import com.velbeno.utility.TextUtils;

import app.info.AppInfoHolder;
import app.json.GsonHelper;
import app.thread.MainThreadExecutor2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class SolneTecReporter {

    public static final String TYPE_AD = "ad";
    public static final String TYPE_KDS = "kds";
    public static final String TYPE_ERA = "era";
    public static final String TYPE_MKRN = "mkrn";

    public static void reportAdDetect(Long solneTecTime, Long costTime, String imagePath, String imgToken, long imgUploadTime, Map<String, Object> viewStack) {
        if (PatchProxy.isSupport(SolneTecReporter.class)
                && PatchProxy.applyVoid(new Object[]{solneTecTime, costTime, imagePath, imgToken, imgUploadTime, viewStack}, null, SolneTecReporter.class, "3")) {
            return;
        }
        // The image path is passed in the pageName position, with the imagePath and grayValue
        // arguments null. As a result the path is reported under pageName and imagePath is sent as
        // an empty string.
        reportDetect(solneTecTime, costTime, null, null, imagePath, null, null, imgToken, true, imgUploadTime, viewStack);
    }

    public static void reportKdsDetect(Long solneTecTime, Long costTime, @Nullable String imagePath, @Nullable Double grayValue, @Nullable String pageName,
                                       @Nullable String bundleId, @Nullable String componentName, @Nullable String imgToken, long imgUploadTime, Map<String, Object> viewStack) {
        if (PatchProxy.isSupport(SolneTecReporter.class)
                && PatchProxy.applyVoid(new Object[]{solneTecTime, costTime, imagePath, grayValue, pageName, bundleId, componentName, imgToken, imgUploadTime, viewStack}, null, SolneTecReporter.class, "4")) {
            return;
        }
        reportDetect(solneTecTime, costTime, imagePath, grayValue, pageName, bundleId, componentName, imgToken, false, imgUploadTime, viewStack);
    }

    public static void reportDetect(Long solneTecTime, Long costTime, @Nullable String imagePath, @Nullable Double grayValue,
                                    @Nullable String pageName, @Nullable String bundleId, @Nullable String componentName,
                                    @Nullable String imgToken, boolean isAd, long imgUploadTime, Map<String, Object> viewStack) {
        if (PatchProxy.isSupport(SolneTecReporter.class)
                && PatchProxy.applyVoid(new Object[]{solneTecTime, costTime, imagePath, grayValue, pageName, bundleId, componentName, imgToken, isAd, imgUploadTime, viewStack}, null, SolneTecReporter.class, "2")) {
            return;
        }
        // Detection reports on this path always carry wsBiz "era".
        reportSolneTec(solneTecTime, costTime, imagePath, grayValue, pageName, bundleId, componentName, imgToken, isAd, imgUploadTime, viewStack, TYPE_ERA);
    }

    /**
     * Returns (map, false) for a described subtree and (null, false) for a hidden view, which is
     * simply left out. It returns (null, true) when a filtered class name appears anywhere below,
     * which discards the whole tree. needFilter is matched against simple class names and must be
     * non-null.
     */
    public static Pair<Map<String, Object>, Boolean> collectViewTree(@NonNull View current, List<String> needFilter) {
        Object result = PatchProxy.applyTwoRefs(current, needFilter, null, SolneTecReporter.class, "9");
        if (result != PatchProxyResult.class) {
            return (Pair<Map<String, Object>, Boolean>) result;
        }

        // Hidden views are skipped without visiting their children, so filtered classes inside
        // them cause no abort.
        if (current.getVisibility() == View.GONE || current.getVisibility() == View.INVISIBLE) {
            return new Pair<>(null, false);
        }

        String className = current.getClass().getSimpleName();
        if (needFilter.contains(className)) {
            return new Pair<>(null, true);
        }

        Map<String, Object> viewInfoMap = new HashMap<>();
        viewInfoMap.put("c", className);
        // getX and getY are truncated to int; a view at x 10.7 and y 20, sized 100 by 50, gives
        // "{10,20},{100,50}".
        String frameStr = "{" + (int) current.getX() + "," + (int) current.getY() + "}," +
                "{" + current.getWidth() + "," + current.getHeight() + "}";
        viewInfoMap.put("f", frameStr);



        List<Map<String, Object>> sv = new ArrayList<>();
        if (current instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) current;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                Pair<Map<String, Object>, Boolean> childResult = collectViewTree(child, needFilter);
                Boolean shouldAbort = childResult.component2(); // 获取 shouldAbort 判断是否需要中断。

                // One filtered descendant aborts every ancestor, up to the root call.
                if (shouldAbort) {
                    return new Pair<>(null, true); // 子视图中有屏蔽对象则返回 null
                } else if (null != childResult.component1()) {
                    sv.add(childResult.component1()); // 添加非 null 的子视图信息。
                }
            }
        }

        if (current instanceof TKWrapView) {
            TKWrapView tkWrapView = (TKWrapView) current;
            String vs;
            // The states are checked in this order; a view that reports none of the three also
            // gets "0".
            if (tkWrapView.isStandby()) {
                vs = "0";
            } else if (tkWrapView.isLoading()) {
                vs = "1";
            } else if (tkWrapView.isLoaded()) {
                vs = "2";
            } else {
                vs = "0";
            }
            viewInfoMap.put("bi", tkWrapView.getBundleId());
            viewInfoMap.put("vk", tkWrapView.getViewKey());
            viewInfoMap.put("vs", String.valueOf(vs));
        }

        // Always set, as an empty list for views without children.
        viewInfoMap.put("sv", sv);
        return new Pair<>(viewInfoMap, false);
    }

    public static void reportWithWsBiz(Long solneTecTime, Long costTime, @Nullable String imagePath, @Nullable Double grayValue,
                                       @Nullable String imgToken, @Nullable String pageName, long imgUploadTime, Map<String, Object> viewStack, String wsBiz) {
        if (PatchProxy.isSupport(SolneTecReporter.class)
                && PatchProxy.applyVoid(new Object[]{solneTecTime, costTime, imagePath, grayValue, imgToken, pageName, imgUploadTime, viewStack, wsBiz}, null, SolneTecReporter.class, "5")) {
            return;
        }
        // Bundle and component stay null and isAd is false, so detectType is kds.
        reportSolneTec(solneTecTime, costTime, imagePath, grayValue, pageName, null, null, imgToken, false, imgUploadTime, viewStack, wsBiz);
    }

    public static void reportStage(StageName stageName, Map params, NestedToken nestedToken) {
        // The stage is identified by its enum constant name.
        Rubas.logStage(stageName.name(), params, nestedToken);
    }

    public static void reportSolneTec(Long solneTecTime, Long costTime, @Nullable String imagePath, @Nullable Double grayValue,
                                         @Nullable String pageName, @Nullable String bundleId, @Nullable String componentName,
                                         @Nullable String imgToken, boolean isAd, long imgUploadTime, Map<String, Object> viewStack,
                                         String wsBiz) {
        if (PatchProxy.isSupport(SolneTecReporter.class)
                && PatchProxy.applyVoid(new Object[]{solneTecTime, costTime, imagePath, grayValue, pageName, bundleId, componentName, imgToken, isAd, imgUploadTime, viewStack, wsBiz}, null, SolneTecReporter.class, "1")) {
            return;
        }
        Map<String, Object> paramMap= new HashMap<>();
        paramMap.put("costTime", costTime);
        // isWhite and enterType are the constant 1 in every detection report.
        paramMap.put("isWhite", 1);
        paramMap.put("enterType", 1);
        // A missing imagePath or pageName becomes an empty string, while the optional fields below
        // are left out entirely.
        paramMap.put("imagePath", imagePath != null ? imagePath : "");
        paramMap.put("pageName", pageName != null ? pageName : "");
        if (grayValue != null) {
            paramMap.put("detectGrayValue", grayValue);
        }
        // -1 means no upload time, and the key is then omitted.
        if (imgUploadTime != -1) {
            paramMap.put("uploadTime", imgUploadTime);
        }
        if (imgToken != null) {
            paramMap.put("imgToken", imgToken);
        }
        paramMap.put("detectType", isAd ? TYPE_AD : TYPE_KDS);
        paramMap.put("uid", AppInfoHolder.getAppInfo().getUserId());
        if (viewStack != null) {
            // The view tree is sent as a JSON string rather than as a nested map.
            paramMap.put("viewStack", GsonHelper.toJson(viewStack));
        }
        paramMap.put("wstime", TextUtils.valueOf(solneTecTime));
        paramMap.put("wsBiz", wsBiz);
        // 如果存在 bundleId 和 componentName，将这些信息添加到 paramMap 中
        String itemKey = "";
        // For example, bundleId "b1" with componentName "Card" gives itemKey "b1_Card", and a
        // bundleId alone gives "b1_".
        if (!TextUtils.isEmpty(bundleId)) {
            paramMap.put("bundleId", bundleId);
            itemKey = bundleId + "_";
        }
        if (!TextUtils.isEmpty(componentName)) {
            paramMap.put("componentName", componentName);
            itemKey += componentName;
        }
        // With no bundle or component key, the page name prefixes the 白屏 suffix; a null pageName
        // concatenates as "null".
        PdyLogger.log((TextUtils.isEmpty(itemKey) ? pageName : itemKey) + "白屏", paramMap);
    }

    public static void reportPageStage(StageName stageName, String pageName, boolean isAd, NestedToken nestedToken, String wsBiz) {
        if (PatchProxy.isSupport(SolneTecReporter.class)
                && PatchProxy.applyVoid(new Object[]{stageName, pageName, isAd, nestedToken, wsBiz}, null, SolneTecReporter.class, "6")) {
            return;
        }
        // Passes a null reason, and reportPageStageWithReason then also passes a null
        // componentName.
        reportPageStageWithReason(stageName, pageName, isAd, null, nestedToken, wsBiz);
    }

    public static void reportPageStageWithReason(StageName stageName, String pageName, boolean isAd, String reason, NestedToken nestedToken,
                                                 String wsBiz) {
        if (PatchProxy.isSupport(SolneTecReporter.class)
                && PatchProxy.applyVoid(new Object[]{stageName, pageName, isAd, reason, nestedToken, wsBiz}, null, SolneTecReporter.class, "7")) {
            return;
        }
        reportPageStageDetail(stageName, pageName, isAd, reason, nestedToken, null, wsBiz);
    }

    public static void reportPageStageDetail(StageName stageName, String pageName, boolean isAd, String reason, NestedToken nestedToken,
                                             @Nullable String componentName, String wsBiz) {
        if (PatchProxy.isSupport(SolneTecReporter.class)
                && PatchProxy.applyVoid(new Object[]{stageName, pageName, isAd, reason, nestedToken, componentName, wsBiz}, null, SolneTecReporter.class, "8")) {
            return;
        }
        // pageName is stored even when null; the other keys appear only when their values are
        // non-null.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("pageName", pageName);
        paramMap.put("detectType", isAd ? TYPE_AD : TYPE_KDS);
        if (reason != null) {
            paramMap.put("reason", reason);
        }
        if (componentName != null) {
            paramMap.put("componentName", componentName);
        }
        if (wsBiz != null) {
            paramMap.put("wsBiz", wsBiz);
        }

        // The map is complete before the lambda captures it, and reportStage is handed to
        // MainThreadExecutor2.execute rather than called directly.
        MainThreadExecutor2.execute(() -> reportStage(stageName, paramMap, nestedToken));
    }

}
