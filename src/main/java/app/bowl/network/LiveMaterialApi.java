package app.bowl.network;

import com.kuaishou.bowl.data.center.data.model.PreRenderResponse;
import com.kuaishou.bowl.data.center.data.model.StringResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The material service of dynamic (link / live) pages. */
public interface LiveMaterialApi {

    /** The materials of a page, looked up by its name only. */
    @FormUrlEncoded
    @POST("/rest/app/merchant/bowl/material/page")
    Observable<PreRenderResponse> requestMaterialByPage(@Field("pageName") String pageName);

    /** The materials of the requested resources of a page. */
    @FormUrlEncoded
    @POST("/rest/app/merchant/bowl/material")
    Observable<PreRenderResponse> requestMaterial(@Field("pageName") String pageName,
            @Field("authorId") String authorId,
            @Field("resources") String resources,
            @Field("params") String params);

    /** The link materials of a live stream. */
    @FormUrlEncoded
    @POST("/rest/app/merchant/bowl/link/materials")
    Observable<StringResponse> fetchLinkMaterials(@Field("materialIds") String materialIds,
            @Field("authorId") String authorId,
            @Field("liveStreamId") String liveStreamId,
            @Field("timestamp") long timestamp);
}
