/*
 * Routes an RxJava Observable through a stage transformer taken from page configuration. Both
 * entry points have hot-patch hooks that can replace the whole result. intercept turns the config
 * flags into a stage number and hands off to applyInterceptor. applyInterceptor looks up a config
 * by the type key and lets its logicUnit transform the stream.
 */
package observable.patch;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.Observable;

import live.watch.PageConfig;

import app.bowl.component2.ComponentStageTransformer;

public class ObservableInterceptor {

    public static Observable intercept(Observable o, PageConfig pageConfig, String type) {
        // hot-patch hook: a patched implementation may replace the result
        Object result = PatchProxy.applyThreeRefs(o, pageConfig, type, null, ObservableInterceptor.class, "2");
        if (result != PatchProxyResult.class) {
            return (Observable) result;
        }


        if (pageConfig == null) {
            return o;
        }
        // keepAlive wins over enableRetry
        int stage = pageConfig.enableRetry ? 2 : 1;
        // For example, keepAlive true gives stage 3 whatever enableRetry is. Otherwise,
        // enableRetry true gives 2 and false gives 1.
        return applyInterceptor(o, pageConfig, type, pageConfig.keepAlive ? 3 : stage);
    }

    public static Observable applyInterceptor(Observable o, PageConfig pageConfig, String type, int stage) {
        // Unlike in intercept, this hook is consulted only when PatchProxy reports support for the
        // class.
        if (PatchProxy.isSupport(ObservableInterceptor.class)) {
            Object result = PatchProxy.applyFourRefs(o, pageConfig, type, stage, null, ObservableInterceptor.class, "1");
            if (result != PatchProxyResult.class) {
                return (Observable) result;
            }
        }

        // The transformer comes from the config found by type, while the passed pageConfig is only
        // forwarded. If there is no match or no logicUnit, o is returned unchanged.
        PageConfig pc = PageConfig.findByKey(type);
        if (pc != null) {
            ComponentStageTransformer logic = pc.logicUnit;
            if (logic != null) {
                o = logic.applyStage(o, pageConfig, stage);
            }
        }
        return o;
    }
}
