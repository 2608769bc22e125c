/*
 * Offers static methods to bind a fragment event listener to an Observable and to unbind it; both
 * bodies are empty.
 */
package album.ui;

import com.kwai.moved.ks_page.fragment.KsAlbumIBaseFragmentEventListener;

import io.reactivex.Observable;

public final class FragmentEventBinder {

  public static void bindPageEvents(KsAlbumIBaseFragmentEventListener fragment, Observable subject) {
  }

  public static void unbindPageEvents(KsAlbumIBaseFragmentEventListener fragment) {
  }
}
