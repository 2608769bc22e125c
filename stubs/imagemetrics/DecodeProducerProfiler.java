// Image pipeline metrics (outside code, under the name the app imports it by): the decode stage.
package imagemetrics;

import androidx.annotation.Nullable;

import com.velbeno.image.metrics.DecodeProcedure;
import com.velbeno.image.metrics.Procedure;
import com.velbeno.image.metrics.Status;

import java.util.Map;

/** Times the decode; the decoder's extras give the bitmap size and the image format. */
public class DecodeProducerProfiler extends ProducerProfiler {

    public DecodeProducerProfiler() {
        super("DecodeProducer");
    }

    @Override
    protected Procedure newProcedure() {
        return new DecodeProcedure();
    }

    @Override
    protected void onFinish(Procedure procedure, Status status, @Nullable Map<String, String> extraMap) {
        DecodeProcedure decode = (DecodeProcedure) procedure;
        decode.decodeCost = decode.mCost;
        decode.mCost = null;
        if (extraMap != null) {
            decode.resolution = extraMap.get("bitmapSize");
            decode.imageFormat = extraMap.get("imageFormat");
        }
    }
}
