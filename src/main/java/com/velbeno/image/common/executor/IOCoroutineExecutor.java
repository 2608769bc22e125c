package com.velbeno.image.common.executor;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;

/**
 * The image library's IO executor: runs each task on the coroutine IO dispatcher's shared pool.
 */
public final class IOCoroutineExecutor implements Executor {

    public static final IOCoroutineExecutor INSTANCE = new IOCoroutineExecutor();

    private IOCoroutineExecutor() {
    }

    @Override
    public void execute(@NonNull Runnable command) {
        Dispatchers.getIO().dispatch(EmptyCoroutineContext.INSTANCE, command);
    }
}
