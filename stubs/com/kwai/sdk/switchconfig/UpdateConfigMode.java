// Stand-in for the switch-config SDK's update mode: whether an update replaces all keys or merges into them.
package com.kwai.sdk.switchconfig;

public enum UpdateConfigMode {
    /** Keys missing from the update are removed. */
    REPLACE_ALL,
    /** Only the keys in the update change. */
    MERGE
}
