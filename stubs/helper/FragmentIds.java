// Stand-in for the page helper's fragment ids: the id a page fragment is known by on the page bus.
package helper;

import androidx.fragment.app.Fragment;

public final class FragmentIds {

    private FragmentIds() {
    }

    public static String getId(Fragment fragment) {
        return pagehelper.ChatParams.getFragmentId(fragment);
    }
}
