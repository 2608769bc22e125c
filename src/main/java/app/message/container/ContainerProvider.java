/*
 * Holds the objects the container's presenters inject: the owning fragment, its tab adapter, a
 * from-push flag read from the fragment arguments, and a subject for link-state changes. Each
 * field carries a ContainerKeys tag through @Provider. The TaggedObjectProvider methods return a
 * new ContainerProviderAccessors only for the tag "provider".
 */
package app.message.container;

import android.os.Bundle;

import com.kwai.library.widget.viewpager.tabstrip.TabFragmentPagerAdapter;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import app.bind.TaggedObjectProvider;

public class ContainerProvider implements TaggedObjectProvider {
    @Provider(ContainerKeys.KEY_FRAGMENT)
    public ConversationContainerFragment fragment;

    @Provider(ContainerKeys.KEY_FRAGMENT_ADAPTER)
    public TabFragmentPagerAdapter fragmentAdapter;

    @Provider(ContainerKeys.KEY_FROM_PUSH)
    public boolean fromPush = false;
    /**
     * Final, so every subscriber shares this one subject for the provider's whole life.
     */
    @Provider(ContainerKeys.KEY_LINK_STATE_CHANGED)
    public final PublishSubject<Boolean> linkStateChanged = PublishSubject.create();

    public ContainerProvider(ConversationContainerFragment fragment, TabFragmentPagerAdapter fragmentAdapter, Bundle bundle) {
        this.fragment = fragment;
        this.fragmentAdapter = fragmentAdapter;
        // With a null bundle, fromPush keeps its default of false.
        if (bundle != null) {
            // Reads the same "kwai_from_push" key that ConversationContainerFragment.newInstance
            // copies from the launching intent.
            fromPush = bundle.getBoolean("kwai_from_push", false);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Any other tag yields null, and a null tag throws NullPointerException at equals.
        if (tag.equals("provider")) {
            return new ContainerProviderAccessors();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> providers = new HashMap<>();
        if (tag.equals("provider")) {
            providers.put(ContainerProvider.class, new ContainerProviderAccessors());
        } else {
            // For other tags the map still holds the ContainerProvider key, mapped to null, so the
            // returned map is never empty.
            providers.put(ContainerProvider.class, null);
        }
        return providers;
    }
}
