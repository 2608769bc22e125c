/*
 * Immutable record of one mount entry. The constructor turns a comma-separated flag text into an
 * ordered, read-only set without repeats; the other members are plain getters and a readable
 * toString.
 */
package com.pingan.pabrlib.root;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * One mounted file system: its device, mount point, type and mount flags (e.g. "ro", "rw").
 */
public class Mount {
    public final File device;
    public final File mountPoint;
    public final String type;
    public final Set<String> flags;

    public Mount(File device, File mountPoint, String type, String flagsText) {
        this.device = device;
        this.mountPoint = mountPoint;
        this.type = type;
        Set<String> set = new LinkedHashSet<>();
        if (flagsText != null) {
            // Empty pieces are dropped, and the LinkedHashSet keeps the order of first appearance
            // without repeats. For example "ro,,nosuid,ro" gives [ro, nosuid], and null or ""
            // gives an empty set.
            for (String flag : flagsText.split(",")) {
                if (!flag.isEmpty()) {
                    set.add(flag);
                }
            }
        }
        // The set is local, so this read-only view is the only reference to it and callers cannot
        // change flags.
        this.flags = Collections.unmodifiableSet(set);
    }

    public File getDevice() {
        return device;
    }

    public String getType() {
        return type;
    }

    public Set<String> getFlags() {
        return flags;
    }

    @Override
    public String toString() {
        return device + " on " + mountPoint + " type " + type + " " + flags;
    }
}
