/*
 * Produces service holders from integer ids in each of three modes, plus two preload hooks.
 */
package app.di;

import app.service.ServiceHolder;

public interface ServiceFactory {


	ServiceHolder createSingleton(Integer type);

	ServiceHolder createPlugin(Integer type);

	ServiceHolder createImpl(Integer type);


	void preloadClass();

	void preloadInstance();
}
