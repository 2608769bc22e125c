/*
 * Detects share tokens from three sources and turns an accepted token into a dialog shown through
 * the host DialogHost: clipboard text (type 1), QR codes decoded from recent album images (type 2)
 * and text handed in by a caller (type 3). Each source is an Observable that emits one
 * CallbackResult, and tokenTransformer chains it through an upload check, a startup-config load, a
 * length and regex check, a showAny request and dialog-type selection before mapping it to
 * BaseDialogInfo. The same CallbackResult object is passed from stage to stage and is also what a
 * failing stage emits as its error, so its errorCode tells the main-thread handlers where the
 * token was rejected. initialize has to run first, because the task entry points return early
 * until it has stored context, host and config. Timestamps for each phase go to CostTimeLogHelper,
 * outcomes go to the host progress callback and a JSON status log, and subscriptions are kept in a
 * CompositeDisposable that clearToken disposes.
 */
package com.velbeno.plugin.zendetec;

import zendetec.album.AlbumImageScanner;
import zendetec.album.ResourceIds;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.TokenApi;

import callback.ResultCallback;

import collection.CollectionUtils2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kwai.middleware.azeroth.network.AzerothResponseException;
import com.velbeno.plugin.zendetec.costTimeLog.CostTimeLogHelper;
import com.velbeno.plugin.zendetec.model.BaseDialogInfo;
import com.velbeno.plugin.zendetec.model.ReportKTInfo;
import com.velbeno.plugin.zendetec.model.ShowAnyResponse;
import com.velbeno.plugin.zendetec.model.ShowAnyTokenDialogModel;
import com.velbeno.plugin.zendetec.model.StartUpResponse;
import com.velbeno.utility.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import report.dialog.DialogHost;
import report.dialog.ReportSession;
import report.dialog.ReportUtil;
import report.dialog.TabLogListener;

import scheduler.SchedulerHolder;

import util.Logger2;
import util.TokenResultMapper;

public class ZendeTec implements IZendeTec {

    /**
     * The three categories are chosen by reportTokenStatus from the task type: 1 maps to the
     * clipboard category, 2 to the album one and 3 to the token-text one.
     */
    public static final String TOKEN_TYPE_CLIPBOARD = "CLIPBOARD_TOKEN";
    public static final String TOKEN_TYPE_ALBUM = "ALBUM_TOKEN";
    public static final String TOKEN_TYPE_TEXT = "TOKEN_TEXT_TOKEN";
    /**
     * These two sources are the only ones checkDialogModel treats as automatic detection when it
     * matches share ids; type 3 carries whatever source string its caller passes.
     */
    public static final String SOURCE_PASTEBOARD = "autoDetectPasteboard";
    public static final String SOURCE_ALBUM = "autoDetectAlbum";
    /**
     * Serves as the initial token held by each task, the default error message, and the value
     * written to the clipboard when it is cleared through isTokenText.
     */
    public static final String EMPTY_TEXT = "";
    /**
     * With 100 ms ticks, pollForActivity counts pollRetries from 0 up to 15 and stops on the 16th
     * tick, so polling gives up after about 1.6 s without a visible activity.
     */
    public static final int MAX_POLL_RETRIES = 15;

    public ClipboardTokenHelper clipboardHelper;
    /**
     * Holds the cached startup config that loadStartUpConfig reads for its timestamp and share
     * token regex, and that hasToken uses for its regex match.
     */
    public TokenConfigManager configStore;
    /**
     * Counts ticks without a visible activity; it is reset to 0 only inside stopPolling, and only
     * when a live poll subscription is being disposed.
     */
    public int pollRetries = 0;
    public ZendeTecConfig options;
    /**
     * Either the listener from the config or a DefaultTokenReporter; the pipeline stages call it
     * without a null check, except checkDialogModel.
     */
    public ReportSession reporter;
    public DialogHost environment;
    public AlbumImageScanner albumScanner;
    public Context context;
    /**
     * Created lazily by the first tracked task and set back to null by clearToken, so a later task
     * gets a fresh container.
     */
    @Nullable public CompositeDisposable disposables;
    /**
     * At most one poll subscription is kept; startPolling disposes any earlier one before it
     * stores a new one.
     */
    @Nullable public Disposable pollDisposable;
    /**
     * Shared static parser used by checkDialogModel to turn the dialog JSON into a
     * ShowAnyTokenDialogModel.
     */
    public static final Gson GSON = new Gson();
    /**
     * Process-wide flag set by reportShowAnyResponse before it reports, so later calls return
     * early.
     */
    public static volatile boolean sShowAnyReported = false;
    /**
     * Process-wide flag set by getLaunchType on every call with a host present, so the
     * "firstColdLaunchToday" value can be returned at most once.
     */
    public static volatile boolean sLaunchMarked = false;

    @Override
    public void initialize(
            @NonNull final Context context,
            @NonNull final DialogHost environment,
            @NonNull final ZendeTecConfig config) {
        // Every field set here is read by later tasks; calling initialize again replaces the
        // helpers and reporter but leaves disposables and any running poll as they are.
        this.context = context;
        this.environment = environment;
        this.options = config;
        clipboardHelper = new ClipboardTokenHelper(context);
        albumScanner = new AlbumImageScanner(context, environment, config);
        configStore = new TokenConfigManager(context, config.getPassportTag());
        // Without a listener in the config, a DefaultTokenReporter is used, which hands every call
        // to ReportUtil.
        reporter = config.getListener();
        if (reporter == null) {
            reporter = new DefaultTokenReporter();
        }
    }

    @Override
    public boolean hasClipboardToken() {
        // True once initialize has stored context, environment and options; dismiss, stop and
        // showTokenDialog use it as their readiness guard.
        return context != null && environment != null && options != null;
    }

    @Override
    public void start() {
        // Does nothing before initialize, since configStore is only created there.
        if (configStore != null) {
            configStore.refreshConfig();
        }
    }

