// Stand-in for the React-Native lazy module spec: a module's name and the provider that creates it.
package com.facebook.react.bridge;

import javax.inject.Provider;

public class ModuleSpec {

    private final Provider<?> mProvider;
    private final String mName;

    private ModuleSpec(Provider<?> provider, String name) {
        mProvider = provider;
        mName = name;
    }

    public static ModuleSpec viewManagerSpec(Provider<?> provider, String name) {
        return new ModuleSpec(provider, name);
    }

    public static ModuleSpec nativeModuleSpec(String className, Provider<?> provider) {
        return new ModuleSpec(provider, className);
    }

    public String getName() {
        return mName;
    }

    public Provider<?> getProvider() {
        return mProvider;
    }
}
