// Stand-in for the IM SDK's service evaluation manager: evaluations go to the IM server, which is not reachable here, so callbacks report "not available".
package evaluation;

import com.kwai.imsdk.KwaiCallback;
import com.kwai.imsdk.KwaiConversation;
import com.kwai.imsdk.msg.EvaluationMsg;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.customerservice.EvaluationOption;

public class EvaluationManager {
    private static final Map<String, EvaluationManager> INSTANCES = new ConcurrentHashMap<>();

    public static EvaluationManager getInstance(String subBiz) {
        String key = subBiz == null ? "" : subBiz;
        EvaluationManager manager = INSTANCES.get(key);
        if (manager == null) {
            manager = new EvaluationManager();
            EvaluationManager old = INSTANCES.putIfAbsent(key, manager);
            if (old != null) {
                manager = old;
            }
        }
        return manager;
    }

    public void activeEvaluationMessage(KwaiConversation conversation, KwaiCallback callback) {
        if (callback != null) {
            callback.onError(-1, "evaluation service not available");
        }
    }

    public void evaluateMessage(EvaluationMsg msg, EvaluationOption selectedOption, String comment,
            boolean anonymous, KwaiCallback callback) {
        if (callback != null) {
            callback.onError(-1, "evaluation service not available");
        }
    }
}
