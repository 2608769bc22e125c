/*
 * Callback pair for a pre-request: either a response with its tag id, or error details.
 */
package prerequest;

import com.kuaishou.krn.prerequest.KrnNetErrorInfo;
import com.kuaishou.krn.prerequest.KrnNetResponse;

public interface PreRequestListener {

    void onResponse(KrnNetResponse response, String tagId);

    void onError(KrnNetErrorInfo errorInfo);

}