    @Override
    public void dismiss() {
        if (!hasClipboardToken()) {
            return;
        }
        // On API levels above P the clipboard read is run through startPolling, which waits for a
        // visible activity; on P and below startClipboardTask runs at once on the calling thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            startPolling();
        } else {
            startClipboardTask();
        }
    }

    // Without a usable activity, checks every 100 ms until one appears or MAX_POLL_RETRIES is exceeded.
    public final void startPolling() {
        // A visible activity gets the task posted to its decor view, so the task runs later on the
        // main thread; any earlier poll is left running in this branch.
        final Activity activity = environment.getActivity();
        if (isActivityVisible(activity)) {
            activity.getWindow().getDecorView().post(this::startClipboardTask);
        } else {
            // Disposing the earlier poll first keeps a single interval alive and resets
            // pollRetries to 0 for the new one.
            stopPolling();
            pollDisposable =
                    Observable.interval(100, 100, TimeUnit.MILLISECONDS)
                            .observeOn(SchedulerHolder.MAIN)
                            .subscribe(this::pollForActivity, this::onPollError);
        }
    }

    /**
     * Checks each object in order before it is dereferenced: the activity, its finishing and
     * destroyed state, its window and the window's decor view.
     */
    public final boolean isActivityVisible(@Nullable final Activity activity) {
        return activity != null
                && !activity.isFinishing()
                && !activity.isDestroyed()
                && activity.getWindow() != null
                && activity.getWindow().getDecorView() != null;
    }

    /**
     * Runs on the main scheduler for each interval tick; the tick value is not used.
     */
    private void pollForActivity(final Long value) throws Exception {
        final Activity activity = environment.getActivity();
        if (isActivityVisible(activity)) {
            activity.getWindow().getDecorView().post(this::startClipboardTask);
            stopPolling();
        } else if (pollRetries < MAX_POLL_RETRIES) {
            pollRetries++;
        } else {
            // Retries are used up, so polling ends without starting the clipboard task.
            stopPolling();
        }
    }

    /**
     * An error in the interval stream only ends polling; nothing is reported.
     */
    private void onPollError(final Throwable throwable) throws Exception {
        stopPolling();
    }

    public final void stopPolling() {
        if (pollDisposable != null && !pollDisposable.isDisposed()) {
            // pollRetries is reset here rather than in startPolling, so a poll that ended by
            // itself starts its next run from 0.
            pollRetries = 0;
            pollDisposable.dispose();
            pollDisposable = null;
        }
    }

    public final void startClipboardTask() {
        // Resets the clipboard cost record and stamps the task start; recordTaskEnd logs it on the
        // success and error paths, except when onClipboardError returns early for code 360025.
        recordTaskBegin(1);
        // Starts as EMPTY_TEXT and is filled only when the clipboard stream emits, so a failure
        // inside fetchClipboardToken is reported with an empty token.
        final AtomicReference<String> tokenRef = new AtomicReference<>();
        tokenRef.set(EMPTY_TEXT);
        // The clipboard manager is set up before the stream is built, because fetchClipboardToken
        // reads through clipboardHelper on the IO thread.
        clipboardHelper.initClipboardManager();
        // The stream reads the clipboard on IO, keeps the token text for reporting, runs the
        // shared pipeline, clears the clipboard after a dialog model is produced, and clears it on
        // some error codes before the result reaches the main thread for the dialog, progress and
        // report calls.
        Disposable disposable = clipboardStream()
                .subscribeOn(SchedulerHolder.IO)
                .doOnNext(result -> storeClipboardTokenText(tokenRef, result))
                .compose(tokenTransformer())
                .doOnNext(model -> clearClipboardAfterUse(model))
                .doOnError(this::cleanClipboardOnError)
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(
                        model -> onClipboardSuccess(tokenRef, model),
                        error -> onClipboardError(tokenRef, error));
        // Kept in disposables so clearToken can cancel a running task; the container is made here
        // if clearToken or no earlier task created one.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Runs before tokenTransformer, so the text is already in the reference when a later stage
     * fails and the error handler reports it.
     */
    public static void storeClipboardTokenText(final AtomicReference<String> ref,
            final CallbackResult result) throws Exception {
        ref.set(result.tokenText);
    }

    /**
     * Runs on the pipeline's thread before the switch to the main scheduler; isTokenText hands
     * EMPTY_TEXT to clipboardHelper.setClipboardText, which writes it to the clipboard once a
     * model is accepted.
     */
    private void clearClipboardAfterUse(final BaseDialogInfo model) throws Exception {
        Logger2.log(EMPTY_TEXT, " clean clipboard");
        isTokenText(EMPTY_TEXT);
    }

    private void onClipboardSuccess(final AtomicReference<String> ref,
            final BaseDialogInfo model) throws Exception {
        // Shows the dialog first, then stamps the show time, sends progress code 10000 to the
        // host, reports SUCCESS with the kept token and logs the task timing.
        environment.showDialog(1, SOURCE_PASTEBOARD, model);
        recordShowDialogTime(1);
        environment.updateProgress(1, 10000, "clipboard task success");
        reportTokenStatus(1, ref.get(), "SUCCESS", 10000, "clipboard task success");
        recordTaskEnd(1, null);
    }

    private void onClipboardError(final AtomicReference<String> ref,
            final Throwable error) throws Exception {
        // Stage errors arrive as CallbackResult with their own code; anything else, such as a
        // TimeoutException from one of the 5 s timeouts, is reported under code 10001 with the
        // exception message.
        if (error instanceof CallbackResult) {
            CallbackResult cbr = (CallbackResult) error;
            Logger2.log(EMPTY_TEXT, " msg= " + cbr.errorMsg + " errcode= " + cbr.errorCode);
            // Code 360023 shows a short toast and then goes on to the usual progress update and
            // FAIL report.
            if (cbr.errorCode == 360023) {
                Toast.makeText(context, ResourceIds.RESOURCE_ID, 0).show();
            } else if (cbr.errorCode == 360025) {
                // Code 360025 hands the token to reporter.retryUpload and returns early, so no
                // progress update, status report or timing log happens for it.
                reportTokenSourceError(ref.get(), 1, SOURCE_PASTEBOARD);
                return;
            }
            environment.updateProgress(1, cbr.errorCode, cbr.errorMsg);
            reportTokenStatus(1, ref.get(), "FAIL", cbr.errorCode, cbr.errorMsg);
        } else {
            // error.getMessage() may be null here; it is passed on to the host and the report
            // unchanged.
            environment.updateProgress(1, 10001, error.getMessage());
            reportTokenStatus(1, ref.get(), "FAIL", 10001, error.getMessage());
        }
        recordTaskEnd(1, null);
    }

    /**
     * Each subscription runs fetchClipboardToken once; the stream emits a single CallbackResult of
     * type 1 or fails with one.
     */
    public final Observable<CallbackResult> clipboardStream() {
        return Observable.create(this::fetchClipboardToken);
    }

    private void fetchClipboardToken(final ObservableEmitter<CallbackResult> emitter) throws Exception {
        final CallbackResult result = new CallbackResult(1);
        result.tokenSource = SOURCE_PASTEBOARD;
        // Each rejection below fills the result with a code and message and emits it as the error,
        // skipping onError when the subscriber has already disposed.
        if (!environment.isDialogEnabled(1, null)) {
            result.setCallbackResult(false, EMPTY_TEXT, 10002, "clipboard task is disabled");
            if (!emitter.isDisposed()) {
                emitter.onError(result);
            }
            return;
        }
        // The host is told about the query for type 1; the value it returns is not used in this
        // task.
        environment.queryDialogText(1, null);
        CostTimeLogHelper.getClipboardCostTime().mReadClipboardBegin = System.currentTimeMillis();
        final CharSequence text = clipboardHelper != null
                ? clipboardHelper.getClipboardText(true) : null;
        CostTimeLogHelper.getClipboardCostTime().mReadClipboardEnd = System.currentTimeMillis();
        // Code 10003 is used when TextUtils.k(text) holds; reportTokenStatus drops that code when
        // the token is empty, so nothing is logged for it.
        if (TextUtils.k(text)) {
            result.setCallbackResult(
                    false, EMPTY_TEXT, 10003, "clipboard token is empty");
            if (!emitter.isDisposed()) {
                emitter.onError(result);
            }
            return;
        } else {
            // The text goes to environment.cacheFile before the length and self-set checks, so
            // rejected text is passed there as well.
            environment.cacheFile(text.toString());
            // The text length is compared against options.getTimeoutMs(); for a value of 500, text
            // of 501 characters fails with code 10022 and keeps its text in the result.
            if (text.length() > options.getTimeoutMs()) {
                result.setCallbackResult(false, text.toString(), 10022, "clipboard token length more than limit");
                if (!emitter.isDisposed()) {
                    emitter.onError(result);
                }
                return;
            } else if (options.isEnabled() && clipboardHelper.isCachedText(text)) {
                isTokenText(EMPTY_TEXT);
                result.setCallbackResult(false, text.toString(),
                        10004, "clipboard token set by self and ignore");
                if (!emitter.isDisposed()) {
                    emitter.onError(result);
                }
                return;
            }
        }
        // A subscriber that disposed during the read gets nothing, neither an item nor an error.
        if (emitter.isDisposed()) {
            return;
        }
        // Only this path sets result to true; checkTokenLength later rejects any result still
        // marked false.
        result.result = true;
        result.tokenText = text.toString();
        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * Each subscription runs fetchAlbumToken once, emitting a type 2 CallbackResult or failing
     * with one.
     */
    public final Observable<CallbackResult> albumStream() {
        return Observable.create(this::fetchAlbumToken);
    }

    private void fetchAlbumToken(final ObservableEmitter<CallbackResult> emitter) throws Exception {
        final CallbackResult result = new CallbackResult(2);
        result.tokenSource = SOURCE_ALBUM;
        // The album task fails with 10002 when the host disables it, and with 10005 when
        // albumScanner.hasReadPermission() is false.
        if (!environment.isDialogEnabled(2, null)) {
            result.setCallbackResult(false, EMPTY_TEXT, 10002, "album task is disabled");
            if (!emitter.isDisposed()) {
                emitter.onError(result);
            }
            return;
        }

        environment.queryDialogText(2, null);

        if (!albumScanner.hasReadPermission()) {
            result.setCallbackResult(false, EMPTY_TEXT, 10005, "no storage permission");
            if (!emitter.isDisposed()) {
                emitter.onError(result);
            }
            return;
        }
        CostTimeLogHelper.getAlbumCostTime().mReadAlbumBegin = System.currentTimeMillis();
        // The read of recent image paths is timed into the album cost record; an empty list fails
        // with code 10006, which reportTokenStatus skips because the token is empty.
        final List<String> filePaths = albumScanner.listRecentImagePaths();
        CostTimeLogHelper.getAlbumCostTime().mReadAlbumEnd = System.currentTimeMillis();
        if (CollectionUtils2.isEmpty(filePaths)) {
            result.setCallbackResult(false, EMPTY_TEXT, 10006, "no matched images");
            if (!emitter.isDisposed()) {
                emitter.onError(result);
            }
            return;
        }
        // Only paths for which albumScanner.isPathCached is false are kept; if none remain the
        // task fails with 10008.
        final List<String> newFilePaths = new ArrayList<>();
        for (String filePath : filePaths) {
            if (!albumScanner.isPathCached(filePath)) {
                newFilePaths.add(filePath);
            }
        }
        if (CollectionUtils2.isEmpty(newFilePaths)) {
            result.setCallbackResult(false, EMPTY_TEXT, 10008, "all images in catch");
            if (!emitter.isDisposed()) {
                emitter.onError(result);
            }
            return;
        }
        // The network check comes after filtering and before any recognition, and failing it gives
        // code 10020.
        if (!environment.isNetworkReady()) {
            result.setCallbackResult(false, EMPTY_TEXT, 10020, "qrCode not ready");
            if (!emitter.isDisposed()) {
                emitter.onError(result);
            }
            return;
        }

        // The new paths are handed to rememberPaths before recognition, so they are recorded even
        // when no QR code is found.
        albumScanner.rememberPaths(newFilePaths);

        CostTimeLogHelper.getAlbumCostTime().mAlbumScanBegin = System.currentTimeMillis();
        // Recognition runs on the IO thread and its time goes into the album cost record.
        final List<String> qrCodes = albumScanner.recognizeQrCodes(newFilePaths);
        CostTimeLogHelper.getAlbumCostTime().mAlbumScanEnd = System.currentTimeMillis();

        // The scan result holds the token text first and the image path second.
        if (qrCodes.isEmpty() || qrCodes.size() < 2) {
            result.setCallbackResult(false, EMPTY_TEXT, 10007, "no found qrcode in images");
            if (!emitter.isDisposed()) {
                emitter.onError(result);
            }
            return;
        }
        // Once disposed, the emitter is left silent even though the scan has finished.
        if (emitter.isDisposed()) {
            return;
        }
        result.result = true;
        // Entries beyond the first two in the scan result are not used.
        result.tokenText = qrCodes.get(0);
        result.imagePath = qrCodes.get(1);
        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * Runs before tokenTransformer so the album error and success handlers can report the decoded
     * token text.
     */
    public static void storeAlbumTokenText(final AtomicReference<String> ref,
            final CallbackResult result) throws Exception {
        ref.set(result.tokenText);
    }

    /**
     * Same handling as onClipboardError but for type 2: 360023 shows a toast, 360025 retries the
     * upload and returns before the timing log, other CallbackResult codes and 10001 for other
     * exceptions go to progress and the FAIL report.
     */
    private void handleAlbumError(final AtomicReference<String> ref,
            final Throwable error) throws Exception {
        if (error instanceof CallbackResult) {
            CallbackResult cbr = (CallbackResult) error;
            Logger2.log(EMPTY_TEXT, " msg is " + cbr.errorMsg);
            if (cbr.errorCode == 360023) {
                Toast.makeText(context, ResourceIds.RESOURCE_ID, 0).show();
            } else if (cbr.errorCode == 360025) {
                reportTokenSourceError(ref.get(), 2, SOURCE_ALBUM);
                return;
            }
            environment.updateProgress(2, cbr.errorCode, cbr.errorMsg);
            reportTokenStatus(2, ref.get(), "FAIL", cbr.errorCode, cbr.errorMsg);
        } else {
            environment.updateProgress(2, 10001, error.getMessage());
            reportTokenStatus(2, ref.get(), "FAIL", 10001, error.getMessage());
        }
        recordTaskEnd(2, null);
    }

    private void onAlbumSuccess(final AtomicReference<String> ref,
            final BaseDialogInfo model) throws Exception {
        // Shows the dialog under the album source, then stamps the time, sends 10000 progress,
        // reports SUCCESS and logs the album timing.
        environment.showDialog(2, SOURCE_ALBUM, model);
        recordShowDialogTime(2);
        environment.updateProgress(2, 10000, "album task success");
        reportTokenStatus(2, ref.get(), "SUCCESS", 10000, "album task success");
        recordTaskEnd(2, null);
    }

    @Override
    public void stop() {
        if (!hasClipboardToken()) {
            return;
        }
        // Runs the album task; unlike the clipboard task it has neither the clipboard-clearing
        // step after a model nor the error-code cleanup.
        recordTaskBegin(2);
        final AtomicReference<String> tokenRef = new AtomicReference<>();
        tokenRef.set(EMPTY_TEXT);
        // Album reading and QR recognition run on IO; the dialog and reports run on the main
        // scheduler.
        Disposable disposable = albumStream()
                .subscribeOn(SchedulerHolder.IO)
                .doOnNext(result -> storeAlbumTokenText(tokenRef, result))
                .compose(tokenTransformer())
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(
                        model -> onAlbumSuccess(tokenRef, model),
                        error -> handleAlbumError(tokenRef, error));
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void showTokenDialog(@Nullable final String token,
            @NonNull final String source,
            boolean byDialog,
            boolean sideEffect,
            @Nullable final TabLogListener listener) {
        // Runs the type 3 task for a token given directly or, when byDialog is true, for the text
        // environment.queryDialogText(3, source) returns.
        if (!hasClipboardToken()) {
            return;
        }
        recordTaskBegin(3);
        final AtomicReference<String> tokenRef = new AtomicReference<>();
        tokenRef.set(EMPTY_TEXT);
        // The subscription reports both outcomes to the optional listener as well as to the host
        // and the status log, with the source passed through to the timing log.
        Disposable disposable = tokenTextStream(token, source, byDialog)
                .subscribeOn(SchedulerHolder.IO)
                .doOnNext(result -> storeTokenText(tokenRef, result))
                .compose(tokenTransformer())
                .observeOn(SchedulerHolder.MAIN)
                .subscribe(
                        model -> onTokenTextSuccess(source, listener, tokenRef, model),
                        error -> onTokenTextError(listener, tokenRef, source, error));
        // With sideEffect false the subscription is not tracked, so clearToken cannot cancel it
        // and it runs until it completes or fails.
        if (sideEffect) {
            if (disposables == null) {
                disposables = new CompositeDisposable();
            }
            disposables.add(disposable);
        }
    }

    private void onTokenTextSuccess(final String source,
            final TabLogListener listener,
            final AtomicReference<String> ref,
            final BaseDialogInfo model) throws Exception {
        // The listener hears the success between the progress update and the SUCCESS report; the
        // token-text timing is logged with its source.
        environment.showDialog(3, source, model);
        recordShowDialogTime(3);
        environment.updateProgress(3, 10000, "token text task success");
        if (listener != null) {
            listener.onTabEvent(ref.get(), source, 10000, "token text task success");
        }
        reportTokenStatus(3, ref.get(), "SUCCESS", 10000, "token text task success");
        recordTaskEnd(3, source);
    }

    private void onTokenTextError(final TabLogListener listener,
            final AtomicReference<String> ref,
            final String source,
            final Throwable error) throws Exception {
        // No code is special-cased here, unlike the clipboard and album handlers: every failure
        // updates progress, notifies the listener, reports FAIL and logs the timing.
        if (error instanceof CallbackResult) {
            CallbackResult cbr = (CallbackResult) error;
            Logger2.log(EMPTY_TEXT, " msg is " + cbr.errorMsg);
            environment.updateProgress(3, cbr.errorCode, cbr.errorMsg);
            if (listener != null) {
                listener.onTabEvent(ref.get(), source, cbr.errorCode, cbr.errorMsg);
            }
            reportTokenStatus(3, ref.get(), "FAIL", cbr.errorCode, cbr.errorMsg);
        } else {
            environment.updateProgress(3, 10001, error.getMessage());
            if (listener != null) {
                listener.onTabEvent(ref.get(), source, 10001, error.getMessage());
            }
            reportTokenStatus(3, ref.get(), "FAIL", 10001, error.getMessage());
        }
        recordTaskEnd(3, source);
    }

    /**
     * Stores the emitted text before tokenTransformer so both handlers of the token-text task can
     * report it.
     */
    public static void storeTokenText(final AtomicReference<String> ref,
            final CallbackResult result) throws Exception {
        ref.set(result.tokenText);
    }

    /**
     * Each subscription runs fetchTokenText with the arguments captured here.
     */
    public final Observable<CallbackResult> tokenTextStream(@Nullable final String token,
            final String source,
            boolean byDialog) {
        return Observable.create(emitter -> fetchTokenText(source, byDialog, token, emitter));
    }

    private void fetchTokenText(final String source,
            final boolean byDialog,
            final String directToken,
            final ObservableEmitter<CallbackResult> emitter) throws Exception {
        final CallbackResult result = new CallbackResult(3);
        result.tokenSource = source;
        // The host can disable type 3 per source; the 10002 message names the source.
        if (!environment.isDialogEnabled(3, source)) {
            result.setCallbackResult(false, EMPTY_TEXT, 10002,
                    "token text task is disabled, tokenSource is " + source);
            if (!emitter.isDisposed()) {
                emitter.onError(result);
            }
            return;
        }
        // byDialog picks the host's text and ignores directToken; otherwise directToken is used as
        // given, even when it is null.
        CharSequence resolved = byDialog
                ? environment.queryDialogText(3, source)
                : directToken;
        // Code 10019 is used when TextUtils.k(resolved) holds; it is not among the codes
        // reportTokenStatus skips, so it is reported with an empty token.
        if (TextUtils.k(resolved)) {
            result.setCallbackResult(false, EMPTY_TEXT, 10019, "token text is empty");
            if (!emitter.isDisposed()) {
                emitter.onError(result);
            }
            return;
        }
        // Once disposed, the emitter gets neither an item nor an error.
        if (emitter.isDisposed()) {
            return;
        }
        result.result = true;
        result.tokenText = resolved.toString();
        emitter.onNext(result);
        emitter.onComplete();
    }

    @NonNull
    public Observable<BaseDialogInfo> applyTokenTransformer(
            @NonNull Observable<CallbackResult> source) {
        // The stages run in order and the first error ends the chain; observeOn(IO) moves the
        // first stage onto the IO scheduler, and the two stages with a 5 s timeout fail with a
        // TimeoutException rather than a CallbackResult.
        return source.observeOn(SchedulerHolder.IO)
                .flatMap(this::illegalTokenStream)
                .flatMap(this::startUpStream)
                .flatMap(this::checkTokenLengthStream)
                .flatMap(this::showAnyStream)
                .flatMap(this::showDialogStream)
                .map(TokenResultMapper::toDialogInfo);
    }

    /**
     * Wraps applyTokenTransformer so each task can apply the whole chain with compose.
     */
    public final ObservableTransformer<CallbackResult, BaseDialogInfo> tokenTransformer() {
        return this::applyTokenTransformer;
    }

    /**
     * First stage: an item passes unchanged unless the reporter claims it.
     */
    public final Observable<CallbackResult> illegalTokenStream(CallbackResult input) {
        return Observable.create(emitter -> checkTokenIllegal(input, emitter));
    }

    private void checkTokenIllegal(final CallbackResult input,
            final ObservableEmitter<CallbackResult> emitter) throws Exception {
        if (emitter.isDisposed()) {
            return;
        }
        // When reporter.uploadReport returns true for the type, text and source, the item fails
        // with 10021, which the clipboard task also answers by clearing the clipboard.
        if (reporter.uploadReport(input.mType, input.tokenText, input.tokenSource)) {
            input.result = false;
            input.errorCode = 10021;
            input.errorMsg = EMPTY_TEXT;
            emitter.onError(input);
        } else {
            emitter.onNext(input);
            emitter.onComplete();
        }
    }

    public final Observable<CallbackResult> startUpStream(CallbackResult input) {
        // The start time is stamped when flatMap maps the item; the end is stamped in whichever
        // branch finishes, including callbacks that arrive after the timeout.
        recordStartUpTime(input.mType, true);
        return Observable.<CallbackResult>create(emitter -> loadStartUpConfig(input, emitter))
                .timeout(5, TimeUnit.SECONDS);
    }

    // Uses the cached config unless it has no share token regex, or it is older than 30 s while options.isVisible() holds.
    private void loadStartUpConfig(final CallbackResult input,
            final ObservableEmitter<CallbackResult> emitter) throws Exception {
        // Example: a config saved 40 000 ms ago with a regex present is refetched when
        // options.isVisible() is true and reused when it is false.
        boolean timeout = System.currentTimeMillis()
                - configStore.getConfig().mSaveTimeStamp >= 30000L;
        // Computed before the branch; a config with an empty regex is always fetched, whatever its
        // age.
        boolean empty = TextUtils.k(configStore.getConfig().mShareTokenRegex);
        if (empty || (options.isVisible() && timeout)) {
            TokenApi.startUp(new ResultCallback<StartUpResponse>() {
                @Override
                public void onSuccess(StartUpResponse response) {
                    // Callbacks that arrive after the 5 s timeout disposed the emitter still
                    // record the end time but emit nothing.
                    recordStartUpTime(input.mType, false);
                    if (emitter.isDisposed()) return;
                    // A response with a config replaces the stored one and is attached to the
                    // item; a missing response or config fails with 10010.
                    if (response != null && response.mConfig != null) {
                        configStore.updateConfig(response.mConfig);
                        input.mConfig = response.mConfig;
                        emitter.onNext(input);
                        emitter.onComplete();
                    } else {
                        input.result = false;
                        input.errorCode = 10010;
                        input.errorMsg = EMPTY_TEXT;
                        emitter.onError(input);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    recordStartUpTime(input.mType, false);
                    if (emitter.isDisposed()) return;
                    // A failed fetch falls back to the stored config when it still has a regex, so
                    // stale config is used rather than failing.
                    if (!TextUtils.k(configStore.getConfig().mShareTokenRegex)) {
                        input.mConfig = configStore.getConfig();
                        emitter.onNext(input);
                        emitter.onComplete();
                    } else {
                        // Without a usable stored config, a response exception lends its own code
                        // and message; any other failure becomes 10011.
                        if (e instanceof AzerothResponseException) {
                            AzerothResponseException error = (AzerothResponseException) e;
                            input.errorCode = error.mErrorCode;
                            input.errorMsg = error.mErrorMessage;
                        } else {
                            input.errorCode = 10011;
                            input.errorMsg = "";
                        }
                        input.result = false;
                        emitter.onError(input);
                    }
                }
            }, options.getPassportTag(), EMPTY_TEXT);
        } else {
            // Uses the stored config; when options.isVisible() is false, refreshConfig is also
            // called, after the config has been taken for this item.
            input.mConfig = configStore.getConfig();
            if (!options.isVisible()) {
                configStore.refreshConfig();
            }
            recordStartUpTime(input.mType, false);
            if (!emitter.isDisposed()) {
                emitter.onNext(input);
                emitter.onComplete();
            }
        }
    }

    /**
     * Synchronous check wrapped in a 5 s timeout like the network stages.
     */
    public final Observable<CallbackResult> checkTokenLengthStream(CallbackResult input) {
        return Observable.<CallbackResult>create(emitter -> checkTokenLength(input, emitter)).timeout(5, TimeUnit.SECONDS);
    }

    private void checkTokenLength(final CallbackResult input,
            final ObservableEmitter<CallbackResult> emitter) throws Exception {
        // withinLimit holds when TextUtils.k(tokenText) holds, there is no config, mTokenMaxLength
        // is zero or negative, or the length fits; with a limit of 200, a 250-character token
        // fails.
        boolean isEmpty = TextUtils.k(input.tokenText);
        boolean withinLimit = isEmpty || input.mConfig == null
                || input.mConfig.mTokenMaxLength <= 0
                || input.tokenText.length() <= input.mConfig.mTokenMaxLength;

        if (emitter.isDisposed()) {
            return;
        }
        // Passing needs result still true, a config, the length rule and a regex match found
        // anywhere in the text; any miss fails with 10009.
        boolean pass = input.result && input.mConfig != null && withinLimit
                && matchesRegex(input.mConfig.mShareTokenRegex, input.tokenText);
        if (pass) {
            // Only clipboard tokens are handed to reporter.setSessionId, and only after they pass.
            if (input.mType == 1) {
                reporter.setSessionId(input.tokenText);
            }
            emitter.onNext(input);
            emitter.onComplete();
        } else {
            input.result = false;
            input.errorCode = 10009;
            input.errorMsg = EMPTY_TEXT;
            emitter.onError(input);
        }
    }

    public final Observable<Pair<CallbackResult, ShowAnyResponse.ShowDialogModel>> showAnyStream(
            CallbackResult input) {
        // The showAny start time is stamped when flatMap maps the item; both callbacks stamp the
        // end, even after a timeout.
        recordShowAnyTime(input.mType, true);
        return Observable.<Pair<CallbackResult, ShowAnyResponse.ShowDialogModel>>create(
                emitter -> requestShowAny(input, emitter)).timeout(5, TimeUnit.SECONDS);
    }

    private void requestShowAny(final CallbackResult input,
            final ObservableEmitter<Pair<CallbackResult, ShowAnyResponse.ShowDialogModel>> emitter) throws Exception {
        ResultCallback<ShowAnyResponse> callback = new ResultCallback<ShowAnyResponse>() {
            @Override
            public void onSuccess(ShowAnyResponse response) {
                recordShowAnyTime(input.mType, false);
                // The response is handed to reportShowAnyResponse before the disposed check, so it
                // is still offered for reporting after a timeout.
                reportShowAnyResponse(response, input.tokenText);
                if (emitter.isDisposed()) return;
                // The item moves on only with a dialog model that has dialog JSON; otherwise it
                // fails with 10012.
                if (response != null && response.mShowDialogModel != null
                        && response.mShowDialogModel.mDialogInfoJson != null) {
                    emitter.onNext(new Pair<>(input, response.mShowDialogModel));
                    emitter.onComplete();
                } else {
                    input.result = false;
                    input.errorCode = 10012;
                    input.errorMsg = EMPTY_TEXT;
                    emitter.onError(input);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A response exception supplies the code and message; other failures use 10013.
                recordShowAnyTime(input.mType, false);
                if (emitter.isDisposed()) return;
                if (e instanceof AzerothResponseException) {
                    AzerothResponseException error = (AzerothResponseException) e;
                    input.errorCode = error.mErrorCode;
                    input.errorMsg = error.mErrorMessage;
                } else {
                    input.errorCode = 10013;
                    input.errorMsg = EMPTY_TEXT;
                }
                // The null-response report is made for every failure code except 360025.
                if (input.errorCode != 360025) {
                    reportShowAnyResponse(null, input.tokenText);
                }
                input.result = false;
                emitter.onError(input);
            }
        };
        // With report version 1 and a token length inside [mMin, mMax], the encoded payload is sent instead of the raw token.
        final ReportKTInfo reportInfo = input.mConfig.mReportKT;
        // mConfig is not null here, because checkTokenLength fails any item without a config.
        if (reportInfo != null && reportInfo.mVersion == 1) {
            // Example: with mMin 10 and mMax 100, a 40-character token is encoded through
            // reporter.buildPayload and sent with the version and key index as strings.
            final int len = TextUtils.e(input.tokenText).length();
            if (len >= reportInfo.mMin && len <= reportInfo.mMax) {
                // When TextUtils.k(encoded) holds, the code falls through to the raw-token request
                // below, with empty version and key index.
                final String encoded = reporter.buildPayload(reportInfo, input.tokenText);
                if (!TextUtils.k(encoded)) {
                    TokenApi.showAny(callback, options.getPassportTag(), options.getTitle(),
                            encoded, "1.14.0.4",
                            options.getText(), reporter.getSessionId(),
                            Integer.toString(input.mConfig.mReportKT.mVersion),
                            Integer.toString(input.mConfig.mReportKT.mKeyIndex),
                            getLaunchType(), reporter.isReady(),
                            buildExtParams(input.tokenSource));
                    return;
                }
            }
            // Raw token with empty report fields, used with version 1 when the length is outside
            // the range or encoding gave nothing.
            TokenApi.showAny(callback, options.getPassportTag(), options.getTitle(),
                    input.tokenText, "1.14.0.4",
                    options.getText(), reporter.getSessionId(), EMPTY_TEXT,
                    EMPTY_TEXT,
                    getLaunchType(), reporter.isReady(),
                    buildExtParams(input.tokenSource));
            return;
        }
        // Same raw-token request for configs without a report block or with another version;
        // getLaunchType is called on each request and marks the launch flag.
        TokenApi.showAny(callback, options.getPassportTag(), options.getTitle(),
                input.tokenText, "1.14.0.4",
                options.getText(), reporter.getSessionId(), EMPTY_TEXT,
                EMPTY_TEXT,
                getLaunchType(), reporter.isReady(),
                buildExtParams(input.tokenSource));
    }

    /**
     * Final stage before mapping; it turns the response model into the model for the chosen dialog
     * type or fails.
     */
    public final Observable<ShowAnyResponse.ShowDialogModel> showDialogStream(
            Pair<CallbackResult, ShowAnyResponse.ShowDialogModel> input) {
        return Observable.create(emitter -> checkDialogModel(input, emitter));
    }

    private void checkDialogModel(
            final Pair<CallbackResult, ShowAnyResponse.ShowDialogModel> pair,
            final ObservableEmitter<ShowAnyResponse.ShowDialogModel> emitter) throws Exception {
        if (emitter.isDisposed()) {
            return;
        }
        // pair.first is the pipeline's CallbackResult and is what fails downstream; pair.second is
        // the response model that moves on when it passes.
        final CallbackResult result = pair.first;
        final ShowAnyResponse.ShowDialogModel model = pair.second;
        // A parse failure is printed and leaves mDialogInfoModel unassigned; a null model then
        // fails with 10017.
        try {
            model.mDialogInfoModel = GSON.fromJson(
                    model.mDialogInfoJson, ShowAnyTokenDialogModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (model.mDialogInfoModel == null) {
            result.result = false;
            result.errorCode = 10017;
            result.errorMsg = EMPTY_TEXT;
            emitter.onError(result);
            return;
        }
        // An automatically detected token whose share id is already known is consumed and not shown.
        if ((SOURCE_PASTEBOARD.equals(result.tokenSource)
                || SOURCE_ALBUM.equals(result.tokenSource))
                && !TextUtils.k(model.mDialogInfoModel.mShareId)
                && ZendeTecConfig.containsShareId(model.mDialogInfoModel.mShareId)) {
            // The share id is removed before the 10015 error, which the clipboard task answers by
            // clearing the clipboard.
            ZendeTecConfig.removeShareId(model.mDialogInfoModel.mShareId);
            result.result = false;
            result.errorCode = 10015;
            result.errorMsg = EMPTY_TEXT;
            emitter.onError(result);
            return;
        }
        // The first supported type in mShowTypes order wins; "tachTemplateDialog" is skipped
        // unless hasTachTemplate approves it, so with types ["tachTemplateDialog", "x"] and no
        // template access, "x" is chosen if it is supported.
        if (!CollectionUtils2.isEmpty(model.mShowTypes)) {
            for (String type : model.mShowTypes) {
                if (BaseDialogInfo.isSupportDialogType(type)) {
                    if (type.equals("tachTemplateDialog") && !hasTachTemplate(model)) {
                        continue;
                    }
                    model.mCurrentType = type;
                    break;
                }
            }
        }
        // No chosen type and no value already in mCurrentType fails with 10016.
        if (TextUtils.k(model.mCurrentType)) {
            result.result = false;
            result.errorCode = 10016;
            result.errorMsg = EMPTY_TEXT;
            emitter.onError(result);
            return;
        }

        // The permission check is skipped when reporter is null; a denial fails with 10018.
        if (reporter != null && !reporter.hasPermission(result.mType, result.tokenSource)) {
            // For a denied album token, its image path is handed to removeCachedPath.
            if (result.mType == 2 && !TextUtils.k(result.imagePath)) {
                albumScanner.removeCachedPath(result.imagePath);
            }
            result.result = false;
            result.errorCode = 10018;
            result.errorMsg = EMPTY_TEXT;
            emitter.onError(result);
        } else {
            emitter.onNext(model);
            emitter.onComplete();
        }
    }

    // The template id has the form "first|second"; both parts are passed to the host for the access check.
    public final boolean hasTachTemplate(ShowAnyResponse.ShowDialogModel model) {
        // The host's checkAccess decides only when the id splits into exactly two fields.
        final String tachTemplateId = model.mDialogInfoJson.get("tachTemplateId").getAsString();
        if (!TextUtils.k(tachTemplateId)) {
            // split drops trailing empty strings, so "a|" gives one field and returns false, and
            // "a|b|c" gives three and also returns false.
            final String[] fields = tachTemplateId.split("\\|");
            if (fields != null && fields.length == 2) {
                final String url = fields[0];
                final String bundle = fields[1];
                return environment != null && environment.checkAccess(url, bundle);
            }
        }
        return false;
    }

    @Override
    public void setClipboardToken(final String text) {
        // Text for which TextUtils.k holds is ignored; other text goes to albumScanner.cachePath.
        if (albumScanner != null && !TextUtils.k(text)) {
            albumScanner.cachePath(text);
        }
    }

    @Override
    public boolean hasToken(final String source) {
        // Tests the given string against the stored share token regex with matchesRegex, so a
        // partial match is enough and a missing regex gives false.
        return configStore != null && matchesRegex(configStore.getShareTokenRegex(), source);
    }

    @Override
    public boolean isValidToken(CharSequence text) {
        // Delegates to clipboardHelper.isCachedText, the same test fetchClipboardToken uses to
        // reject self-set text with 10004.
        return clipboardHelper != null && clipboardHelper.isCachedText(text);
    }

    @Override
    public boolean isTokenText(CharSequence text) {
        // Writes the given text to the clipboard through clipboardHelper.setClipboardText and
        // returns its result; false before initialize.
        return clipboardHelper != null && clipboardHelper.setClipboardText(text);
    }

    /**
     * Uses find rather than matches, so pattern "abc" accepts "xxabcxx"; the pattern is compiled
     * on every call.
     */
    public final boolean matchesRegex(@Nullable final String pattern, @Nullable final CharSequence value) {
        if (TextUtils.k(value) || TextUtils.k(pattern)) {
            return false;
        }
        // An invalid pattern throws PatternSyntaxException, which inside Observable.create reaches
        // the task handler as an error reported under code 10001.
        return Pattern.compile(pattern).matcher(value).find();
    }

    @Override
    public CharSequence getToken() {
        // Passes false to getClipboardText, while fetchClipboardToken passes true.
        return clipboardHelper != null ? clipboardHelper.getClipboardText(false) : null;
    }

    @Override
    public ZendeTecConfig getConfig() {
        return options;
    }

    /**
     * Each task type resets its own cost record before stamping the start; types other than 1, 2
     * and 3 are ignored here and in the other record helpers.
     */
    public final void recordTaskBegin(final int type) {
        if (type == 1) {
            CostTimeLogHelper.resetClipboardCostTime();
            CostTimeLogHelper.getClipboardCostTime().mClipboardTaskBegin = System.currentTimeMillis();
        } else if (type == 2) {
            CostTimeLogHelper.resetAlbumCostTime();
            CostTimeLogHelper.getAlbumCostTime().mAlbumTaskBegin = System.currentTimeMillis();
        } else if (type == 3) {
            CostTimeLogHelper.resetTokenTextCostTime();
            CostTimeLogHelper.getTokenTextCostTime().mTokenTextTaskBegin = System.currentTimeMillis();
        }
    }

    /**
     * isBegin selects the begin or end field of the type's cost record.
     */
    public final void recordStartUpTime(final int type, boolean isBegin) {
        if (type == 1) {
            if (isBegin) {
                CostTimeLogHelper.getClipboardCostTime().mStartUpBegin = System.currentTimeMillis();
            } else {
                CostTimeLogHelper.getClipboardCostTime().mStartUpEnd = System.currentTimeMillis();
            }
        } else if (type == 2) {
            if (isBegin) {
                CostTimeLogHelper.getAlbumCostTime().mStartUpBegin = System.currentTimeMillis();
            } else {
                CostTimeLogHelper.getAlbumCostTime().mStartUpEnd = System.currentTimeMillis();
            }
        } else if (type == 3) {
            if (isBegin) {
                CostTimeLogHelper.getTokenTextCostTime().mStartUpBegin = System.currentTimeMillis();
            } else {
                CostTimeLogHelper.getTokenTextCostTime().mStartUpEnd = System.currentTimeMillis();
            }
        }
    }

    /**
     * Same layout as recordStartUpTime, for the showAny request.
     */
    public final void recordShowAnyTime(final int type, boolean isBegin) {
        if (type == 1) {
            if (isBegin) {
                CostTimeLogHelper.getClipboardCostTime().mShowAnyBegin = System.currentTimeMillis();
            } else {
                CostTimeLogHelper.getClipboardCostTime().mShowAnyEnd = System.currentTimeMillis();
            }
        } else if (type == 2) {
            if (isBegin) {
                CostTimeLogHelper.getAlbumCostTime().mShowAnyBegin = System.currentTimeMillis();
            } else {
                CostTimeLogHelper.getAlbumCostTime().mShowAnyEnd = System.currentTimeMillis();
            }
        } else if (type == 3) {
            if (isBegin) {
                CostTimeLogHelper.getTokenTextCostTime().mShowAnyBegin = System.currentTimeMillis();
            } else {
                CostTimeLogHelper.getTokenTextCostTime().mShowAnyEnd = System.currentTimeMillis();
            }
        }
    }

    /**
     * Stamped by the success handlers and showTokenTip after the dialog has been shown.
     */
    public final void recordShowDialogTime(final int type) {
        if (type == 1) {
            CostTimeLogHelper.getClipboardCostTime().mShowDialogTime = System.currentTimeMillis();
        } else if (type == 2) {
            CostTimeLogHelper.getAlbumCostTime().mShowDialogTime = System.currentTimeMillis();
        } else if (type == 3) {
            CostTimeLogHelper.getTokenTextCostTime().mShowDialogTime = System.currentTimeMillis();
        }
    }

    /**
     * Logs the cost record of the type; source is passed on only for type 3.
     */
    public final void recordTaskEnd(final int type, final String source) {
        if (type == 1) {
            CostTimeLogHelper.logClipboardCostTime();
        } else if (type == 2) {
            CostTimeLogHelper.logAlbumCostTime();
        } else if (type == 3) {
            CostTimeLogHelper.logTokenTextCostTime(source);
        }
    }

    @Override
    public void showTokenTip(final int type,
            final String source,
            boolean success,
            @Nullable final String token) {
        // Reports a result the caller determined for a token handled by text: success stamps the
        // show time and reports 10000, failure reports 10014, and both log the timing.
        if (success) {
            recordShowDialogTime(type);
            environment.updateProgress(type, 10000, "token task success bytext");
            reportTokenStatus(type, token, "SUCCESS", 10000, "token task success bytext");
        } else {
            environment.updateProgress(type, 10014, "token task failed bytext");
            reportTokenStatus(type, token, "FAIL", 10014, "token task failed bytext");
        }
        recordTaskEnd(type, source);
    }

    public final void reportTokenStatus(final int type,
            final String token,
            final String status,
            final int code,
            final String message) {

        // Failures 10003 and 10006 with an empty token are dropped, so an empty clipboard or an
        // album without images is not logged.
        if (TextUtils.k(token) && (code == 10003 || code == 10006)) {
            return;
        }
        // An unknown type leaves the category empty but is still logged.
        String category = "";
        if (type == 1) {
            category = TOKEN_TYPE_CLIPBOARD;
        } else if (type == 2) {
            category = TOKEN_TYPE_ALBUM;
        } else if (type == 3) {
            category = TOKEN_TYPE_TEXT;
        }
        // The JSON carries token, code, message and status as separate properties; a null token is
        // written as JSON null by Gson.
        JsonObject json = new JsonObject();
        json.addProperty("token", token);
        json.addProperty("errorCode", code);
        json.addProperty("errorMsg", message);
        json.addProperty("status", status);
        // The log call receives the key "AndroidZendeTec", the passport tag, the category and the
        // JSON text.
        com.kwai.middleware.azeroth.a_2.d().j().G("AndroidZendeTec",
                options.getPassportTag(),
                category,
                json.toString());
    }

    // Reported at most once per process.
    public final void reportShowAnyResponse(final ShowAnyResponse response,
            @Nullable final String token) {
        final boolean isOffline = reporter.isOffline();
        final boolean isUploading = reporter.isUploading();
        // Proceeds only on the first call while both reporter.isOffline() and
        // reporter.isUploading() are true.
        if (sShowAnyReported || !isOffline || !isUploading) {
            return;
        }
        // The flag is set before any field is read, so later calls return early even if this
        // report has no data.
        sShowAnyReported = true;
        String originSubBiz = "";
        String shareId = "";
        JsonObject extParams = null;
        // Called from requestShowAny before checkDialogModel parses the dialog JSON, so shareId is
        // filled only when the response already carries a parsed model.
        if (response != null && response.mShowDialogModel != null) {
            originSubBiz = TextUtils.e(response.mShowDialogModel.mOriginSubBiz);
            JsonElement element = response.mShowDialogModel.mExtParams;
            if (element != null && element.isJsonObject()) {
                extParams = response.mShowDialogModel.mExtParams.getAsJsonObject();
            }
            if (response.mShowDialogModel.mDialogInfoModel != null) {
                shareId = TextUtils.e(response.mShowDialogModel.mDialogInfoModel.mShareId);
            }
        }
        // Empty strings and a null extParams are passed when the response or its parts are
        // missing.
        reporter.logReport(originSubBiz, shareId, token, extParams);
    }

    /**
     * Runs in the clipboard task before the switch to the main scheduler and sees errors from the
     * source and every pipeline stage.
     */
    public final void cleanClipboardOnError(final Throwable error) {
        if (error instanceof CallbackResult) {
            CallbackResult cbr = (CallbackResult) error;
            // Clears the clipboard for 10015, 360025 and 10021; other codes and non-CallbackResult
            // errors leave it as it is.
            if (cbr.errorCode == 10015
                    || cbr.errorCode == 360025
                    || cbr.errorCode == 10021) {
                isTokenText(EMPTY_TEXT);
                Logger2.log(EMPTY_TEXT, " clean clipboard by " + cbr.errorCode);
            }
        }
    }

    public final void reportTokenSourceError(final String token,
            final int type,
            final String source) {
        // The boolean result of retryUpload is ignored.
        reporter.retryUpload(type, token, source);
    }

    /**
     * Example: the first call with both reporter flags true gives "firstColdLaunchToday", a second
     * such call gives "coldLaunch", and isOffline false gives "hotLaunch".
     */
    public final String getLaunchType() {
        if (environment == null) {
            return EMPTY_TEXT;
        }
        final boolean isOffline = reporter.isOffline();
        final boolean isUploading = reporter.isUploading();
        String result = "hotLaunch";
        // The reporter is read only after the host check, so a call before initialize returns
        // EMPTY_TEXT and leaves sLaunchMarked unset.
        if (isOffline && isUploading && !sLaunchMarked) {
            result = "firstColdLaunchToday";
        } else if (isOffline) {
            result = "coldLaunch";
        }
        // Marked on every call with a host, not only when the first value is returned.
        sLaunchMarked = true;
        return result;
    }

    /**
     * Example: no extras and source "autoDetectPasteboard" give {"source":"autoDetectPasteboard"};
     * no extras and a source for which TextUtils.k holds give null.
     */
    public final String buildExtParams(final String source) {
        try {
            JsonObject json = new JsonObject();
            if (options != null && options.getExtras() != null) {
                json.add("extParams", options.getExtras());
            }
            if (!TextUtils.k(source)) {
                json.addProperty("source", source);
            }
            // An empty object is not sent; null is returned instead, as it is after a caught
            // exception.
            if (json.size() > 0) {
                return json.toString();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void clearToken() {
        // Cancels every tracked task; polling and untracked token-text tasks keep running.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        // Nulled because a disposed CompositeDisposable disposes anything added later, which would
        // cancel the next task at once.
        disposables = null;
    }

    /**
     * Holder class: INSTANCE is created when SingletonHolder is first used, and the JVM's class
     * initialization runs that once even across threads.
     */
    public static class SingletonHolder {

        public static final ZendeTec INSTANCE = new ZendeTec();

        public static ZendeTec getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns the shared instance as the interface; it still needs initialize before use.
     */
    public static IZendeTec getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Fallback reporter used when the config has no listener; each method passes itself and its
     * arguments to a ReportUtil static method and returns its result.
     */
    public static class DefaultTokenReporter implements ReportSession {
        @Override
        public String buildPayload(final ReportKTInfo info, final String token) {
            return ReportUtil.buildReportPayload(this, info, token);
        }

        @Override
        public boolean isReady() {
            return ReportUtil.isInitialized(this);
        }

        @Override
        public boolean isOffline() {
            // isOffline is answered by ReportUtil.isReportEnabled; getLaunchType and
            // reportShowAnyResponse branch on this value.
            return ReportUtil.isReportEnabled(this);
        }

        @Override
        public void logReport(final String originSubBiz,
                final String shareId,
                final String token,
                final JsonObject extParams) {
            ReportUtil.reportWithExtras(this, originSubBiz, shareId, token, extParams);
        }

        @Override
        public boolean hasPermission(final int type, final String source) {
            return ReportUtil.checkPermission(this, type, source);
        }

        @Override
        public boolean uploadReport(final int type,
                final String token,
                final String source) {
            return ReportUtil.uploadReport(this, type, token, source);
        }

        @Override
        public boolean isUploading() {
            return ReportUtil.isUploading(this);
        }

        @Override
        public boolean retryUpload(int type, final String token, final String source) {
            // retryUpload is answered by ReportUtil.hasPendingReport.
            return ReportUtil.hasPendingReport(this, type, token, source);
        }

        @Override
        public String getSessionId() {
            return ReportUtil.getSessionToken(this);
        }

        @Override
        public void setSessionId(final String token) {
            // setSessionId passes the token to ReportUtil.reportLog; getSessionId reads
            // ReportUtil.getSessionToken.
            ReportUtil.reportLog(this, token);
        }
    }

    /**
     * Extends Throwable so the same object can be emitted with onError, carrying code and message
     * to the handlers; as an inner class it keeps a reference to the ZendeTec instance.
     */
    public class CallbackResult extends Throwable {

        public static final long serialVersionUID = 5494249798087112930L;

        /**
         * Holds the token the stages test; it is filled by the source on success and by
         * setCallbackResult on rejection.
         */
        public String tokenText = EMPTY_TEXT;

        public String errorMsg = EMPTY_TEXT;

        /**
         * Starts at 1 and is set to a specific code by whichever step fails.
         */
        public int errorCode = 1;

        /**
         * Set true only by a source that emitted a token; checkTokenLength fails items where it is
         * false.
         */
        public boolean result = false;

        /**
         * Filled by loadStartUpConfig and read by checkTokenLength and requestShowAny.
         */
        public StartUpResponse.Config mConfig = null;

        public BaseDialogInfo mDialogInfo = null;

        public String tokenSource;

        /**
         * Set only by the album source, from the second entry of the scan result.
         */
        public String imagePath;

        /**
         * Task type 1, 2 or 3; it selects the cost record, the report category and the
         * type-specific rules.
         */
        public final int mType;

        public CallbackResult(int type) {
            mType = type;
            imagePath = "";
            tokenSource = "";
        }

        /**
         * Used for rejections at the source; result is always false at these call sites and
         * tokenText is either EMPTY_TEXT or the rejected text.
         */
        public void setCallbackResult(
                boolean result,
                String tokenText,
                int errorCode,
                String errorMsg) {
            this.result = result;
            this.tokenText = tokenText;
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }
    }
}
