package app.account;

import io.reactivex.Observable;

/**
 * Default answers of the account plugin for the enterprise-account features the shop app does
 * not offer: binding an enterprise account and checking its permission both answer "no".
 */
public final class LoginPluginDefaults {

    private LoginPluginDefaults() {
    }

    /** Result of binding the account to the enterprise; never bound here. */
    public static Observable<Boolean> queryBindResult(LoginPlugin plugin, String enterpriseId, String origin) {
        return Observable.just(Boolean.FALSE);
    }

    /** Whether the account may act for the enterprise; never here. */
    public static Observable<Boolean> checkPermission(LoginPlugin plugin, String enterpriseId) {
        return Observable.just(Boolean.FALSE);
    }
}
