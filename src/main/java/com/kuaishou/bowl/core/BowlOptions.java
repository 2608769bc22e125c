/*
 * Holds the settings handed to BowlManager.init2: extras, data source, page config, lifecycle,
 * listener, an enabled switch and a plugin manager. A Builder collects them, and build passes the
 * builder to the constructor, which copies each value through static accessors. Only extras, data
 * source and listener have setters, so the other fields keep the Builder defaults unless assigned
 * directly: null, or true for enabled.
 */
package com.kuaishou.bowl.core;

import com.kuaishou.bowl.event.IBowlLifecycle;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import hub.BowlCallback;

import java.util.Map;

import plugin.BowlPlugin;
import plugin.PluginManager;

import source.BowlDataSource;

import util.ViewConfig;

public class BowlOptions {

  public Map<String, Object> extras;
  public BowlDataSource dataSource;
  public ViewConfig pageConfig;
  public IBowlLifecycle lifecycle;
  public BowlCallback listener;
  public boolean enabled;
  public PluginManager extension;
  public Map<String, BowlPlugin> triggers;

  /**
   * References are copied, not contents, so the extras map is shared with the builder and later
   * changes to it show up in these options.
   */
  public BowlOptions(Builder builder) {
    extras = Builder.getExtras(builder);
    dataSource = Builder.getDataSource(builder);
    pageConfig = Builder.getPageConfig(builder);
    lifecycle = Builder.getLifecycle(builder);
    listener = Builder.getListener(builder);
    enabled = Builder.isEnabled(builder);
    extension = Builder.getExtension(builder);
  }

  public static final class Builder {

    public Map<String, Object> extras;
    public BowlDataSource dataSource;
    public ViewConfig pageConfig;
    public IBowlLifecycle lifecycle;
    public BowlCallback listener;
    /**
     * Builder has no setter for this, so built options have enabled true unless the public field
     * is assigned directly.
     */
    public boolean enabled = true;
    public PluginManager extension;

    public Builder setExtras(Map<String, Object> extras) {
      this.extras = extras;
      return this;
    }

    public Builder setDataSource(BowlDataSource dataSource) {
      this.dataSource = dataSource;
      return this;
    }

    public Builder setListener(BowlCallback listener) {
      this.listener = listener;
      return this;
    }

    /**
     * Each call returns a new BowlOptions holding the builder's current values, so changing the
     * builder between calls gives objects that differ.
     */
    public BowlOptions build() {
      // 存在热修复补丁时由补丁返回结果
      Object result = PatchProxy.apply(null, this, Builder.class, "1");
      if (result != PatchProxyResult.class) {
        return (BowlOptions) result;
      }
      return new BowlOptions(this);
    }

    /**
     * These static accessors exist for the constructor; getExtras returns a raw Map.
     */
    public static Map getExtras(Builder builder) {
      return builder.extras;
    }

    public static BowlDataSource getDataSource(Builder builder) {
      return builder.dataSource;
    }

    public static ViewConfig getPageConfig(Builder builder) {
      return builder.pageConfig;
    }

    public static IBowlLifecycle getLifecycle(Builder builder) {
      return builder.lifecycle;
    }

    public static BowlCallback getListener(Builder builder) {
      return builder.listener;
    }

    public static boolean isEnabled(Builder builder) {
      return builder.enabled;
    }

    public static PluginManager getExtension(Builder builder) {
      return builder.extension;
    }
  }

    public Map<String, Object> getExtras(){
      return this.extras;
    }

    public IBowlLifecycle getLifecycle(){
      return this.lifecycle;
    }

    public ViewConfig getPageConfig(){
      return this.pageConfig;
    }

    public BowlDataSource getDataSource() {
      return this.dataSource;
    }

    public PluginManager getExtension() {
      return this.extension;
    }

    public BowlCallback getListener(){
      return this.listener;
    }

    /**
     * registerTriggers reads this to decide whether to add the signaling trigger.
     */
    public boolean isEnabled(){
      return this.enabled;
    }
}
