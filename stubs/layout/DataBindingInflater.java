// Layout inflation contract of the UI framework: the registered provider inflates a page's layout (with data binding where it has one).
package layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public interface DataBindingInflater {

    View inflate(@Nullable Activity activity, LayoutInflater inflater, int layoutId,
                 @Nullable ViewGroup container, boolean attachToRoot);
}
