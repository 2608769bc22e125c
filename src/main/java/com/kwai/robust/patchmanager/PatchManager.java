/*
 * Drives hot-fix patches through two paths: a static cold load at startup, and an instance state
 * machine. The cold load applies the local patch named by a .jar.info file once it verifies. The
 * state machine queries the server, downloads, verifies, builds and applies a patch, or rolls one
 * back. Each event is posted as a Message to one HandlerThread, where EventHandler first lets the
 * manager notify the listener and report to the server, then lets the current PatchState react and
 * switch state. The applied patch id lives in the static BundleConfig that coldLoad stores, so
 * coldLoad has to run before any query, apply or rollback reads it. Events are shared enum
 * constants whose cost, throwable and report flag are changed in place.
 */
package com.kwai.robust.patchmanager;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.google.gson.Gson;
import com.kwai.middleware.azeroth.net.response.AzerothApiError;
import com.kwai.robust.Patch;
import com.kwai.robust.PatchFile;
import com.kwai.robust.Robust;
import com.kwai.robust.patchmanager.model.PatchEvent;
import com.kwai.robust.patchmanager.model.PatchModel;
import com.kwai.robust.patchmanager.model.PatchResponse;
import com.velbeno.utility.Log;
import com.velbeno.utility.TextUtils;

import hashing.PathHasher;

import api.ApiObserver;

import fileio.FileUtils;

import patchsupport.BundleConfig;
import patchsupport.ChatParams;
import patchsupport.DimenRes2;
import patchsupport.PictureController;
import patchsupport.StateTracker;

import io.reactivex.internal.functions.Functions;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * PatchManager is responsible for querying, downloading, loading and rolling back patches.
 * <p>
 * Events are posted to a handler thread and handled by the current state:
 * Idle -> Query -> Download -> Load. A failed query or download goes back to Idle,
 * a failed load is retried through the download state up to three times.
 * A rollback requested by the server is done in the query state.
 */
public final class PatchManager {

    public static final String TAG = "Robust.PatchManager";

    public static final String PATCH_DIR_NAME = "robust"; // Patch directory name
    public static final String MANAGER_NAME = "RobustPatchManager"; // Manager name
    public static final String THREAD_NAME = "RobustPatchThread"; // Thread name

    /**
     * Set by coldLoad. getCurrentPatchId falls back to an empty string while this is null, but
     * applyPatch2, rollbackPatch2 and requestQuery read it directly.
     */
    public static volatile BundleConfig patchStorage;
    /**
     * Cold loading result
     */
    public static Event coldLoadResult = Event.NO_PATCH;
    /**
     * Patch ID before rollback
     */
    public static String rollbackPatchId = "";

    // HandlerThread
    public final HandlerThread handlerThread;
    // EventHandler
    public volatile EventHandler handler;
    // Context
    public final Context context;
    // Patch storage directory
    public final File patchDir;
    // Robust id of the running app
    public final String robustId;

    // State
    public final PatchState idleState = new IdleState(); // idle state
    public final PatchState queryState = new QueryState(); // query state
    public final PatchState downloadState = new DownloadState(); // download state
    /**
     * This single LoadState2 instance keeps its retryCount across LOAD_FAIL events, which is how
     * the retry limit is counted.
     */
    public final PatchState loadState = new LoadState2(); // load state
    // Current state
    public volatile PatchState currentState;
    // Patch model currently downloaded and to be loaded
    public volatile PatchModel patchModel = null;
    // Patch built from patchModel, to be loaded
    public volatile Patch loadedPatch = null;
    // External event listener
    public final PatchEventListener listener;

    /**
     * Id of the patch currently stored as applied, or an empty string
     */
    @NonNull
    public static String getCurrentPatchId() {
        return patchStorage != null ? patchStorage.getPatchId() : "";
    }

    /**
     * Check the validity of the patch file
     *
     * @param patchModel The patch model to be verified
     * @param patchFile  The patch file to be verified
     * @return true if the patch file is valid
     */
    public static boolean checkPatchFile(@Nullable PatchModel patchModel, File patchFile) {
        // The cheap checks run first and the MD5 hash is computed only when they pass. The length
        // must equal patchSize exactly, and the hash is compared ignoring case.
        return patchModel != null
            && PatchFileUtils.isValidFile(patchFile)
            && patchModel.patchSize == patchFile.length()
            && PathHasher.fileMd5(patchFile).equalsIgnoreCase(patchModel.md5);
    }

