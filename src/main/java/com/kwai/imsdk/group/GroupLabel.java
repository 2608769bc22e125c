/*
 * Holds one label id and gives labels value equality by that id, with hashCode kept in step so
 * labels can serve as hash set members and map keys.
 */
package com.kwai.imsdk.group;

import java.io.Serializable;

/** A label a group carries, by its id. */
public class GroupLabel implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mId;

    public GroupLabel(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GroupLabel)) {
            return false;
        }
        String other = ((GroupLabel) o).mId;
        // A null id matches only another null id, and the comparison never throws.
        return mId == null ? other == null : mId.equals(other);
    }

    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }
}
