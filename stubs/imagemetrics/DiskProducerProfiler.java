// Image pipeline metrics (outside code, under the name the app imports it by): the disk cache stage.
package imagemetrics;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velbeno.image.metrics.DiskProcedure;
import com.velbeno.image.metrics.Procedure;
import com.velbeno.image.metrics.Status;

import java.util.Map;

/** Times the disk cache lookup; a hit also records the encoded size, in KB. */
public class DiskProducerProfiler extends ProducerProfiler {

    public DiskProducerProfiler() {
        super("DiskCacheProducer");
    }

    @Override
    protected Procedure newProcedure() {
        return new DiskProcedure();
    }

    @Override
    protected void onFinish(Procedure procedure, Status status, @Nullable Map<String, String> extraMap) {
        DiskProcedure disk = (DiskProcedure) procedure;
        disk.diskCost = disk.mCost;
        disk.mCost = null;
        if (status != Status.SUCCESS) {
            return;
        }
        disk.mHit = hitCache(extraMap);
        String size = extraMap == null ? null : extraMap.get("encodedImageSize");
        if (!TextUtils.isEmpty(size)) {
            try {
                disk.size = Long.parseLong(size) >> 10;
            } catch (NumberFormatException e) {
                // the size is left at 0
            }
        }
    }
}
