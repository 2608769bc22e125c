/*
 * Binding descriptor that exposes Console's six logging methods to the script runtime through
 * NativeModule. A method is identified in three places that must agree: by index in getMethodName,
 * by name in invokeMethod and getMethodType, and in the signature string. Property and lookup
 * operations are delegated to NativeModuleDefaults with this module as the descriptor.
 */
package app.render;

import androidx.annotation.Nullable;

import com.zalnedex.core.utility.Console;

import java.util.Map;

import app.binding.NativeModule;
import app.binding.NativeModuleDefaults;
import bridge.LookupKey;

public class ConsoleModule implements NativeModule<Console> {

    @Override
    public Console newInstance(LookupKey key) {
        return new Console(key);
    }

    @Override
    public String canCacheProp() {
        return "0";
    }

    @Override
    public String getMethodName(int index) {
        // Indexes 0 to 5 match the index field in getMethodSignatures. Any other index yields
        // null.
        switch (index) {
            case 0:
                return "debug";
            case 1:
                return "error";
            case 2:
                return "info";
            case 3:
                return "log";
            case 4:
                return "trace";
            case 5:
                return "warn";
        }
        return null;
    }

    @Override
    public Object invokeMethod(Object instance, String name, @Nullable Object[] args) {
        // The cast assumes the instance came from newInstance. args may be null and is passed on
        // to Console unchanged.
        Console console = (Console) instance;
        switch (name) {
            case "debug":
                console.debug(args);
                return null;
            case "error":
                console.error(args);
                return null;
            case "info":
                console.info(args);
                return null;
            case "log":
                console.log(args);
                return null;
            case "trace":
                console.trace(args);
                return null;
            case "warn":
                console.warn(args);
                return null;
            // An unknown name returns null without throwing.
            default: {
                if (FeatureSwitches.isFeatureOn()) {
                    new StringBuilder().append("can't find method ---> ").append(name);
                }
                return null;
            }
        }
    }

    @Override
    public int getMethodType(String name) {
        // All six console methods report type 1, and any other name reports 0.
        switch (name) {
            case "debug":
            case "error":
            case "info":
            case "log":
            case "trace":
            case "warn":
                return 1;
        }
        return 0;
    }

    @Override
    public String getMethodSignatures() {
        // Comma-separated entries, each made of three '#'-separated fields: a leading 4, the
        // method name, and the index that getMethodName maps back to that same name.
        return "4#debug#0,4#error#1,4#info#2,4#log#3,4#trace#4,4#warn#5";
    }

    @Override
    public boolean hasProperty(String name) {
        return NativeModuleDefaults.hasProperty(this, name);
    }

    @Override
    public void setProperties(Object instance, Map properties) {
        NativeModuleDefaults.setProperties(this, instance, properties);
    }

    @Override
    public boolean trySetProperty(Object instance, String name, Object value) {
        return NativeModuleDefaults.trySetProperty(this, instance, name, value);
    }

    @Override
    public boolean hasMethod(String name) {
        return NativeModuleDefaults.hasMethod(this, name);
    }

    @Override
    public Object getProperty(Object instance, String name) {
        return NativeModuleDefaults.getProperty(this, instance, name);
    }

    @Override
    public void setProperty(Object instance, String name, Object value) {
        NativeModuleDefaults.setProperty(this, instance, name, value);
    }
}
