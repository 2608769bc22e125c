// Stand-in for the marketing-trigger registry's callback: the materials a trigger run found for a page, or its failure.
package trigger;

import java.util.List;

import app.material.DimenRes2;

public interface TriggerCallback {
    /** The materials the trigger found; called once per successful run. */
    void onSuccess(List<DimenRes2> result);

    /** The trigger found nothing, also after its retries. */
    void onFailed();
}
