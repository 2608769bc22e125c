// Script-view SDK's exception listener (outside code): hears errors a page's script raises.
package com.kuaishou.tk.api.export.sdk;

public interface ITKExceptionListener {
    void onException(Throwable throwable);
}
