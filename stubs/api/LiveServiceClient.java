// Stand-in for the marketing-protocol back-end client: every request ends with a "not available" error, no network.
package api;

import com.kuaishou.bowl.data.center.data.model.BowlData;
import com.kuaishou.bowl.data.center.data.model.BowlResponse;
import com.kuaishou.bowl.data.center.network.UpdateProtocolRequest;

import java.io.IOException;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public final class LiveServiceClient {

    /** The protocol calls of the back-end. */
    public interface BowlService {
        Observable<BowlResponse<BowlData>> requestProtocol(RequestBody body);

        Observable<BowlResponse<BowlData>> updateProtocol(UpdateProtocolRequest request);
    }

    private static final LiveServiceClient INSTANCE = new LiveServiceClient();

    private final BowlService service = new BowlService() {
        @Override
        public Observable<BowlResponse<BowlData>> requestProtocol(RequestBody body) {
            return Observable.error(new IOException("marketing protocol service not available"));
        }

        @Override
        public Observable<BowlResponse<BowlData>> updateProtocol(UpdateProtocolRequest request) {
            return Observable.error(new IOException("marketing protocol service not available"));
        }
    };

    private LiveServiceClient() {
    }

    public static LiveServiceClient getInstance() {
        return INSTANCE;
    }

    public BowlService getService() {
        return service;
    }
}
