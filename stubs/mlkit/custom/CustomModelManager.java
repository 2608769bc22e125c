// Outside code (ML Kit's SDK runtime): manages downloaded custom models; this build ships none.
package mlkit.custom;

import mlkit.sdk.ComponentHolder;

public final class CustomModelManager {
    private final ComponentHolder componentHolder;

    public CustomModelManager(ComponentHolder componentHolder) {
        this.componentHolder = componentHolder;
    }
}
