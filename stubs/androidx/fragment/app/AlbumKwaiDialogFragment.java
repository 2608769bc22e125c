// Dialog-fragment base of the album library (outside code): the album's copy of the widget library's KwaiDialogFragment.
package androidx.fragment.app;

public class AlbumKwaiDialogFragment extends KwaiDialogFragment {
}
