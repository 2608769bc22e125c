// App-upgrade SDK (outside code): told the outcome of an upgrade check.
package com.velbeno.upgrade;

public interface CheckUpgradeResultListener {
}
