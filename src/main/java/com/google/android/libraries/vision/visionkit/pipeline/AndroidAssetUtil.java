/*
 * Passes the context and the absolute path of its cache directory to the native initializer, and
 * returns that call's result.
 */
package com.google.android.libraries.vision.visionkit.pipeline;

import android.content.Context;

import androidx.annotation.NonNull;

public final class AndroidAssetUtil {
	/**
	 * Being static synchronized, it locks the class, so concurrent callers reach the native
	 * initializer one at a time.
	 */
	public static synchronized boolean initializeAssetManager(@NonNull Context context)
	{
		return AndroidAssetUtil.nativeInitializeAssetManager(context, context.getCacheDir().getAbsolutePath());
	}

	public static native boolean nativeInitializeAssetManager(Context context, String cacheDirPath);
}
