package prerequest;

import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentResponse;
import com.kuaishou.evroza.request.PreReqInfo;

/**
 * Answer of a pre-request lookup: the pre-fetched response, or a failure code (1000 nothing
 * pre-fetched, 1002 parameters differ, 1003 data no longer valid).
 */
public interface ResultCallback {

    void onSuccess(PageComponentResponse response, PreReqInfo info);

    void onFailure(int code);
}
