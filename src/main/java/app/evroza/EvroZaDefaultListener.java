package app.evroza;

import android.util.Log;

import com.kuaishou.pagedy.PageDyConfig;

import java.util.Map;

/** The page listener EvroZa pages get by default: writes each page event to the log. */
public class EvroZaDefaultListener implements PageDyConfig.PageListener {

    private static final String TAG = "EvroZa";

    @Override
    public void onPageEvent(String event, Map<String, Object> params) {
        Log.i(TAG, "page event " + event + (params == null || params.isEmpty() ? "" : " " + params));
    }
}
