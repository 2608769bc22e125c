// Outside code (ML Kit's SDK internals): base of factories that build one shared service from a key object.
package sdkinternal;

public abstract class ServiceFactoryBase {
    public abstract Object create(Object key);
}
