/*
 * Routes match tasks through a shared TriggerMatcher into which four action matchers are
 * registered: launch, exit, show and click. handleAction wraps the caller's listener and passes
 * the task, the wrapper and the module key to the matcher. The wrapper forwards each result and
 * tracking event to the caller's listener when it is non-null. After each result it also fires a
 * LaunchEvent for the "Link" or "LiveWatchDy" module keys.
 */
package app.link;

import com.kuaishou.bowl.event.LaunchEvent;
import com.kwai.robust.PatchProxy;

import app.action.ClickAction;
import app.action.ExitAction;
import app.action.LaunchAction;
import app.action.ShowAction;
import app.bowl.trigger.TriggerMatcher;
import app.result.MatchResult;

public class PageRouter {
    /**
     * Created eagerly at class load; the public constructor still allows other instances, each
     * with its own registry.
     */
    public static final PageRouter INSTANCE = new PageRouter();

    public final TriggerMatcher actionRegistry = new TriggerMatcher();

    public PageRouter() {
        // Registering in the constructor means the matchers are in place before any handleAction
        // call.
        registerHandlers();
    }

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    // 注册各种Action的匹配处理器
    public final void registerHandlers() {
        if (PatchProxy.applyVoid(null, this, PageRouter.class, "1")) {
            return;
        }

        actionRegistry.registerMatcher(new LaunchAction());

        actionRegistry.registerMatcher(new ExitAction());

        actionRegistry.registerMatcher(new ShowAction());

        actionRegistry.registerMatcher(new ClickAction());
    }

    public void handleAction(MatchTask matchTask, PageListener listener, String moduleKey) {
        if (PatchProxy.applyVoidThreeRefs(matchTask, listener, moduleKey, this, PageRouter.class, "2")) {
            return;
        }

        // A null task or a task without a trigger result map is dropped silently, and the listener
        // is never called.
        if (matchTask == null || matchTask.triggerResultMap == null) {
            return;
        }

        PageListener pageListener = new PageListener() {
            @Override
            public void onResult(MatchResult result) {
                if (PatchProxy.applyVoidOneRefs(result, this, getClass(), "1")) {
                    return;
                }

                // A null listener is tolerated; the launch event below still fires.
                if (listener != null) {
                    listener.onResult(result);
                }

                // Putting the constant first keeps a null moduleKey safe; any other key fires no
                // launch event.
                if ("Link".equals(moduleKey)) {
                    LaunchEvent.launchAction(LaunchEvent.DynamicType.LINK);
                } else if ("LiveWatchDy".equals(moduleKey)) {
                    LaunchEvent.launchAction(LaunchEvent.DynamicType.LIVE_DY);
                }
            }

            @Override
            public void onTrack(String action, String text) {
                if (PatchProxy.applyVoidTwoRefs(action, text, this, getClass(), "2")) {
                    return;
                }

                if (listener != null) {
                    listener.onTrack(action, text);
                }
            }
        };

        // The last two arguments are passed as null.
        actionRegistry.match(matchTask, pageListener, moduleKey, null, null);
    }
}
