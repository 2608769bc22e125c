/*
 * Holds the state for sending colour, light and timing data for a face-detection presenter. The
 * constructor supplies the presenter, the HTTP clients, a file and an upload limit. Per-upload
 * fields hold the key, duration, two timestamp arrays and the pending OkHttp Call. All send and
 * release methods are native, and withReportLog starts out true.
 */
package com.pingan.pabrlib.helper;

import com.pingan.pabrlib.http.clients.BaseClients;
import com.pingan.pabrlib.model.WeFile;
import com.pingan.pabrlib.presenter.BaseFaceDetectPresenter;

import okhttp3.Call;

public class GlareUploadHelper {
    public static final String TAG = GlareUploadHelper.class.getName();

    public BaseFaceDetectPresenter presenter;

    public WeFile weFile;
    public BaseClients clients;
    public Call call;
    public String url;
    public String key;
    public long duration;
    public long[] gts;
    public long[] fts;

    public int maxUploadCount;

    public boolean withReportLog = true;

    public GlareUploadHelper(BaseFaceDetectPresenter presenter, BaseClients clients,
                             WeFile weFile, int maxUploadCount) {
        this.presenter = presenter;
        this.clients = clients;
        this.maxUploadCount = maxUploadCount;
        this.weFile = weFile;
    }

    public native void sendColorDetectData(boolean bright, long duration);

    public native void send(String key, long duration, long[] fts, long[] gts);

    public native void send(String key, long duration, boolean withReportLog);

    /**
     * Takes the combined arguments of the other send overloads.
     */
    public native void send(String key, long duration, boolean withReportLog, long[] fts, long[] gts);

    public native void sendLightData(String key);

    public final native void send();

    public native void release();
}
