// Service-registry holder of the dependency-injection library: hands out the object behind one registry entry.
package holder;

public interface ServiceHolder<T> extends app.service.ServiceHolder<T> {
}
