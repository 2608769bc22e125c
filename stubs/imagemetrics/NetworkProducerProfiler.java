// Image pipeline metrics (outside code, under the name the app imports it by): the network fetch stage.
package imagemetrics;

import androidx.annotation.Nullable;

import com.velbeno.image.metrics.NetworkProcedure;
import com.velbeno.image.metrics.Procedure;
import com.velbeno.image.metrics.Status;
import com.velbeno.image.network.ImageHttpStatistics;
import com.velbeno.image.network.RequestInfo;

import java.util.ArrayList;
import java.util.Map;

/** Times the network fetch; its attempts come from the fetch statistics in the producer's extras. */
public class NetworkProducerProfiler extends ProducerProfiler {

    public NetworkProducerProfiler() {
        super("NetworkFetchProducer");
    }

    @Override
    protected Procedure newProcedure() {
        return new NetworkProcedure();
    }

    @Override
    protected void onFinish(Procedure procedure, Status status, @Nullable Map<String, String> extraMap) {
        NetworkProcedure network = (NetworkProcedure) procedure;
        network.networkCost = network.mCost;
        network.mCost = null;
        // A hit here means the fetch succeeded.
        network.mHit = status == Status.SUCCESS;
        ImageHttpStatistics statistics = ImageHttpStatistics.restoreFromMap(extraMap);
        network.requests = statistics == null || statistics.mRequestInfos == null
                ? new ArrayList<RequestInfo>() : statistics.mRequestInfos;
        network.requestTimes = network.requests.size();
    }
}
