/*
 * Retrofit declaration of a single GET request that fetches an agreement's detail by type code and
 * product code, optionally with its content, parsed into AgreementDetail.
 */
package agreement;

import com.kuaishou.biz_privacy.privacyDisplay.nativeDisplay.model.bean.AgreementDetail;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AgreementApi {
  @GET("/legal-agreement/api/external/v1/agreement/detail")
  Call<AgreementDetail> getDetail(@Query("agreementTypeCode") String agreementTypeCode,
                                  @Query("productCode") String productCode,
                                  @Query("withContent") Boolean withContent);
}
