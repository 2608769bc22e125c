/*
 * Registers six module proxies under fixed string keys in a concurrent map. init builds new
 * instances and replaces any entries already under those keys, clear empties the map, and
 * getProxies returns the live map itself. Keys are matched exactly, so the lowercase "console" key
 * must be looked up as written.
 */
package app.bridge7;

import java.util.concurrent.ConcurrentHashMap;

import app.render.ConsoleModule;

import tkfeature.KDSFeatureModule;

import tkkeyboard.KeyboardModule;

import tkmodule.InteractionManagerModule;
import tkmodule.ZalnedexModule;

import tkproxy.ClassProxy;
import tkproxy.ModuleRegistry;

import tkresource.ResourceUtilsModule;

public class ModuleProxyRegistry implements ModuleRegistry {
    /**
     * An initial capacity of 9 lets all six entries fit without the table resizing.
     */
    public final ConcurrentHashMap<String, ClassProxy<?>> proxies = new ConcurrentHashMap<>(9);

    @Override
    public void init() {
        proxies.put("Zalnedex", new ZalnedexModule());
        proxies.put("InteractionManager", new InteractionManagerModule());
        proxies.put("ResourceUtils", new ResourceUtilsModule());
        proxies.put("console", new ConsoleModule());
        proxies.put("KDSFeature", new KDSFeatureModule());
        proxies.put("Keyboard", new KeyboardModule());
    }

    @Override
    public void clear() {
        proxies.clear();
    }

    @Override
    public ConcurrentHashMap<String, ClassProxy<?>> getProxies() {
        return proxies;
    }
}
