/*
 * Holds one shared LaunchModelProcessorChain: processors are registered on it and launch models
 * are passed through it. resetDelegate swaps in a new, empty chain, so processors registered
 * before a reset do not see later launches.
 */
package app.yoda;

import com.kwai.robust.PatchProxy;
import com.kwai.yoda.model.LaunchModel;

import launch.LaunchModelProcessor;
import launch.LaunchModelProcessorChain;

public final class HybridLauncher {
    /**
     * registerListener and launch use whichever chain this field holds when they are called.
     */
    public static LaunchModelProcessorChain delegate = new LaunchModelProcessorChain();

    public static void resetDelegate() {
        if (PatchProxy.applyVoid(null, null, HybridLauncher.class, "1")) {
            return;
        }

        delegate = new LaunchModelProcessorChain();
    }

    public static void registerListener(LaunchModelProcessor<LaunchModel> component) {
        if (PatchProxy.applyVoidOneRefs(component, null, HybridLauncher.class, "2")) {
            return;
        }

        delegate.addProcessor(component);
    }

    public static void launch(LaunchModel model) {
        if (PatchProxy.applyVoidOneRefs(model, null, HybridLauncher.class, "3")) {
            return;
        }

        delegate.process(model);
    }
}
