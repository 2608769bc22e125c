/*
 * Resolves service holders by integer id. It uses a lazily created default factory and any
 * factories added to the shared factories list. Each public create method fixes a mode and calls
 * createFromFactories, which asks the default factory first and then each listed factory in list
 * order through createByMode. The default factory and mapper sit in volatile static fields, filled
 * once by reflection under a lock.
 */
package app.di;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.reflect.ReflectUtils;
import app.service.ServiceHolder;
import app.service.StubServiceHolder;

public final class ServiceLocator {


	/**
	 * Filled on first use by getDefaultFactory; volatile so the unlocked null test in the
	 * double-checked pattern sees a fully constructed instance.
	 */
	public static volatile ServiceFactory factory;
	public static volatile ClassMapper mapper;

	public final static int MODE_PLUGIN = 0;

	public final static int MODE_SINGLETON = MODE_PLUGIN + 1;

	public final static int MODE_IMPL = MODE_SINGLETON + 1;


	public static final String unsetName = "";

	public static final String unsetTag = "com.kwai.asuka.ioc.IOCProviderImpl";


	/**
	 * Copy-on-write lists let lookups iterate a snapshot while other threads register entries,
	 * without ConcurrentModificationException.
	 */
	public final static List<ClassMapper> mappers =  new CopyOnWriteArrayList<>();

	public final static List<ServiceFactory> factories = new CopyOnWriteArrayList<>();


	/**
	 * Returns the first holder that is not a stub; otherwise the last stub found.
	 */
    public static ServiceHolder createFromFactories(Integer clazz, int mode) {

		ServiceHolder holder = null;

		boolean plugin = false;
		// Any Throwable raised while creating the default factory propagates out of this method,
		// so the listed factories are never tried in that case.
		if (getDefaultFactory() != null) {
			holder = createByMode(getDefaultFactory(), clazz, mode);
			if (holder != null) {
				plugin = (holder instanceof StubServiceHolder);
				if (!plugin) {
					return holder;
				}
			}
		}
		for (ServiceFactory impl : factories) {
			ServiceHolder created = createByMode(impl, clazz, mode);
			if (created != null) {
				plugin = (created instanceof StubServiceHolder);
				if (!plugin) {
					return created;
				} else {
					// For example, if the default factory and two listed factories all return
					// stubs, the second listed factory's stub is the one returned.
					holder = created;
				}
			}
		}

		return holder;

	}


    /**
     * Any mode other than MODE_PLUGIN and MODE_SINGLETON goes to createImpl, not only MODE_IMPL.
     */
    public static ServiceHolder createByMode(ServiceFactory factory, Integer clazz, int mode) {
		if (mode == MODE_PLUGIN) {
			return factory.createPlugin(clazz);
		}

		if (mode == MODE_SINGLETON) {
			return factory.createSingleton(clazz);
		} else {
			return factory.createImpl(clazz);
		}

	}


	public static ServiceHolder createImpl(Integer clazz) {
		return createFromFactories(clazz, MODE_IMPL);
	}

	public static ServiceHolder createPlugin(Integer clazz) {
		return createFromFactories(clazz, MODE_PLUGIN);
	}

	public static ServiceHolder createSingleton(Integer clazz) {
		return createFromFactories(clazz, MODE_SINGLETON);
	}


	/** The class mapper that turns a service type into its registry id (IOCMapperImpl). */
	public static ClassMapper getDefaultMapper() {
		if (mapper == null) {
			// The second null test under the lock stops two threads that both passed the first
			// test from each creating a mapper.
			synchronized (unsetName) {
				if (mapper == null) {
					mapper = (ClassMapper) ReflectUtils.newInstanceByName("com.kwai.asuka.ioc.IOCMapperImpl");
				}
			}
		}
		return mapper;
	}

	public static ServiceFactory getDefaultFactory() {
		if (factory == null) {
			synchronized (unsetName) {
				if (factory == null) {
					try {
						factory = (ServiceFactory) ReflectUtils.newInstanceByName(unsetTag);
					} catch (Throwable t) {
						throw t;
					}
				}
			}
		}
		return factory;
	}



}
