/*
 * Mutable holder implementing Plugin. A loader fills the name, type, application, class loader,
 * resources, package info and plugin info through the setters, and the Plugin getters return
 * exactly what was stored. Nothing is validated or defaulted, so reference fields read null and
 * pluginType reads 0 until set.
 */
package plugin.host;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.kwai.plugin.dva.entity.Plugin;
import com.kwai.plugin.dva.repository.model.PluginInfo;

public class PluginEnvironment implements Plugin {

    public String name;
    public int pluginType;

    public Application application;
    /**
     * Returned as given by getClassLoader; the holder neither creates nor checks it.
     */
    public ClassLoader classLoader;
    public Resources resources;
    public PackageInfo packageInfo;
    public PluginInfo pluginInfo;


    public void setApplication(Application application) {
        this.application = application;
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setPluginInfo(PluginInfo pluginInfo) {
        this.pluginInfo = pluginInfo;
    }

    public void setPluginType(int pluginType) {
        this.pluginType = pluginType;
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public ClassLoader getClassLoader() {
        return classLoader;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Declared nullable, so callers must handle a plugin without package info.
     */
    @Nullable
    @Override
    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    @Override
    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }

    @Override
    public int getPluginType() {
        return pluginType;
    }

    /**
     * Also nullable; resources stay null until setResources is called.
     */
    @Nullable
    @Override
    public Resources getResources() {
        return resources;
    }
}
