package pgycontext;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The objects the workbench home page's presenters inject by tag: the page fragment, the
 * "page has drawn" subject, the background-url subject, the component-loaded subject and the
 * refresh-disable subject. The subjects other than the drawn one are created here and shared.
 */
public class BririRelCallerContext extends HashMap<String, Object> {

    public static final String KEY_FRAGMENT = "key_fragment";
    public static final String KEY_T3_SUBJECT = "key_common_t3_subject";
    public static final String KEY_HOME_BG = "key_home_bg";
    public static final String KEY_COMPONENT_OBSERVABLE = "key_component_observable";
    public static final String KEY_REFRESH_DISABLE = "key_refresh_disable";

    @NonNull
    public final Fragment fragment;
    @NonNull
    public final Subject<Boolean> t3Subject;
    @NonNull
    public final Subject<String> homeBgSubject = PublishSubject.create();
    @NonNull
    public final PublishSubject<Boolean> componentObservable = PublishSubject.create();
    @NonNull
    public final PublishSubject<Boolean> refreshDisableSubject = PublishSubject.create();

    public BririRelCallerContext(@NonNull Fragment fragment, @NonNull Subject<Boolean> t3Subject) {
        this.fragment = fragment;
        this.t3Subject = t3Subject;
        put(KEY_FRAGMENT, fragment);
        put(KEY_T3_SUBJECT, t3Subject);
        put(KEY_HOME_BG, homeBgSubject);
        put(KEY_COMPONENT_OBSERVABLE, componentObservable);
        put(KEY_REFRESH_DISABLE, refreshDisableSubject);
    }
}
