/*
 * Keeps a debug WebSocket link between the app's bridge sessions and a trace tool at the
 * configured host on port 8484, and lets that tool start and stop JS tracing per session and
 * collect the resulting trace files. Sessions are registered per bundle in a nested map: the first
 * registration opens the socket, later ones resend the session list, and removing the last one
 * closes it. A "performance.stop" command stops tracing, announces a file count over the socket,
 * then uploads the files by HTTP POST strictly one after another, each upload started from the
 * previous response. Unexpected closes or failures schedule a reconnect on the main looper after
 * 30 seconds unless disconnect was called. Each operation and listener callback returns early when
 * Flags.enabled is false, and getInstance then creates no instance.
 */
package com.zalnedex.core.debug.jstrace;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalnedex.core.bridge.TKBridgeSession;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONObject;

import au0.Flags;
import sv0.Logger;
import yu0.MonitorConfig;

/**
 * One instance holds all connection state in plain fields; sessionsByBundle and pendingFiles are
 * each used as their own lock.
 */
public class TKJSTraceManager {
    // 正常的关闭码
    public static final int NORMAL_CLOSE_CODE = 1000;
    // Reconnection Time, Unit: Milliseconds
    public static final int RECONNECT_DELAY_MS = 30 * 1000;
    public static final String TAG = "TKJSTraceManager";


    // Each Bundle's Session
    public final Map<String, Map<String, TKBridgeSession>> sessionsByBundle = new HashMap<>();

    // Global Unique Instance
    public static volatile TKJSTraceManager instance;

    /* socket client */
    public WebSocket webSocket;
    /**
     * Replaced on every connect, so later uploads in sendTraceFile go through the client built by
     * the most recent connect.
     */
    public OkHttpClient httpClient;
    public TraceSocketListener socketListener;
    /**
     * Created once as a method reference to connect so the same Runnable object can be passed to
     * removeCallbacks; a new lambda on each call would not match reconnects posted earlier.
     */
    public Runnable reconnectTask;
    /**
     * Bound to the main looper, so scheduled reconnects run connect on the main thread; it is
     * created in connect, before any socket and therefore before any listener callback that uses
     * it.
     */
    public Handler handler;

    /* param info */
    public ArrayList<File> pendingFiles = new ArrayList<>();
    /**
     * Set by onOpen and cleared by onClosed and onFailure.
     */
    public boolean connected;
    /**
     * Set when a socket is opened and cleared by the same callbacks, so connect ignores calls
     * while an attempt is in flight.
     */
    public boolean connecting;
    /**
     * Set by disconnect and reset by connect; while true, a close or failure schedules no
     * reconnect.
     */
    public boolean closedByUser;

    /**
     * Built once in sendNextTraceFile and reused for every upload, so each response can start the
     * next one.
     */
    public Callback uploadCallback;