    /**
     * Cold loading: applies the locally stored patch of the current robust id and records the result.
     *
     * @param context                 Context
     * @param bundleConfig            PatchConfig
     */
    @UiThread
    public static void coldLoad(@NonNull Context context, @NonNull BundleConfig bundleConfig) {
        long startTime = System.currentTimeMillis();
        try {
            // Stored before anything else so the applied id is readable by the rest of the class
            // even if the steps below fail.
            patchStorage = bundleConfig;
            Thread.setDefaultUncaughtExceptionHandler(new PictureController(context));
            // The running robust id selects both the folder to load from and the folder that
            // pruning keeps.
            String currentRobustId = Robust.get().getRobustId(context);
            bundleConfig.setRobustId(currentRobustId);
            String patchDirPath = context.getApplicationInfo().dataDir + File.separator + PATCH_DIR_NAME;
            // Listed before pruning, which keeps this robust id's folder, so the listing stays
            // valid.
            File[] infoFiles = PatchFileUtils.listInfoFiles(patchDirPath, currentRobustId);
            try {
                // Clean up old version patches
                PatchFileUtils.deleteOtherPatches(patchDirPath, currentRobustId);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // No info file means nothing was built for this robust id, so coldLoadResult stays
            // NO_PATCH, which reportColdLoadResult skips.
            if (infoFiles == null || infoFiles.length == 0) {
                return;
            }

            // More than one info file is a failure rather than a choice between them;
            // downloadPatch deletes old info files before each download.
            if (infoFiles.length != 1
                    || !PatchFileUtils.isValidFile(infoFiles[0])
            ) {
                recordColdLoadEvent(Event.COLD_LOAD_FAIL, startTime, new Throwable("patch info illegal"));
                return;
            }

            File patchInfoFile = infoFiles[0];
            // Example: .../robust/r1/abc.jar.info becomes .../robust/r1/abc.jar, the jar that sits
            // next to it.
            File patchFile = new File(patchInfoFile.getPath().replace(PatchFileUtils.JAR_INFO_SUFFIX, PatchFileUtils.JAR_SUFFIX));
            if (!PatchFileUtils.isValidFile(patchFile)) {
                recordColdLoadEvent(Event.COLD_LOAD_FAIL, startTime, new Throwable("patch file illegal"));
                return;
            }
            String bkWhiteUrl = FileUtils.readFileToString(patchInfoFile);
            PatchModel patchModel = PatchModel.fromJsonString(bkWhiteUrl);
            // The info JSON must name the running robust id, and the jar must still match its
            // recorded size and MD5, before anything is applied.
            if (patchModel.robustId.equals(currentRobustId) && checkPatchFile(patchModel, patchFile)) {
                Patch patch = Patch.Builder.patch()
                    .withId(patchModel.patchId)
                    .withLocalPath(patchFile.getPath())
                    .withMd5(patchModel.md5)
                    .withRobustId(patchModel.robustId)
                    .build();
                // Throws when Robust does not report the patch applied, which lands in the catch
                // below as COLD_LOAD_FAIL.
                applyPatch2(context, patch);
                recordColdLoadEvent(Event.COLD_LOAD_SUCCESS, startTime, null);
            } else {
                recordColdLoadEvent(Event.COLD_LOAD_FAIL, startTime, new Throwable("patch verify fail"));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            // Any throwable on the way is recorded as a failure, and the whole patch folder is
            // deleted so the next launch finds no local patch.
            recordColdLoadEvent(Event.COLD_LOAD_FAIL, startTime, t);
            try {
                // Clean up patch directory
                clearPatchDir(context);
            } catch (Throwable tt) {
                tt.printStackTrace();
            }
        }
    }

    /**
     * A different, non-empty stored id is rolled back first. The new patch's id is stored only
     * after Robust reports the patch applied, so an apply failure leaves the stored id unchanged.
     */
    public static void applyPatch2(Context context, Patch patch) throws Exception {
        String oldPatchId = patchStorage.getPatchId();
        if (!TextUtils.isEmpty(oldPatchId) && !oldPatchId.equals(patch.getId())) {
            Robust.get().rollbackPatch(context, oldPatchId);
        }

        Robust.get().applyPatch(context, patch);
        if (!patch.isApplied()) {
            throw new RuntimeException("Is patch real applied?");
        }
        patchStorage.setPatchId(patch.getId());
    }

    /**
     * The stored id is cleared before the rollback call, so it stays empty even if the rollback
     * throws. The finally step deletes the info files, so the next coldLoad finds nothing to
     * reapply.
     */
    public static void rollbackPatch2(Context context) throws Exception {
        try {
            String oldPatchId = patchStorage.getPatchId();
            patchStorage.setPatchId("");
            Robust.get().rollbackPatch(context, oldPatchId);
        } finally {
            deleteOldPatches(context);
        }
    }

    /**
     * Deletes only the .jar.info files of the running robust id. The jars stay, so
     * isPatchDownloaded can reuse a matching jar later without a download.
     */
    public static void deleteOldPatches(Context context) {
        File[] infoFiles = PatchFileUtils.listInfoFiles(
            new File(context.getApplicationInfo().dataDir, PATCH_DIR_NAME).getPath(),
            Robust.get().getRobustId(context)
        );
        if (infoFiles != null && infoFiles.length > 0) {
            for (File patchInfoFile : infoFiles) {
                FileUtils.deleteFile(patchInfoFile);
            }
        }
    }

    public static void recordColdLoadEvent(Event event, long startTime, @Nullable Throwable t) {
        // Time elapsed since startTime is stored on the shared enum constant, so coldLoadResult
        // carries its own cost and throwable.
        coldLoadResult = event.setContent(System.currentTimeMillis() - startTime, t);
    }

    // Clear all files in the patch directory
    public static void clearPatchDir(@NonNull Context context) {
        if (context == null) {
            return;
        }
        FileUtils.deleteDirectory(new File(context.getApplicationInfo().dataDir, PATCH_DIR_NAME));
    }

    /**
     * Starts the HandlerThread at once; the handler itself is created lazily in getHandler, and
     * the manager begins in idleState.
     */
    public PatchManager(@NonNull Context context, @NonNull PatchEventListener listener) {
        this.context = context;
        this.currentState = idleState;
        this.robustId = Robust.get().getRobustId(context);
        this.listener = listener;
        this.patchDir = new File(context.getApplicationInfo().dataDir, PATCH_DIR_NAME);
        this.handlerThread = new HandlerThread(THREAD_NAME);
        this.handlerThread.start();
    }

    public final Handler getHandler() {
        // Double-checked creation on the volatile field. getLooper waits for the started thread's
        // looper, so messages are always handled on that thread.
        if (handler == null) {
            synchronized (PatchManager.class) {
                if (handler == null) {
                    handler = new EventHandler(handlerThread.getLooper());
                }
            }
        }
        return handler;
    }

    /**
     * Report cold loading results
     */
    @UiThread
    public void reportColdLoadResult() {
        // Reports once per process, because hasReport on the shared constant blocks repeat calls;
        // the extra args are the throwable followed by the cost.
        switch (coldLoadResult) {
            case NO_PATCH:
                // Return when no patch is needed
                return;
            case COLD_LOAD_SUCCESS:
            case COLD_LOAD_FAIL:
                logPatchEvent(null, coldLoadResult);
                if (!coldLoadResult.hasReport) {
                    coldLoadResult.hasReport = true;
                    listener.onPatchEvent(coldLoadResult, robustId, coldLoadResult.throwable, coldLoadResult.cost);
                }
                return;
            default:
                Log.d(TAG, "Illegal ColdLoadResult" + coldLoadResult);
        }
    }

    public final void handleEvent(Event event) {
        // Each success case reports to the server and then falls through into the matching failure
        // case, so the listener is called for both outcomes.
        switch (event) {
            case DOWNLOAD_SUCCESS:
                // Report download success event
                reportEvent(event, patchModel.patchId);
            case DOWNLOAD_FAIL:
                // Extras are patchModel, which was set by the query step, then the throwable and
                // the cost.
                listener.onPatchEvent(event, robustId, patchModel, event.throwable, event.cost);
                break;
            case LOAD_SUCCESS:
                // Report load success event
                reportEvent(event, loadedPatch.getId());
            case LOAD_FAIL:
                // loadedPatch is the one buildPatchFromModel produced before the load.
                listener.onPatchEvent(event, robustId, loadedPatch, event.throwable, event.cost);
                break;
            case ROLLBACK_SUCCESS:
                // Report rollback success event
                reportEvent(event, rollbackPatchId);
            case ROLLBACK_FAIL:
                // rollbackPatchId is the id captured by QueryState.rollback before the stored id
                // was cleared.
                listener.onPatchEvent(event, robustId, rollbackPatchId, event.throwable);
                break;
            case NO_PATCH:
                // NO_PATCH passes whatever rollbackPatchId holds, empty until a rollback happens,
                // plus the cost. QUERY and ROLLBACK reach the default branch and are only logged.
                listener.onPatchEvent(event, robustId, rollbackPatchId, event.cost);
                break;
            case QUERY_SUCCESS:
            case QUERY_FAIL:
                listener.onPatchEvent(event, robustId, event.throwable);
                break;
            default:
                Log.info(TAG, "Ignore event " + event);
                break;
        }
    }

    // Report the event once through the report api
    public final void reportEvent(@NonNull Event event, String patchId) {
        // Each of the three reportable success events is sent at most once until its hasReport
        // flag is reset; an empty patch id sends nothing.
        if (event.hasReport || TextUtils.isEmpty(patchId)) {
            return;
        }

        // The body is a JSON array holding a single PatchEvent; toReportType gives "unknown" for
        // events that are not realtime.
        List<PatchEvent> patchEvents = Arrays.asList(PatchEvent.newInstance(event.toReportType(), robustId, patchId));
        String jsonContent = new Gson().toJson(patchEvents);

        // The flag below is set right after subscribing, without waiting for the request; request
        // errors are only printed.
        ReportApiHolder.reportApi.reportEvents(jsonContent).subscribe(Functions.emptyConsumer(), Throwable::printStackTrace);
        event.hasReport = true;
    }

    public static void logState(String stateName, Event event) {
        logPatchEvent(stateName, event);
    }

    public static void logPatchEvent(@Nullable String stateName, @NonNull Event event) {
        if (event == null) {
            return;
        }
        // A null stateName is printed as the text null.
        Log.info(TAG, "PatchState: " + "" + stateName + " Event: " + event.name + " Throwable: " + event.throwable);
    }

    public final void postEvent(@NonNull Event event) {
        // The message carries the shared enum constant, so the handler reads whatever cost and
        // throwable were last set on it when the message is processed.
        Message message = new Message();
        message.obj = event;
        getHandler().sendMessage(message);
    }

    public final void setCurrentState(PatchState state) {
        // Only swaps the reference; enter and exit are not called here.
        this.currentState = state;
    }

    /**
     * Get the patch from the back-end
     */
    public void queryPatch() {
        // Only IdleState acts on QUERY; in any other state the event is logged by the
        // manager-level handleEvent and otherwise ignored.
        postEvent(Event.QUERY);
    }

    /**
     * Needs patchModel to be set. It opens the jar, checks the robust id inside it against the
     * model, and only then writes the model JSON as the .jar.info file that coldLoad needs. Any
     * failure deletes the whole patch folder and returns false. On success, loadedPatch is
     * replaced by a Patch built from the model, carrying the jar's impl class name when it has
     * one.
     */
    public final boolean buildPatchFromModel() throws IOException {
        File patchInfoFile = new File(PatchFileUtils.getPatchInfoPath(patchModel, patchDir.getAbsolutePath()));
        String patchPath = PatchFileUtils.getPatchFilePath(patchModel, patchDir.getAbsolutePath());

        String patchClassName = "";
        try {
            PatchFile patchFile = PatchFile.getOrCreate(patchPath);
            patchClassName = patchFile.getPatchInfoClassname();
            String robustId = patchFile.getRobustId();
            if (!TextUtils.equals(robustId, patchModel.robustId)) {
                throw new RuntimeException(String.format("patch robustId verify fail:act:%s exp:%s for %s", robustId, patchModel.robustId, patchModel.patchId));
            }

            FileUtils.writeStringToFile(patchInfoFile, patchModel.toJsonString());
        } catch (Throwable t) {
            t.printStackTrace();
            FileUtils.deleteDirectory(patchDir);
            return false;
        }

        Patch.Builder patchBuilder = Patch.Builder.patch()
            .withMd5(patchModel.md5)
            .withId(patchModel.patchId)
            .withRobustId(patchModel.robustId)
            .withLocalPath(patchPath);
        if (!TextUtils.isEmpty(patchClassName)) {
            patchBuilder.withImplClassName(patchClassName);
        }
        loadedPatch = patchBuilder.build();
        return true;
    }

    /**
     * These static pass-throughs are used by the inner states; each one forwards to the member or
     * method it names.
     */
    public static boolean isPatchFileValid(PatchModel patchModel, File patchFile) {
        return checkPatchFile(patchModel, patchFile);
    }

    public static void rollbackCurrentPatch(Context context) throws Exception {
        rollbackPatch2(context);
    }

    public static void applyLoadedPatch(Context context, Patch patch) throws Exception {
        applyPatch2(context, patch);
    }

    public static String getRobustId2(PatchManager manager) {
        return manager.robustId;
    }

    public static BundleConfig getPatchStorage() {
        return patchStorage;
    }

    public static PatchModel getPatchModel(PatchManager manager) {
        return manager.patchModel;
    }

    public static PatchModel setPatchModel(PatchManager manager, PatchModel patchModel) {
        manager.patchModel = patchModel;
        return patchModel;
    }

    public static boolean buildPatch(PatchManager manager) throws IOException {
        return manager.buildPatchFromModel();
    }

    public static Context getContext(PatchManager manager) {
        return manager.context;
    }

    public static String setRollbackPatchId(String patchId) {
        rollbackPatchId = patchId;
        return patchId;
    }

    public static Patch getLoadedPatch(PatchManager manager) {
        return manager.loadedPatch;
    }

    public static File getPatchDir(PatchManager manager) {
        return manager.patchDir;
    }

    /**
     * IdleState
     * <p>
     * Possible outcomes: 1. Initiate Patch query.
     */
    public class IdleState implements PatchState {

        @Override
        public void enter() {
            StateTracker.onEnter(this);
        }

        @Override
        public void exit() {
            StateTracker.onExit(this);
        }

        @Override
        public boolean handleEvent(Event event) {
            // Only QUERY is accepted. The state moves to queryState before the request starts, so
            // every event the request posts, from whatever thread, is handled there.
            switch (event) {
                case QUERY:
                    setCurrentState(queryState);
                    try {
                        // Query
                        PatchFileUtils.ensureDirectory(patchDir);
                        requestQuery();
                    } catch (Throwable throwable) {
                        // A failure to create the patch folder or to start the request becomes
                        // QUERY_FAIL with zero cost, which sends QueryState back to idle.
                        handleQueryError(throwable);
                    }
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Request query
         */
        public final void requestQuery() {
            String robustId = PatchManager.this.robustId;
            String patchId = PatchManager.getPatchStorage().getPatchId();
            // Sends the running robust id and the currently stored patch id. The callbacks only
            // post events, so the handling moves back to the handler thread.
            ReportApiHolder.reportApi.queryPatch(robustId, patchId).subscribeWith(new ApiObserver<PatchResponse>() {
                @Override
                public void onApiFail(AzerothApiError error) {
                    handleQueryError(error);
                }

                @Override
                public void onApiSuccess(PatchResponse patchResponse) {
                    handleQueryResponse(patchResponse);
                }
            });
        }

        /**
         * A rollback flag wins over any patch in the same response, and a patch for another robust
         * id counts as no patch; for example, running r1 with a response patch for r2 gives
         * NO_PATCH. Only an accepted patch is stored in patchModel before QUERY_SUCCESS.
         */
        public final void handleQueryResponse(PatchResponse patchResponse) {
            if (patchResponse == null) {
                // Return query result is empty
                sendEvent(PatchManager.this, Event.NO_PATCH);
                return;
            }
            if (patchResponse.isRollback) {
                sendEvent(PatchManager.this, Event.ROLLBACK);
            } else if (patchResponse.patch == null || !TextUtils.equals(getRobustId2(PatchManager.this), patchResponse.patch.robustId)) {
                // Return patch is empty
                sendEvent(PatchManager.this, Event.NO_PATCH);
            } else {
                setPatchModel(PatchManager.this, patchResponse.patch);
                sendEvent(PatchManager.this, Event.QUERY_SUCCESS);
            }
        }

        public final void handleQueryError(Throwable t) {
            sendEvent(PatchManager.this, Event.QUERY_FAIL.setContent(0, t));
        }
    }

    /**
     * QueryState
     * <p>
     * Event Query_Success: if a valid patch file already exists, the patch is built and Download_Success is posted,
     * otherwise the patch is downloaded. Event Query_Fail and No_Patch: reset to Idle state.
     * Event Rollback: roll back the current patch and reset to Idle state.
     */
    public class QueryState implements PatchState {

        @Override
        public void enter() {
            StateTracker.onEnter(this);
        }

        @Override
        public void exit() {
            StateTracker.onExit(this);
        }

        @Override
        public boolean handleEvent(Event event) {
            // NO_PATCH is the one event this state does not log.
            if (event != Event.NO_PATCH) {
                logState(QueryState.class.getSimpleName(), event);
            }
            switch (event) {
                case QUERY_SUCCESS:
                    // The state moves to downloadState first, so DOWNLOAD_SUCCESS or DOWNLOAD_FAIL
                    // is handled there whether it is posted here or from a download callback.
                    setCurrentState(downloadState);
                    try {
                        // A jar already on disk that verifies and builds skips the download; in
                        // that case isPatchDownloaded has already posted DOWNLOAD_SUCCESS.
                        if (isPatchDownloaded()) {
                            return true;
                        }
                        downloadPatch();
                    } catch (Throwable t) {
                        t.printStackTrace();
                        // Exceptions from path setup or from starting the download become
                        // DOWNLOAD_FAIL, which sends DownloadState back to idle.
                        sendEvent(PatchManager.this, Event.DOWNLOAD_FAIL.setContent(0, t));
                    }
                    return true;
                case NO_PATCH:
                case QUERY_FAIL:
                    setCurrentState(idleState);
                    return true;
                case ROLLBACK:
                    rollback();
                    return true;
                default:
                    return false;
            }
        }

        // Check if the patch file needs to be downloaded
        public final boolean isPatchDownloaded() throws IOException {
            // Returns false for a missing jar, or for one that fails the size and MD5 checks or
            // the build, and the caller then downloads. This path neither resets
            // DOWNLOAD_SUCCESS.hasReport nor sets its content, so the event keeps its earlier cost
            // and reaches the server only if it was not already reported in this process.
            File patchFile = new File(PatchFileUtils.getPatchFilePath(patchModel, patchDir.getAbsolutePath()));
            if (!patchFile.exists()) {
                return false;
            }
            boolean result = isPatchFileValid(patchModel, patchFile) && buildPatchFromModel();

            // Report download success event
            if (result) {
                sendEvent(PatchManager.this, Event.DOWNLOAD_SUCCESS);
                return true;
            }

            return false;
        }

        // Initiate download
        public final void downloadPatch() throws IOException {
            // Reset report flag
            Event.DOWNLOAD_SUCCESS.hasReport = false;
            // Delete the stored patch info files
            deleteOldPatches(getContext(PatchManager.this));

            // Cost is measured from here. The download targets the path from getPatchFilePath, the
            // same path that isPatchDownloaded and coldLoad look at.
            final long startTime = System.currentTimeMillis();
            DownloadUtils.download(PatchManager.getPatchModel(PatchManager.this).downloadUrl,
                PatchFileUtils.getPatchFilePath(PatchManager.getPatchModel(PatchManager.this),
                    PatchManager.getPatchDir(PatchManager.this).getAbsolutePath()),
                new DownloadUtils.IDownloadListener() {
                    @Override
                    public void onSuccess(@NonNull String finalPath) {
                        long cost = System.currentTimeMillis() - startTime;
                        File patchFile = new File(finalPath);
                        // A finished download must still match the model's size and MD5 and then
                        // build, which writes the info file. A failure in either step becomes
                        // DOWNLOAD_FAIL with a generic throwable.
                        boolean success = isPatchFileValid(PatchManager.getPatchModel(PatchManager.this), patchFile);
                        if (success) {
                            try {
                                success = buildPatch(PatchManager.this);
                            } catch (IOException e) {
                                success = false;
                            }
                        }
                        if (success) {
                            sendEvent(PatchManager.this, Event.DOWNLOAD_SUCCESS.setContent(
                                cost, null
                            ));
                        } else {
                            sendEvent(PatchManager.this, Event.DOWNLOAD_FAIL.setContent(
                                cost, new Throwable("Patch verify or build fail"))
                            );
                        }
                    }

                    @Override
                    public void onFail(@NonNull String finalPath, Throwable throwable) {
                        // Download errors carry the elapsed time and the original throwable.
                        sendEvent(PatchManager.this, Event.DOWNLOAD_FAIL.setContent(
                            System.currentTimeMillis() - startTime, throwable));
                    }
                }
            );
        }

        // Rollback patch
        public final void rollback() {
            // Reset report flag
            Event.ROLLBACK_SUCCESS.hasReport = false;

            // Captured before rollbackCurrentPatch clears the stored id, so the ROLLBACK_SUCCESS
            // or ROLLBACK_FAIL report can name the patch.
            setRollbackPatchId(PatchManager.getPatchStorage().getPatchId());
            try {
                rollbackCurrentPatch(PatchManager.getContext(PatchManager.this));
                sendEvent(PatchManager.this, Event.ROLLBACK_SUCCESS);
            } catch (Exception e) {
                e.printStackTrace();
                sendEvent(PatchManager.this, Event.ROLLBACK_FAIL.setContent(0, e));
            }
            // This runs on the handler thread, so the result event posted above is processed after
            // idleState is set. The manager-level handleEvent still reports it, and IdleState
            // ignores it.
            setCurrentState(idleState);
        }
    }

    /**
     * DownloadState
     * <p>
     * Event Download_Success: move to Load state and apply the built patch.
     * Event Download_Fail: reset to Idle state.
     */
    public class DownloadState implements PatchState {

        @Override
        public void enter() {
            StateTracker.onEnter(this);
        }

        @Override
        public void exit() {
            StateTracker.onExit(this);
        }

        @Override
        public boolean handleEvent(Event event) {
            logState(DownloadState.class.getSimpleName(), event);
            switch (event) {
                // Reached either after a real download or when LoadState2 re-posts
                // DOWNLOAD_SUCCESS to retry; both cases apply the current loadedPatch again.
                case DOWNLOAD_SUCCESS:
                    setCurrentState(loadState);
                    // Load patch
                    loadPatch();
                    return true;
                case DOWNLOAD_FAIL:
                    setCurrentState(idleState);
                    return true;
                default:
                    return false;
            }
        }

        public final void loadPatch() {
            // Reset report flag
            Event.LOAD_SUCCESS.hasReport = false;

            long startTime = System.currentTimeMillis();
            try {
                // applyPatch2 also throws when Robust does not report the patch applied, so that
                // case likewise becomes LOAD_FAIL with its elapsed time.
                applyLoadedPatch(getContext(PatchManager.this), PatchManager.getLoadedPatch(PatchManager.this));
                // Report load success
                sendEvent(PatchManager.this, Event.LOAD_SUCCESS.setContent(
                    System.currentTimeMillis() - startTime, null));
            } catch (Throwable t) {
                t.printStackTrace();
                sendEvent(PatchManager.this, Event.LOAD_FAIL.setContent(
                    System.currentTimeMillis() - startTime, t));
            }
        }
    }

    /**
     * LoadState: a failed load is retried through the download state up to MAX_RETRY_COUNT times.
     */
    public class LoadState2 implements PatchState {

        public static final String STATE_NAME = "LoadState";
        public static final int MAX_RETRY_COUNT = 3;
        /**
         * Counts failed loads since the last success or give-up, and is reset to zero on either.
         */
        public int retryCount = 0;

        @Override
        public void enter() {
            StateTracker.onEnter(this);
        }

        @Override
        public void exit() {
            StateTracker.onExit(this);
        }

        @Override
        public boolean handleEvent(Event event) {
            logState(STATE_NAME, event);
            switch (event) {
                case LOAD_FAIL:
                    // Example with four failed loads: retryCount goes 0 to 1, 1 to 2 and 2 to 3,
                    // each time re-posting DOWNLOAD_SUCCESS to load again. The fourth failure,
                    // with retryCount at 3, resets it and goes idle. Each re-posted
                    // DOWNLOAD_SUCCESS also reaches the listener, carrying the content from its
                    // last setContent.
                    if (retryCount < MAX_RETRY_COUNT) {
                        retryCount++;
                        setCurrentState(downloadState);
                        sendEvent(PatchManager.this, Event.DOWNLOAD_SUCCESS);
                    } else {
                        retryCount = 0;
                        setCurrentState(idleState);
                    }
                    return true;
                case LOAD_SUCCESS:
                    retryCount = 0;
                    setCurrentState(idleState);
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class ReportApiHolder {
        /**
         * Created once, when the JVM first initializes this holder class.
         */
        public static final DimenRes2 reportApi = ChatParams.create();
    }

    public static void sendEvent(PatchManager manager, Event event) {
        manager.postEvent(event);
    }

    public class EventHandler extends Handler {

        public EventHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Event event = (Event) msg.obj;
            // Each event goes first to the manager-level handleEvent for listener and server
            // reports, then to whichever state is current when the message is processed. The
            // state's boolean result is not used.
            handleEvent(event);
            currentState.handleEvent(event);
        }
    }

    /**
     * Each constant is a process-wide singleton, so cost, throwable and hasReport are shared by
     * every post of that event. isRealtime is true only for the three success events that
     * toReportType maps to a server report type.
     */
    public enum Event {
        QUERY("RobustPatchQuery", false),
        QUERY_SUCCESS("RobustPatchQuerySuccess", false),
        QUERY_FAIL("RobustPatchQueryFail", false),
        ROLLBACK("RobustPatchRollback", false),
        ROLLBACK_SUCCESS("RobustPatchRollbackSuccess", true),
        ROLLBACK_FAIL("RobustPatchRollbackFail", false),
        NO_PATCH("RobustPatchNoPatch", false),
        DOWNLOAD_SUCCESS("RobustPatchDownloadSuccess", true),
        DOWNLOAD_FAIL("RobustPatchDownloadFail", false),
        LOAD_SUCCESS("RobustPatchLoadSuccess", true),
        LOAD_FAIL("RobustPatchLoadFail", false),
        // Cold load results
        COLD_LOAD_SUCCESS("RobustPatchColdLoadSuccess", false),
        COLD_LOAD_FAIL("RobustPatchColdLoadFail", false);

        /**
         * Read and written both from reportColdLoadResult, which is marked for the UI thread, and
         * from reportEvent on the handler thread.
         */
        public volatile boolean hasReport = false;
        public boolean isRealtime = false;

        public final String name;
        public long cost = 0;
        public Throwable throwable = null;

        Event(String name, boolean isRealtime) {
            this.name = name;
            this.isRealtime = isRealtime;
        }

        public Event resetContent() {
            this.cost = 0;
            this.throwable = null;
            return this;
        }

        /**
         * Overwrites the shared constant's content and returns it, so the call can be passed
         * straight to sendEvent or stored.
         */
        public Event setContent(long cost, @Nullable Throwable t) {
            this.cost = cost;
            this.throwable = t;
            return this;
        }

        public String toReportType() {
            String type = "unknown";
            // Non-realtime events map to "unknown"; among realtime events, only the three success
            // constants get a type.
            if (!isRealtime) {
                return type;
            }
            switch (this) {
                case DOWNLOAD_SUCCESS:
                    type = "androidHotfixDownload";
                    break;
                case LOAD_SUCCESS:
                    type = "androidHotfixApply";
                    break;
                case ROLLBACK_SUCCESS:
                    type = "androidHotfixRollback";
                    break;
            }
            return type;
        }
    }
}
