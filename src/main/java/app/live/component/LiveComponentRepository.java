/*
 * Declares the data layer behind live pages. PageConfig objects are registered and unregistered,
 * and sessions are kept as a map from session id to PageConfig. Callers request components,
 * materials, agreement data and signal data per session, and results come back through the
 * callback types passed in. Subscribers attach per session id through the listener interfaces of
 * this package.
 */
package app.live.component;

import com.kuaishou.bowl.data.center.data.model.live.signal.SignalData;
import com.kuaishou.bowl.data.center.data.model.live.signal.SignalPendant;

import java.util.List;
import java.util.Map;

import app.bowl.component2.ComponentCallback;
import app.bowl.component2.MaterialCallback;
import app.bowl.component2.MaterialLoadCallback;
import live.watch.PageConfig;

/**
 * Live component repository interface
 */
public interface LiveComponentRepository {

    // Session management
    Map<String, PageConfig> getSessions();

    void registerPage(PageConfig pageConfig);

    void unregisterPage(PageConfig pageConfig);

    int getStatus(String sessionId);

    /**
     * The live stream id of a page's live_streamid parameter in the form the live APIs key sessions by.
     */
    String convertStreamId(String streamId);


    // Agreement API
    void requestComponent(PageConfig pageConfig, String lcsId, String sceneName, Map<String, String> extParams,
                          ComponentCallback componentCallback);

    void addAgreementListener(String sessionId, PersonalAgreementListener agreementListener);

    long getTimestamp(String sessionId, String lcsId);


    // Component API
    void addComponentListener(String sessionId, ComponentListener listener);

    /**
     * Variant of addComponentListener that also takes an lcsId and a forceNotify flag; how these
     * change notification is left to the implementation.
     */
    void addComponentListenerWithFlag(String sessionId, String lcsId, boolean forceNotify, ComponentListener listener);

    void removeComponent(String sessionId);

    void loadMaterials(PageConfig pageConfig, MaterialCallback materialCallback);

    String getComponentData(String sessionId);


    // Signal API
    void addSignalListener(String sessionId, SignalDataListener signalDataListener);

    void removeSignal(String sessionId);

    void handleSignalData(PageConfig pageConfig, SignalData signalData);

    /**
     * Takes mlcs ids, pendants, a scene map keyed by mlcs id and a string key, and reports through
     * MaterialLoadCallback.
     */
    void loadSignalMaterials(PageConfig pageConfig, List<Long> mlcsIds, List<SignalPendant> pendantList,
                             Map<Long, String> sceneMap, String key, MaterialLoadCallback materialLoadCallback);

    String getSignalKey(String sessionId, long mlcsId);

    void removeSignalData(String sessionId);
}
