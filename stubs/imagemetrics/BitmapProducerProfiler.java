// Image pipeline metrics (outside code, under the name the app imports it by): the bitmap memory cache stage.
package imagemetrics;

import androidx.annotation.Nullable;

import com.velbeno.image.metrics.MemoryProcedure;
import com.velbeno.image.metrics.Procedure;
import com.velbeno.image.metrics.Status;

import java.util.Map;

/** Times the bitmap memory cache lookup and records whether it hit. */
public class BitmapProducerProfiler extends ProducerProfiler {

    public BitmapProducerProfiler() {
        super("BitmapMemoryCacheProducer");
    }

    @Override
    protected Procedure newProcedure() {
        return new MemoryProcedure();
    }

    @Override
    protected void onFinish(Procedure procedure, Status status, @Nullable Map<String, String> extraMap) {
        MemoryProcedure memory = (MemoryProcedure) procedure;
        memory.memoryCost = memory.mCost;
        memory.mCost = null;
        if (status == Status.SUCCESS) {
            memory.mHit = hitCache(extraMap);
        }
    }
}
