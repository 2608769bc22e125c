package app.bowl.lifecycle;

import androidx.annotation.Nullable;

/** A page fragment that supplies its own page parameters (as JSON) for resource triggers. */
public interface PageParamsFragment {
    @Nullable
    String getPageParams();
}
