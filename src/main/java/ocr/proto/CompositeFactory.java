/*
 * Combines LayoutInfoFactory instances so that the first factory, at index 0 and then index 1,
 * that supports a class answers for it.
 */
package ocr.proto;

public final class CompositeFactory implements LayoutInfoFactory {
    public final LayoutInfoFactory[] factories;

    public CompositeFactory(LayoutInfoFactory... factories) {
        // An array passed in directly is stored without copying, so later changes to it show here;
        // both loops read indexes 0 and 1.
        this.factories = factories;
    }

    @Override
    public final boolean isSupported(Class cls) {
        for (int i = 0; i < 2; i++) {
            if (this.factories[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final LayoutInfo getMessageInfo(Class cls) {
        for (int i = 0; i < 2; i++) {
            LayoutInfoFactory factory = this.factories[i];
            if (factory.isSupported(cls)) {
                return factory.getMessageInfo(cls);
            }
        }
        // Reached only when neither checked factory supports cls.
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
    }
}
