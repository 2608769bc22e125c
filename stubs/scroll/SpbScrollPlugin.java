// Stand-in for the SPB engine's scroll plugin (the SPB page engine is not rebuilt here): no
// fragment is an SPB scroll container, so none is intercepted.
package scroll;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

import app.account.FragmentInterceptor;

public class SpbScrollPlugin implements FragmentInterceptor {

    @Override
    public boolean shouldIntercept(@NotNull Fragment fragment) {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