    /**
     * Double-checked creation on the volatile field; while Flags.enabled is false and nothing was
     * created yet, this returns null.
     */
    public static TKJSTraceManager getInstance() {
        if (Flags.enabled && instance == null) {
            synchronized (TKJSTraceManager.class) {
                if(instance == null) {
                    instance = new TKJSTraceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Add Session
     * @param bundleId Bundle Id
     * @param sessionId Session Id
     * @param session Session
     */
    public void addSession(@NonNull String bundleId, @NonNull String sessionId, @NonNull TKBridgeSession session) {
        // With either gate off the session is not recorded at all.
        if (!Flags.enabled) {
            return;
        }
        if (!MonitorConfig.getInstance().isEnabled()) {
            return;
        }
        synchronized (sessionsByBundle) {
            Map<String, TKBridgeSession> bundleSessionsMap = sessionsByBundle.get(bundleId);
            if(bundleSessionsMap == null) {
                bundleSessionsMap = new HashMap<>();
                sessionsByBundle.put(bundleId, bundleSessionsMap);
            }
            // A repeated sessionId under the same bundle replaces the earlier session.
            bundleSessionsMap.put(sessionId, session);
        }
        // If not yet connected, connect is tried (it returns at once if an attempt is running);
        // the new session then reaches the tool through onOpen. Otherwise the full session list is
        // resent now.
        if(!connected) {
            connect();
        } else {
            sendDeviceInfo();
        }
    }

    public void connect() {
        if (!Flags.enabled) {
            return;
        }
        Logger.log("Engine", TAG, "connect");
        if(connected || connecting) {
            return;
        }
        // Generate a connection request
        Request request = buildRequest();
        if (request == null) {
            return;
        }
        // Reset so a close of the new socket triggers reconnects again after an earlier
        // disconnect.
        closedByUser = false;
        connecting = true;
        // Http Client
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().retryOnConnectionFailure(true);
            httpClient = builder.connectTimeout(2000, TimeUnit.MILLISECONDS).readTimeout(0, TimeUnit.MILLISECONDS).build();
        }
        // Socket Listener
        if (socketListener == null) {
            socketListener = new TraceSocketListener();
        }
        // Socket Disconnect Reconnect Task
        if (reconnectTask == null) {
            reconnectTask = this::connect;
        }
        // To handle reconnection scheduling, you need a Handler
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        } else {
            // Drops a pending reconnect, since this call either is that reconnect or supersedes
            // it.
            handler.removeCallbacks(reconnectTask);
        }
        // Off Old Conn
        if (webSocket != null) {
            // cancel drops the old socket at once, without a closing handshake.
            webSocket.cancel();
            webSocket = null;
        }
        // Cancel All Request
        httpClient.dispatcher().cancelAll();
        // Refresh the Http Client
        OkHttpClient.Builder builder = new OkHttpClient.Builder().retryOnConnectionFailure(true);
        // The socket is opened on this newly built client: 2 s connect timeout, and a read timeout
        // of 0, which disables it so an idle socket is not timed out.
        httpClient = builder.connectTimeout(2000, TimeUnit.MILLISECONDS).readTimeout(0, TimeUnit.MILLISECONDS).build();
        // Open the connection
        webSocket = httpClient.newWebSocket(request, socketListener);
    }

    public void disconnect() {
        if (!Flags.enabled) {
            return;
        }
        Logger.log("Engine", TAG, "disconnect");
        // Set before closing so the coming onClosed or onFailure does not schedule a reconnect.
        closedByUser = true;
        if(webSocket != null){
            // close returns false when the socket is already closing or cannot queue the close
            // frame; cancel then forces teardown.
            if (!webSocket.close(NORMAL_CLOSE_CODE, "\u7528\u6237\u4e3b\u52a8\u5173\u95ed")) {
                webSocket.cancel();
            }
            webSocket =null;
        }
        if(httpClient != null){
            // Cancel All Request
            httpClient.dispatcher().cancelAll();
        }
        // Both exist only after connect has run, hence the null checks.
        if(handler != null && reconnectTask !=null){
            handler.removeCallbacks(reconnectTask);
        }
    }

    public final Request buildRequest() {
        if (!Flags.enabled) {
            return null;
        }
        MonitorConfig httpTraceConfig = MonitorConfig.getInstance();
        String host = httpTraceConfig.getHost();
        // A null return is how connect learns that no connection should be made.
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        // 连接调试工具
        String url = "http://" + host + ":8484";
        // OkHttp performs the WebSocket upgrade over this plain HTTP URL; the upload endpoint in
        // sendTraceFile reuses the same host and port.
        Logger.log("Engine", TAG, "getRequest: " + url);
        return new Request.Builder().url(url).build();
    }

    /**
     * 移除Session
     * @param bundleId Bundle ID
     * @param sessionId Session ID
     */
    public void removeSession(@NonNull String bundleId, @NonNull String sessionId) {
        if (!Flags.enabled) {
            return;
        }
        if (!MonitorConfig.getInstance().isEnabled()) {
            return;
        }
        // disconnect runs while this lock is held; it does not touch sessionsByBundle itself.
        synchronized (sessionsByBundle) {
            Map<String, TKBridgeSession> bundleSessionMap = sessionsByBundle.get(bundleId);
            if(bundleSessionMap == null){
                return;
            }
            bundleSessionMap.remove(sessionId);
            // Empty bundle entries are removed so that sessionsByBundle.isEmpty means no live
            // session remains, which is what closes the socket.
            if(bundleSessionMap.isEmpty()){
                sessionsByBundle.remove(bundleId);
                if(sessionsByBundle.isEmpty()){
                    disconnect();
                }
            }
        }
    }

    public class TraceSocketListener extends WebSocketListener {

        /**
         * Runs on an OkHttp thread: marks the link up, cancels any queued reconnect and announces
         * the current sessions.
         */
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            if (!Flags.enabled) {
                return;
            }
            super.onOpen(webSocket, response);
            Logger.log("Engine", TAG, "onOpen");
            connected = true;
            connecting = false;
            handler.removeCallbacks(reconnectTask);
            sendDeviceInfo();
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (!Flags.enabled) {
                return;
            }
            super.onMessage(webSocket, text);
            Logger.log("Engine", TAG, "onMessage: " + text);
            JSONObject message;
            try {
                // Malformed JSON throws and is caught below; a message without "method" yields ""
                // and falls to default.
                message = new JSONObject(text);
                String method = message.optString("method");
                switch (method) {
                    // 获取设备信息
                    case "device.info":
                        sendDeviceInfo();
                        break;
                    // 启动录制
                    case "performance.start":
                    // 停止录制
                    case "performance.stop":
                        // Start and stop share one lookup of the target session by bundleId and
                        // sessionId from params.
                        JSONObject params = message.optJSONObject("params");
                        String bundleId = params.optString("bundleId");
                        String sessionId = params.optString("sessionId");
                        TKBridgeSession session;
                        synchronized (sessionsByBundle) {
                            Map<String, TKBridgeSession> bundleSession = sessionsByBundle.get(bundleId);
                            if(bundleSession == null){
                                // Returns from onMessage itself, releasing the lock; commands for
                                // an unknown bundle are ignored.
                                return;
                            }
                            session = bundleSession.get(sessionId);
                        }
                        // The lookup runs under the lock, the tracing calls outside it; unknown or
                        // destroyed sessions are ignored.
                        if(session != null && !session.isDestroyed()){
                            String traceFilePath = session.getTracePath();
                            try {
                                switch (method) {
                                    case "performance.start":
                                        // initTracing receives the session's trace path before
                                        // tracing starts; on stop, sendFiles reads that same path
                                        // as a directory of trace files.
                                        session.getJSContext().initTracing(traceFilePath);
                                        session.getJSContext().startTracing();
                                        break;
                                    case "performance.stop":
                                        session.getJSContext().stopTracing();
                                        sendFiles(traceFilePath);
                                        break;
                                    default:
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            if (!Flags.enabled) {
                return;
            }
            super.onClosed(webSocket, code, reason);
            Logger.log("Engine", TAG, "onClosed: " + code + ", " + reason);
            // onClosed and onFailure do the same bookkeeping: clear both flags, remove any queued
            // reconnect so at most one is pending, then retry connect after 30,000 ms unless
            // disconnect was called.
            connected = false;
            connecting = false;
            handler.removeCallbacks(reconnectTask);
            if(!closedByUser){
                handler.postDelayed(reconnectTask, RECONNECT_DELAY_MS);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            if (!Flags.enabled) {
                return;
            }
            super.onFailure(webSocket, t, response);
            Logger.log("Engine", TAG, "onFailure: " + t);
            connected = false;
            connecting = false;
            handler.removeCallbacks(reconnectTask);
            if(!closedByUser){
                handler.postDelayed(reconnectTask, RECONNECT_DELAY_MS);
            }
        }
    }

    /**
     * Sending Connection Information
     */
    public final void sendDeviceInfo() {
        // Both gates are checked on every send, so this is a no-op before onOpen or with
        // monitoring off.
        if (!Flags.enabled) {
            return;
        }
        if(!connected || !MonitorConfig.getInstance().isEnabled()){
            return;
        }
        try {
            JSONObject message = new JSONObject();
            message.put("method", "device.info");
            JSONObject data = new JSONObject();
            message.put("data", data);
            data.put("framework", "tk");
            data.put("platform", "Android");
            data.put("deviceName", Build.MANUFACTURER);
            synchronized (sessionsByBundle) {
                // With no sessions the "container" key is left out. Example: bundle "a" with
                // sessions "s1" and "s2" gives container
                // [{"bundleId":"a","sessionId":"s1"},{"bundleId":"a","sessionId":"s2"}], ordered
                // by HashMap iteration.
                if(sessionsByBundle.size() > 0){
                    JSONArray container = new JSONArray();
                    Iterator<String> iterator = sessionsByBundle.keySet().iterator();
                    while (iterator.hasNext()) {
                        String bundleId = iterator.next();
                        Map <String, TKBridgeSession> bundleSessionMap = sessionsByBundle.get(bundleId);
                        Iterator<String> sessionsIterator = bundleSessionMap.keySet().iterator();
                        while (sessionsIterator.hasNext()) {
                            String sessionId = sessionsIterator.next();
                            JSONObject section = new JSONObject();
                            section.put("bundleId", bundleId);
                            section.put("sessionId", sessionId);
                            container.put(section);
                        }
                    }
                    data.put("container", container);
                }
            }
            Logger.log("Engine", TAG, "sendDeviceInfo: " + message);
            // Sent after the lock is released; the message is built completely first.
            webSocket.send(message.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 作业录制完成 发送文件
     * @param filePath Directory holding the trace files
     */
    public final void sendFiles(@NonNull String filePath) {
        if (!Flags.enabled) {
            return;
        }
        if(!connected || !MonitorConfig.getInstance().isEnabled()){
            return;
        }
        try {
            Logger.log("Engine", TAG, "sendFiles: " + filePath);
            JSONObject message = new JSONObject();
            message.put("method", "performance.stop");
            JSONObject data = new JSONObject();
            message.put("data", data);
            File fileDict = new File(filePath);
            synchronized (pendingFiles) {
                // Clearing drops files left over from a previous run, so only this directory's
                // files are queued.
                pendingFiles.clear();
                if (fileDict.exists() && fileDict.isDirectory()) {
                    String[] files = fileDict.list();
                    List<String> filesList = Arrays.asList(files);
                    // Sorting by name fixes the upload order lexicographically, for example
                    // "trace_10" before "trace_2".
                    Collections.sort(filesList);
                    for (String s : filesList) {
                        // 构建文件路径
                        File traceFile = new File(fileDict, s);
                        // 文件太小，跳过
                        if (traceFile.length() < 1024 * 3) {
                            continue;
                        }
                        pendingFiles.add(traceFile);
                    }
                }
                // fileCount equals the number of files queued for upload, so the tool knows how
                // many uploads to expect.
                data.put("fileCount", pendingFiles.size());
            }
            Logger.log("Engine", TAG, "sendFiles: " + message);
            // The announcement goes out before the first upload starts.
            webSocket.send(message.toString());
            // 逐一发送文件
            sendNextTraceFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送单个文件
     * @param file  File
     * @param callback Callback
     */
    public final void sendTraceFile(@NonNull File file, @NonNull Callback callback) {
        if (!Flags.enabled) {
            return;
        }
        if(!connected || !MonitorConfig.getInstance().isEnabled()){
            return;
        }
        try {
            Logger.log("Engine", TAG, "sendTraceFile: " + file.getName());
            MultipartBody.Builder builder = new MultipartBody.Builder();
            // The same media type labels both the multipart body and the file part.
            MediaType mediaType = MediaType.parse("multipart/form-data");
            builder.setType(mediaType);
            // 添加文件
            builder.addFormDataPart("file", file.getName(), RequestBody.create(mediaType, file));
            // 构建最终的RequestBody
            MultipartBody requestBody = builder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("http://" + MonitorConfig.getInstance().getHost() + ":8484/api/upload").header("Content-Type", "multipart/form-data").post(requestBody);
            // 构建请求
            Request request = requestBuilder.build();
            // 调用接口
            httpClient.newCall(request).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送文件
     */
    public final void sendNextTraceFile() {
        if (!Flags.enabled) {
            return;
        }
        if(!connected || !MonitorConfig.getInstance().isEnabled()){
            return;
        }
        // An empty queue means the directory had no file of at least 3072 bytes, so nothing is
        // uploaded.
        if(pendingFiles.isEmpty()){
            return;
        }
        try {
            if (uploadCallback == null) {
                uploadCallback = new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed upload only logs; the chain stops there and the remaining files
                        // stay queued until the next sendFiles clears them.
                        Logger.log("Engine", TAG, "sendTraceFile onFailure: " + e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads and closes the body; any HTTP status counts as done and
                        // moves on to the next file.
                        Logger.log("Engine", TAG, "sendTraceFile onResponse: " + response.body().string());
                        // 上一份已经传送完毕
                        synchronized (pendingFiles) {
                            if (!pendingFiles.isEmpty()) {
                                // Taking the head keeps the sorted order; sendTraceFile only
                                // enqueues, so the lock is held briefly.
                                File nextFile = pendingFiles.remove(0);
                                // 发送下一份文件
                                sendTraceFile(nextFile, uploadCallback);
                            } else {
                                Logger.log("Engine", TAG, "sendTraceFiles: end");
                            }
                        }
                    }
                };
            }
            synchronized (pendingFiles) {
                if (!pendingFiles.isEmpty()) {
                    Logger.log("Engine", TAG, "sendTraceFile: begin");
                    // 发送第一份文件
                    sendTraceFile(pendingFiles.remove(0), uploadCallback);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
