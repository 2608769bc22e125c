// Stand-in for the data-binding layout service: inflates a layout through data binding for an activity.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

public interface DataBindingInflater {

    /** The root view of the inflated layout, bound to the activity's lifecycle where it has bindings. */
    View inflate(FragmentActivity activity, LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent);
}
