/*
 * Holds a home screen's fragment and its Rx subjects, with each field tagged by a @Provider key.
 * Through TaggedObjectProvider it hands out a new HomeContextAccessor for the "provider" tag; that
 * accessor maps the same keys onto these fields.
 */
package app.home.presenter;

import androidx.annotation.NonNull;

import com.smile.gifshow.annotation.provider.annotation.Provider;

import merchant.home.BaseLoadingFragment;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

import app.bind.TaggedObjectProvider;

public class HomeContext implements TaggedObjectProvider {
    public static final String CONTEXT_NAME = "HomeContext";
    /**
     * Set non-null by the constructor, but it can be replaced later through the key_fragment
     * accessor's set.
     */
    @Provider("key_fragment")
    public BaseLoadingFragment fragment;

    /**
     * Created with each instance and final, so its accessor exposes only get.
     */
    @Provider("key_loading_or_error_complete")
    public final PublishSubject<Boolean> loadingOrErrorSubject = PublishSubject.create();

    @Provider("key_home_bg")
    public Subject<Boolean> homeBgSubject;

    @Provider("key_common_t3_subject")
    public Subject<Boolean> commonT3Subject;

    /**
     * commonT3Subject comes from the caller and may be shared, while homeBgSubject is always a
     * fresh subject for this context.
     */
    public HomeContext(@NonNull BaseLoadingFragment fragment, Subject<Boolean> commonT3Subject) {
        this.fragment = fragment;
        this.commonT3Subject = commonT3Subject;
        this.homeBgSubject = PublishSubject.create();
    }

    @Override
    public Object getObjectByTag(String tag) {
        // tag must be non-null. Any tag other than "provider" yields null.
        if (tag.equals("provider")) {
            return new HomeContextAccessor();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds exactly one entry keyed by HomeContext.class. Its value is null for
        // any tag other than "provider".
        Map<Class,Object> map = new HashMap<>();
        if (tag.equals("provider")) {
            map.put(HomeContext.class,new HomeContextAccessor());
        } else {
            map.put(HomeContext.class,null);
        }
        return map;
    }
}
