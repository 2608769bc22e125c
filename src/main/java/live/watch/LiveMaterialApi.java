/*
 * Contract with two fetch calls, each taking its request object as an @Body parameter and
 * returning an RxJava Observable of the matching response, plus getters for a base URL and a path
 * string.
 */
package live.watch;

import com.kuaishou.bowl.data.center.data.model.live.agreement.PersonalAgreementResponse;
import com.kuaishou.bowl.data.center.data.model.live.material.WatchMaterialResponse;
import com.kuaishou.bowl.data.center.network.LiveMaterialRequest;
import com.kuaishou.bowl.data.center.network.PersonalAgreementRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;

public interface LiveMaterialApi {
    String getBaseUrl();

    Observable<PersonalAgreementResponse> fetchAgreement(@Body PersonalAgreementRequest personalAgreementRequest);

    String getPath();

    Observable<WatchMaterialResponse> fetchMaterial(@Body LiveMaterialRequest liveMaterialRequest);
}
