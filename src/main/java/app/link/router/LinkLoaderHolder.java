/*
 * Mutable holder pairing a LinkDialog with a RetrofitClient; both fields are public and nullable,
 * and only the client has a setter, so the loader is assigned directly.
 */
package app.link.router;

import org.jetbrains.annotations.Nullable;

import app.link.loader.LinkDialog;

public final class LinkLoaderHolder {

  @Nullable
  public LinkDialog loader;

  @Nullable
  public com.velbeno.retrofit.RetrofitClient client;

  @Nullable
  public final LinkDialog getLoader() {
    return this.loader;
  }

  @Nullable
  public final com.velbeno.retrofit.RetrofitClient getClient() {
    return this.client;
  }

  public final void setClient(@Nullable com.velbeno.retrofit.RetrofitClient client) {
    this.client = client;
  }

}
