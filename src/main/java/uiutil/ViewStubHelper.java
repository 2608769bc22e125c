package uiutil;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;

/**
 * ViewStub helpers: puts a view built in code in a stub's place, and names resource ids for
 * messages.
 */
public final class ViewStubHelper {

    private ViewStubHelper() {
    }

    /** The entry name of resource id, or the id as a number when resources do not know it. */
    public static String getResourceName(int id, Resources resources) {
        if (resources != null) {
            try {
                return resources.getResourceEntryName(id);
            } catch (Resources.NotFoundException ignored) {
                // falls back to the number
            }
        }
        return String.valueOf(id);
    }

    /**
     * Replaces stub in its parent with view, at the stub's index and with the stub's layout
     * params. Does nothing when the stub has no parent ViewGroup.
     */
    public static void replaceStub(ViewStub stub, View view) {
        ViewParent parent = stub.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(stub);
        group.removeViewInLayout(stub);
        ViewGroup.LayoutParams params = stub.getLayoutParams();
        if (params != null) {
            group.addView(view, index, params);
        } else {
            group.addView(view, index);
        }
    }
}
