// Stand-in for the native QR engine's delivery task: queues a decode result and tells the listener.
package com.kwai.sdk.kbar.qrdetection;

import app.qrcode2.QrDetector;

import java.util.LinkedList;

public class b_2 implements Runnable {
    private final a_2 result;
    private final boolean enabled;
    private final QrDetector.DetectListener listener;
    private final LinkedList<a_2> pending;

    public b_2(DecodeRet[] results, byte[] image, int width, int height, int[] rect, boolean enabled,
            QrDetector.DetectListener listener, LinkedList<a_2> pending) {
        this.result = new a_2(results, image, width, height, rect);
        this.enabled = enabled;
        this.listener = listener;
        this.pending = pending;
    }

    @Override
    public void run() {
        if (!enabled || listener == null) {
            return;
        }
        if (pending != null) {
            synchronized (pending) {
                pending.add(result);
            }
        }
        listener.onDetected(result);
    }
}
