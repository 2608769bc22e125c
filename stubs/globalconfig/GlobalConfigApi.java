// Global-config service interface of the merchant back end (outside code): the app's provider implements it.
package globalconfig;

import com.kuaishou.merchant.core.model.GlobalConfigBean;

import io.reactivex.Observable;

/** Fetches the merchant global config (IM and emotion settings among others). */
public interface GlobalConfigApi {
    Observable<GlobalConfigBean> fetchGlobalConfig();
}
