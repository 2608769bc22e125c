// Live long-connection SDK (outside code): one candidate server of a "horse race", the race in which the connector tries several servers and keeps the fastest. The app's code only passes the list on.
package com.kuaishou.android.live.model;

public class Horse {
}
