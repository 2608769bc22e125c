/*
 * Turns a service Class into an Integer id, with one method for each of the singleton, plugin and
 * impl modes.
 */
package app.di;

public interface ClassMapper {

	Integer mapSingleton(Class<?> type);

	Integer mapPlugin(Class<?> type);

	Integer mapImpl(Class<?> type);

}
