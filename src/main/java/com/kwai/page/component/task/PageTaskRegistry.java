/*
 * Keeps lifecycle-aware tasks for a page and forwards each lifecycle event of its owner to every
 * task. bind stores a task with its binding callback, and notifyTasks hands each task to its
 * callback. unbind keeps the task but drops its callback, so the task still gets lifecycle events
 * and is skipped only by notifyTasks. On destroy the registry removes itself from the owner's
 * lifecycle if the owner is still reachable.
 */
package com.kwai.page.component.task;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.kwai.robust.PatchProxy;

import lifecycle.BindingCallback;
import lifecycle.LifecycleBinder;
import lifecycle.LifecycleCallbacks2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Component中注册的各种任务
 */
public class PageTaskRegistry implements LifecycleBinder, DefaultLifecycleObserver {

    /**
     * Held weakly so the registry does not keep the owner alive; it is read only in onDestroy.
     */
    public final WeakReference<LifecycleOwner> owner;

    /**
     * A HashMap, so tasks are visited in no fixed order, and a task bound twice keeps only its
     * last callback.
     */
    public final Map<LifecycleCallbacks2, BindingCallback> tasks = new HashMap<>();

    public PageTaskRegistry(LifecycleOwner owner) {
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public <T extends LifecycleCallbacks2> void bind(T task, BindingCallback<T> bindingCallback) {
        if (PatchProxy.applyVoidTwoRefs(task, bindingCallback, this, PageTaskRegistry.class, "10")) {
            return;
        }
        tasks.put(task, bindingCallback);
    }

    @Override
    public void unbind(LifecycleCallbacks2 task) {
        if (PatchProxy.applyVoidOneRefs(task, this, PageTaskRegistry.class, "9")) {
            return;
        }
        // A task that was never bound is added here with a null callback and from then on also
        // receives lifecycle events.
        tasks.put(task, null);
    }

    /**
     * Runs only when called and is not tied to any lifecycle event, so the caller decides when
     * bound callbacks fire.
     */
    public final void notifyTasks() {
        if (PatchProxy.applyVoid(null, this, PageTaskRegistry.class, "2")) {
            return;
        }
        for (Map.Entry<LifecycleCallbacks2, BindingCallback> entity : tasks.entrySet()) {
            LifecycleCallbacks2 task = entity.getKey();
            BindingCallback callback = entity.getValue();
            // A null value marks an unbound task, which is skipped.
            if (callback != null) {
                callback.accept(task);
            }
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        if (PatchProxy.applyVoidOneRefs(owner, this, PageTaskRegistry.class, "3")) {
            return;
        }
        // Each event method loops over every key like this, so tasks whose callback was cleared by
        // unbind are included.
        for (LifecycleCallbacks2 task : tasks.keySet()) {
            task.onCreate(owner);
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        if (PatchProxy.applyVoidOneRefs(owner, this, PageTaskRegistry.class, "4")) {
            return;
        }
        for (LifecycleCallbacks2 task : tasks.keySet()) {
            task.onStart(owner);
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (PatchProxy.applyVoidOneRefs(owner, this, PageTaskRegistry.class, "5")) {
            return;
        }
        for (LifecycleCallbacks2 task : tasks.keySet()) {
            task.onResume(owner);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (PatchProxy.applyVoidOneRefs(owner, this, PageTaskRegistry.class, "6")) {
            return;
        }
        for (LifecycleCallbacks2 task : tasks.keySet()) {
            task.onPause(owner);
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (PatchProxy.applyVoidOneRefs(owner, this, PageTaskRegistry.class, "7")) {
            return;
        }
        for (LifecycleCallbacks2 task : tasks.keySet()) {
            task.onStop(owner);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (PatchProxy.applyVoidOneRefs(owner, this, PageTaskRegistry.class, "8")) {
            return;
        }
        for (LifecycleCallbacks2 task : tasks.keySet()) {
            task.onDestroy(owner);
        }
        // If the weak reference is already cleared, nothing is removed; otherwise this stops
        // further events from reaching the registry.
        if (this.owner.get() != null) {
            this.owner.get().getLifecycle().removeObserver(this);
        }
    }
}
