/*
 * Wraps an optional TabFragmentAdapter and Fragment and exposes them through tag lookup. The
 * "provider" tag yields a ContainerProviderAccessor, which registers both values under the same
 * keys named in the @Provider annotations.
 */
package app.message.conversation;

import androidx.fragment.app.Fragment;

import app.bind.TaggedObjectProvider;

import com.kwai.library.widget.viewpager.tabstrip.TabFragmentAdapter;
import com.smile.gifshow.annotation.provider.annotation.Provider;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public final class CsContainer implements TaggedObjectProvider {
  public final @Provider(value = {"cs_container_fragment_adapter"}) @Nullable TabFragmentAdapter adapter;
  public final @Provider(value = {"cs_container_fragment"}) @Nullable Fragment fragment;

  public CsContainer(
      @Nullable TabFragmentAdapter adapter,
      @Nullable Fragment fragment) {
    super();
    this.adapter = adapter;
    this.fragment = fragment;
  }

  /**
   * Both values null, so the registered providers return null.
   */
  public CsContainer() {
    this(null, null);
  }

  @Nullable
  public final TabFragmentAdapter getAdapter() {
    return this.adapter;
  }

  @Nullable
  public final Fragment getFragment() {
    return this.fragment;
  }

  @Override
  public Object getObjectByTag(String tag) {
    // Builds a new accessor on every call; any tag other than "provider" gives null, and a null
    // tag throws NullPointerException.
    return tag.equals("provider") ? new ContainerProviderAccessor() : null;
  }

  @Override
  public Map<Class, Object> getObjectsByTag(String tag) {
    // The map always holds exactly one entry keyed by CsContainer.class: an accessor for
    // "provider", null for any other tag.
    Map<Class, Object> result = new HashMap<>();
    if (tag.equals("provider")) {
      result.put(CsContainer.class, new ContainerProviderAccessor());
    } else {
      result.put(CsContainer.class, null);
    }

    return result;
  }
}
