/*
 * Builds OkHttp responses made locally, in place of a real server reply when a request is
 * degraded. fakeResponse attaches the request to an HTTP/1.1 response with status 200 and a JSON
 * body from toErrorJson, so at the transport level the call looks successful and callers must read
 * the result code from the body. Both methods first let PatchProxy supply a replacement result.
 */
package degrade;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import okhttp3.MediaTypes;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DegradeResponses {

  public static Response fakeResponse(@NonNull Request request, int resultCode, String errorMsg) {
    if (PatchProxy.isSupport(DegradeResponses.class)) {
      Object applied = PatchProxy.applyThreeRefs(request, resultCode, errorMsg, null, DegradeResponses.class,
          "1");
      if (applied != PatchProxyResult.class) {
        return (Response) applied;
      }
    }
    return new Response.Builder().request(request)
        .protocol(Protocol.HTTP_1_1)
        .code(200)
        .message("Fake response due to degradation.")
        .body(ResponseBody.create(MediaTypes.JSON_UTF_8, toErrorJson(resultCode, errorMsg)))
        .build();
  }

  public static String toErrorJson(int resultCode, String errorMsg) {
    if (PatchProxy.isSupport(DegradeResponses.class)) {
      Object applied = PatchProxy.applyTwoRefs(resultCode, errorMsg, null, DegradeResponses.class, "2");
      if (applied != PatchProxyResult.class) {
        return (String) applied;
      }
    }
    JsonObject body = new JsonObject();
    body.addProperty("result", resultCode);
    // error_msg is left out for null, e.g. toErrorJson(1, null) gives {"result":1}.
    if (errorMsg != null) {
      body.addProperty("error_msg", errorMsg);
    }
    return body.toString();
  }

}
