// Image pipeline metrics (outside code, under the name the app imports it by): the encoded memory cache stage.
package imagemetrics;

import androidx.annotation.Nullable;

import com.velbeno.image.metrics.EncodedMemoryProcedure;
import com.velbeno.image.metrics.Procedure;
import com.velbeno.image.metrics.Status;

import java.util.Map;

/** Times the encoded memory cache lookup and records whether it hit. */
public class EncodedMemoryProducerProfiler extends ProducerProfiler {

    public EncodedMemoryProducerProfiler() {
        super("EncodedMemoryCacheProducer");
    }

    @Override
    protected Procedure newProcedure() {
        return new EncodedMemoryProcedure();
    }

    @Override
    protected void onFinish(Procedure procedure, Status status, @Nullable Map<String, String> extraMap) {
        EncodedMemoryProcedure memory = (EncodedMemoryProcedure) procedure;
        memory.encodedMemoryCost = memory.mCost;
        memory.mCost = null;
        if (status == Status.SUCCESS) {
            memory.mHit = hitCache(extraMap);
        }
    }
}
