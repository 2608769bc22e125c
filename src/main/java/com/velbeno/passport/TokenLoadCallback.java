package com.velbeno.passport;

/** Result of loading stored user tokens (see {@link UserTokenStore.TokenLoadCallback}). */
public interface TokenLoadCallback extends UserTokenStore.TokenLoadCallback {
}
