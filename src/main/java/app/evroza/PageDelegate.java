package app.evroza;

import androidx.annotation.Nullable;

import com.kuaishou.merchant.core.mvvm.base.ComponentViewModelHost;

/** Adds dynamic (server-driven) components to a page. */
public interface PageDelegate {

    /**
     * Adds the component registered under the name to the host page; requestCode tells the
     * component's place, dataClass the model its data is parsed into (null for the default).
     */
    void addComponent(@Nullable ComponentViewModelHost host, String componentName, int requestCode,
            @Nullable Class<?> dataClass);
}
