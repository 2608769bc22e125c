// Stand-in for the script-view SDK's init callback: told whether the script engine came up.
package com.kuaishou.tachikoma.api.container.api;

public interface ITKInitListener {
    void onSuccess();

    void onFailed(Throwable throwable);
}
