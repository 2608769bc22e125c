// Dva plugin framework (outside code): a plugin that has been installed and loaded.
package com.kwai.plugin.dva.entity;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.kwai.plugin.dva.repository.model.PluginInfo;

/** A loaded plugin: its name and type, where it was installed, and what it runs with. */
public interface Plugin {

    String getName();

    int getPluginType();

    /** Where the plugin was installed (its so directory among others). */
    PluginInfo getPluginInfo();

    Application getApplication();

    ClassLoader getClassLoader();

    @Nullable
    PackageInfo getPackageInfo();

    @Nullable
    Resources getResources();
}
