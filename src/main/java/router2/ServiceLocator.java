/*
 * Looks up a service by its class and returns it as that type.
 */
package router2;

public interface ServiceLocator {

  <T> T getService(Class<T> clazz);

}
