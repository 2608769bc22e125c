// Live long-connection SDK (outside code): a "horse race", the attempt in which the connector tries
// several candidate servers and keeps the fastest. The app's code only passes it on.
package com.kuaishou.android.live.model;

public class Race {
}
