/*
 * A recycler view holder that carries a package type and an interaction callback under @Provider
 * names, which EmotionPackageAccessors registers. bind defers to the parent holder unless
 * PatchProxy handles the call first. The tag lookups hand out a fresh accessor factory only for
 * the "provider" tag.
 */
package emotion.providers;

import android.view.View;

import app.bind.TaggedObjectProvider;

import com.kwai.robust.PatchProxy;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import java.util.HashMap;
import java.util.Map;

import app.provider2.ProviderHolder;
import emotion.callback.InteractCallback;
import recycler.presenter.PresenterViewHolder;

public class EmotionPackagePresenter extends PresenterViewHolder implements TaggedObjectProvider {

    @Provider("EMOTION_PACKAGE_TYPE")
    public int packageType;

    @Provider("EMOTION_INTERACT_CALLBACK")
    public InteractCallback interactCallback;

    public EmotionPackagePresenter(View itemView, PresenterV2 presenter, int packageType, InteractCallback interactCallback) {
        super(itemView, presenter);
        this.packageType = packageType;
        this.interactCallback = interactCallback;
    }

    @Override
    public void bind(ProviderHolder holder, int position) {
        // When PatchProxy is supported and reports that it handled the call, the parent bind is
        // skipped entirely.
        if (PatchProxy.isSupport(EmotionPackagePresenter.class) && PatchProxy.applyVoidTwoRefs(holder, position, this, EmotionPackagePresenter.class, "1")) {
            return;
        }
        super.bind(holder, position);
    }

    @Override
    public Object getObjectByTag(String s) {
        // s must be non-null, since equals is called on it, and any tag other than "provider"
        // yields null.
        if (s.equals("provider")) {
            return new EmotionPackageAccessors();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        // The map always holds exactly one key, this class, and for a tag other than "provider"
        // its value is null rather than the map being empty.
        Map<Class, Object> targetMap = new HashMap();
        if (s.equals("provider")) {
            targetMap.put(EmotionPackagePresenter.class, new EmotionPackageAccessors());
        } else {
            targetMap.put(EmotionPackagePresenter.class, null);
        }
        return targetMap;
    }

}
