package com.kwai.emotionsdk.core.emoji;

import resource.EmojiImageLoader;
import resource.EmojiPreconditions;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.AnyThread;
import androidx.annotation.CheckResult;
import androidx.annotation.GuardedBy;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.ArraySet;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import emojidata.EmojiSpan;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Manager to setup emoji configurations
 *
 * <p>
 * This class maintains an internal state and does nothing when the state is not
 * {@link EmojiManager#STATE_SUCCESS}. Therefore, it is suggested to call
 * {@link #addInitCallback(InitCallback)}
 * and add a {@link InitCallback}.
 *
 */
@AnyThread
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class EmojiManager {
    /**
     * @hide
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadState {
    }

    /**
     * The initial state is STATE_INITIALIZING, not this one.
     */
    public static final int STATE_IDLE = 0;
    /**
     * Indicates that the EmotionManager is in ready state.
     */
    public static final int STATE_SUCCESS = 1;
    /**
     * Indicates that initialization failed.
     *
     * @see InitCallback#onError(Throwable)
     */
    public static final int STATE_FAILED = 2;

    /**
     * Indicates that EmojiManager is initializing
     */
    public static final int STATE_INITIALIZING = 3;

    /**
     * @hide
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static final int MAX_EMOJI_COUNT = Integer.MAX_VALUE;

    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread outside the
     * lock never sees a half-built instance.
     */
    @GuardedBy("sInstanceLock")
    public static volatile EmojiManager sInstance;
    public final static Object sInstanceLock = new Object();
    /**
     * Created on first use by getLineHeight and shared by all calls. Each call overwrites its text
     * size.
     */
    public static Paint sPaint;

    /**
     * lock to guard access to internal state.
     */
    public final ReadWriteLock stateLock = new ReentrantReadWriteLock();
    /**
     * guarded by {@link #stateLock}
     */
    @GuardedBy("mInitLock")
    public int state = STATE_INITIALIZING;
    /**
     * All InitCallback methods run on the main thread through this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until the first notifyInitSucceeded. While null, replaceEmojiWithSpans returns its
     * source unchanged.
     */
    public EmojiSpanHelper emojiHandler;

    /**
     * guarded by {@link #stateLock}
     */
    @GuardedBy("mInitLock")
    public final Set<InitCallback> initCallbacks = new ArraySet<>();

    /**
     * Returns the EmojiManager singleton instance.
     */
    public static EmojiManager getInstance() {
        Object result = PatchProxy.apply((Object[]) null, (Object) null, EmojiManager.class, "2");
        if (result != PatchProxyResult.class) {
            return (EmojiManager) result;
        }
        if (sInstance == null) {
            synchronized (sInstanceLock) {
                if (sInstance == null) {
                    sInstance = new EmojiManager();
                }
            }
        }
        return sInstance;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public void configureEditorInfo(@NonNull EditorInfo editorInfo) {
    }

    /**
     * Deletes the emoji around the cursor if Editable contains it.
     *
     * @param inputConnection       InputConnection that {@link Editable} is attached.
     * @param content               Editable instance.
     * @param beforeLength          the number of characters before the cursor to be deleted.
     * @param afterLength           the number of characters after the cursor to be deleted.
     * @param inCodePoints          {@code true} if {@code beforeLength} and {@code afterLength} are in codepoints, otherwise in java Chars.
     * @return True if it deleted text.
     */
    public static boolean deleteSurroundingEmoji(@NonNull InputConnection inputConnection,
                                                 @NonNull Editable content, @IntRange(from = 0) int beforeLength,
                                                 @IntRange(from = 0) int afterLength, boolean inCodePoints) {
        if (PatchProxy.isSupport(EmojiManager.class)) {
            Object result = PatchProxy.apply(new Object[]{inputConnection, content, beforeLength, afterLength, inCodePoints}, (Object) null, EmojiManager.class, "10");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // Below API 19 nothing is deleted and false is returned.
        if (Build.VERSION.SDK_INT >= 19) {
            return EmojiSpanHelper.deleteEmojiAround(inputConnection, content, beforeLength, afterLength, inCodePoints);
        }
        return false;
    }

    /**
     * Returns whether the change was consumed or not.
     */
    public static boolean handleKeyDown(@NonNull Editable content, int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(EmojiManager.class)) {
            Object result = PatchProxy.applyThreeRefs(content, keyCode, event, (Object) null, EmojiManager.class, "9");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }
        // Below API 19 the key is never consumed.
        if (Build.VERSION.SDK_INT >= 19) {
            return EmojiSpanHelper.handleDeleteKey(content, keyCode, event);
        }
        return false;
    }

    /**
     * Returns the state of EmojiManager.
     *
     * @see #STATE_IDLE
     * @see #STATE_SUCCESS
     * @see #STATE_FAILED
     */
    public int getState() {
        Object result = PatchProxy.apply((Object[]) null, this, EmojiManager.class, "7");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        this.stateLock.readLock().lock();

        int currentState;
        try {
            currentState = this.state;
        } finally {
            this.stateLock.readLock().unlock();
        }

        return currentState;
    }

    public final boolean isReady() {
        Object result = PatchProxy.apply((Object[]) null, this, EmojiManager.class, "8");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return this.getState() == STATE_SUCCESS;
    }

    /**
     * Indicates that Emotion is initialized failed.
     *
     */
    public void notifyInitFailed(@Nullable Throwable throwable) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, EmojiManager.class, "4")) {
            return;
        }
        // The callbacks are copied and cleared under the write lock, so each queued callback fires
        // once. The post happens after the lock is released.
        Collection<InitCallback> callbacks = new ArrayList();
        this.stateLock.writeLock().lock();

        try {
            this.state = STATE_FAILED;
            callbacks.addAll(this.initCallbacks);
            this.initCallbacks.clear();
        } finally {
            this.stateLock.writeLock().unlock();
        }

        this.mainHandler.post(new InitCallbackNotifier(callbacks, STATE_FAILED, throwable));
    }

    /**
     * Indicates that Emotion is initialized successfully.
     */
    public void notifyInitSucceeded() {
        if (PatchProxy.applyVoid(null, this, EmojiManager.class, "3")) {
            return;
        }
        // Created once, before the state turns to STATE_SUCCESS. Repeated successes reuse the same
        // helper.
        if (this.emojiHandler == null) {
            this.emojiHandler = new EmojiSpanHelper(new EmojiSpanFactory());
        }
        Collection<InitCallback> callbacks = new ArrayList();
        this.stateLock.writeLock().lock();

        try {
            this.state = STATE_SUCCESS;
            callbacks.addAll(this.initCallbacks);
            this.initCallbacks.clear();
        } finally {
            this.stateLock.writeLock().unlock();
        }

        this.mainHandler.post(new InitCallbackNotifier(callbacks, STATE_SUCCESS));
    }

    /**
     * Replaces emoji codes in source with spans.
     */
    @CheckResult
    public CharSequence replaceEmojis(@NonNull CharSequence source, int lineHeight, @Nullable EmojiImageLoader imageLoader) {
        if (PatchProxy.isSupport(EmojiManager.class)) {
            Object result = PatchProxy.applyThreeRefs(source, lineHeight, imageLoader, this, EmojiManager.class, "11");
            if (result != PatchProxyResult.class) {
                return (CharSequence) result;
            }
        }
        // Integer.MAX_VALUE leaves the emoji count uncapped. A null source gives end 0, and the
        // null is returned as is.
        return this.replaceEmojiWithSpans(source, 0, source == null ? 0 : source.length(), Integer.MAX_VALUE, lineHeight, imageLoader);
    }

    /**
     * Replaces emoji codes between start and end of source with spans.
     */
    @CheckResult
    public CharSequence replaceEmojiWithSpans(@NonNull CharSequence source, @IntRange(from = 0) int start, @IntRange(from = 0) int end, @IntRange(from = 0) int maxEmojiCount, int lineHeight, @Nullable EmojiImageLoader imageLoader) {
        if (PatchProxy.isSupport(EmojiManager.class)) {
            Object result = PatchProxy.apply(new Object[]{source, start, end, maxEmojiCount, lineHeight, imageLoader}, this, EmojiManager.class, "12");
            if (result != PatchProxyResult.class) {
                return (CharSequence) result;
            }
        }
        // These argument checks run even when the manager is not ready.
        EmojiPreconditions.checkNonNegative(start, "start cannot be negative");
        EmojiPreconditions.checkNonNegative(end, "end cannot be negative");
        EmojiPreconditions.checkNonNegative(maxEmojiCount, "maxEmojiCount cannot be negative");
        EmojiPreconditions.checkArgument(start <= end, "start should be <= than end");
        if (source != null && this.emojiHandler != null && this.isReady()) {
            // start and end may equal the source length.
            EmojiPreconditions.checkArgument(start <= source.length(), "start should be < than charSequence length");
            EmojiPreconditions.checkArgument(end <= source.length(), "end should be < than charSequence length");
            // An empty source or an empty range returns the same object, not a copy.
            if (source.length() == 0 || start == end) {
                return source;
            }

            // The lineHeight argument is used as a text size and replaced by that font's line
            // height.
            lineHeight = EmojiManager.getLineHeight(lineHeight);
            return this.emojiHandler.addEmojiSpans(source, start, end, maxEmojiCount, lineHeight, imageLoader);
        } else {
            return source;
        }
    }

    /**
     * used to get the actual line height for current text size
     *
     */
    public static int getLineHeight(float textSize) {
        if (PatchProxy.isSupport(EmojiManager.class)) {
            Object result = PatchProxy.applyOneRefs(textSize, (Object) null, EmojiManager.class, "13");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        Paint.FontMetrics fontMetrics;
        synchronized (EmojiManager.class) {
            if (EmojiManager.sPaint == null) {
                EmojiManager.sPaint = new Paint();
            }
            EmojiManager.sPaint.setTextSize(textSize);
            fontMetrics = EmojiManager.sPaint.getFontMetrics();
        }
        // Rounding up keeps the whole glyph box. For example, top -20.3 and bottom 5.1 give 25.4,
        // which becomes 26.
        return (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
    }

    /**
     * Factory for emoji spans.
     *
     * @hide
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static class EmojiSpanFactory {

        /**
         * Create a new span with the given drawable and code.
         *
         * @param drawable drawable that is going to be rendered on TextView
         */
        public EmojiSpan createSpan(Drawable drawable, String code) {
            Object result = PatchProxy.applyTwoRefs(drawable, code, this, EmojiManager.EmojiSpanFactory.class, "1");
            if (result != PatchProxyResult.class) {
                return (EmojiSpan) result;
            }
            return new EmojiSpan(drawable, code);
        }
    }

    /**
     * Interface to be notified when {@link EmojiManager#getState()} changes. The change
     * usually means a success or failure of initialization.
     */
    public abstract static class InitCallback {
        /**
         * Called when {@link EmojiManager#getState()} returns
         * {@link EmojiManager#STATE_SUCCESS}.
         * This is an indication for EmotionManager users that Emojis can be
         * rendered now.
         */
        public void onSuccess() {
        }

        /**
         * Called when EmotionManager cannot initialize.
         * {@link EmojiManager#getState()} will return
         * {@link EmojiManager#STATE_FAILED} after
         * this state.
         *
         */
        public void onError(@Nullable Throwable throwable) {
        }
    }

    /**
     * Copies the callbacks so later changes to the source collection do not affect this run.
     */
    public static class InitCallbackNotifier implements Runnable {
        public final List<InitCallback> callbacks;
        public final int state;
        public final java.lang.Throwable error;

        public InitCallbackNotifier(@NonNull InitCallback initCallback, int state) {
            this((Collection) Arrays.asList(new InitCallback[]{EmojiPreconditions.checkNotNull(initCallback, "initCallback cannot be null")}), state);
        }

        public InitCallbackNotifier(@NonNull Collection<InitCallback> initCallbacks, int state) {
            this(initCallbacks, state, (java.lang.Throwable) null);
        }

        public InitCallbackNotifier(@NonNull Collection<InitCallback> initCallbacks, int state, @Nullable Throwable throwable) {
            EmojiPreconditions.checkNotNull(initCallbacks, "initCallbacks cannot be null");
            this.callbacks = new ArrayList(initCallbacks);
            this.state = state;
            this.error = throwable;
        }

        @Override
        public void run() {
            if (PatchProxy.applyVoid((Object[]) null, this, EmojiManager.InitCallbackNotifier.class, "1")) {
                return;
            }
            int size = this.callbacks.size();
            switch (this.state) {
                case STATE_SUCCESS:
                    for (int index = 0; index < size; ++index) {
                        this.callbacks.get(index).onSuccess();
                    }
                    break;
                // Every state other than STATE_SUCCESS, including STATE_FAILED, goes to onError.
                // The error may be null.
                default:
                    for (int index = 0; index < size; ++index) {
                        this.callbacks.get(index).onError(this.error);
                    }
            }
        }
    }

    /**
     * Adds an {@link InitCallback} to be notified when {@link #getState()} changes.
     * If initialization has already finished, the callback is posted right away.
     *
     * @param initCallback A non-null callback, invoked on the main thread.
     *
     * @see #STATE_SUCCESS
     * @see #getState()
     */
    public void addInitCallback(@NonNull InitCallback initCallback) {
        if (PatchProxy.applyVoidOneRefs(initCallback, this, EmojiManager.class, "5")) {
            return;
        }
        EmojiPreconditions.checkNotNull(initCallback, "initCallback cannot be null");
        this.stateLock.writeLock().lock();

        try {
            // Callbacks added before a final state are queued. After STATE_SUCCESS or STATE_FAILED
            // they are posted at once. A late callback after failure gets onError(null), because
            // no throwable is kept.
            if (this.state != STATE_SUCCESS && this.state != STATE_FAILED) {
                this.initCallbacks.add(initCallback);
            } else {
                this.mainHandler.post(new InitCallbackNotifier(initCallback, this.state));
            }
        } finally {
            this.stateLock.writeLock().unlock();
        }
    }
}
