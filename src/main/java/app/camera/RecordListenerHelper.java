/*
 * Static register hook for an IRecordActionListener; the call returns right away.
 */
package app.camera;

import com.kuaishou.merchant.camera.fragment.IRecordActionListener;

public final class RecordListenerHelper {

    public static void register(IRecordActionListener listener) {

    }
}
