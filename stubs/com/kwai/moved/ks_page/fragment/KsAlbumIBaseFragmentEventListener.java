// Album page-event hook (outside code): a fragment told when its page is selected or left.
package com.kwai.moved.ks_page.fragment;

/** A fragment that follows page selection; both hooks are optional. */
public interface KsAlbumIBaseFragmentEventListener {
    default void onPageSelect() {
    }

    default void onPageUnSelect() {
    }
}
