// Stand-in for the outside RTC engine's creation settings: the context and the app id it runs for.
package com.ss.bytertc.engine.data;

import android.content.Context;

public class EngineConfig {
    public Context context;
    public String appID;
}
