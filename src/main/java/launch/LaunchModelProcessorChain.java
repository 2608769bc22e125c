/*
 * Passes a LaunchModel through an ordered list of processors, where each one receives the previous
 * one's output, and with no processors the input comes back unchanged. Both methods first ask
 * PatchProxy, and any result other than the PatchProxyResult class is returned in place of the
 * normal body.
 */
package launch;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.yoda.model.LaunchModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LaunchModelProcessorChain {
    /**
     * Copy-on-write, so process iterates a snapshot and additions made during a run do not disturb
     * it.
     */
    public List<LaunchModelProcessor<LaunchModel>> processors = new CopyOnWriteArrayList<>();

    public LaunchModelProcessorChain addProcessor(LaunchModelProcessor<LaunchModel> processor) {
        Object applyOneRefs = PatchProxy.applyOneRefs(processor, this, LaunchModelProcessorChain.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (LaunchModelProcessorChain) applyOneRefs;
        }
        processors.add(processor);
        return this;
    }

    public LaunchModel process(LaunchModel model) {
        Object applyOneRefs = PatchProxy.applyOneRefs(model, this, LaunchModelProcessorChain.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return (LaunchModel) applyOneRefs;
        }
        for (LaunchModelProcessor<LaunchModel> launchModelProcessor : processors) {
            model = launchModelProcessor.process(model);
        }
        return model;
    }
}
