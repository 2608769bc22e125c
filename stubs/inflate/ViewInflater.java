// Layout inflation helper (outside code).
package inflate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {
    private ViewInflater() {
    }

    public static View inflate(LayoutInflater inflater, int layoutRes, ViewGroup parent, boolean attachToRoot) {
        return inflater.inflate(layoutRes, parent, attachToRoot);
    }
}
