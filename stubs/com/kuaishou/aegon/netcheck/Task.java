// Stand-in for the network stack's network-check task: what one diagnosis run is asked to check. The app's code only passes it on.
package com.kuaishou.aegon.netcheck;

public class Task {
}
