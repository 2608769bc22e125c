package com.kwai.kds.patcher.delta

/** What a file delta of a bundle patch does to the old file tree. */
enum class DeltaType {
    /** A new file, copied from the patch. */
    ADD,

    /** The old file is removed. */
    DELETE,

    /** The old file is rebuilt from a binary diff. */
    UPDATE,

    /** The old file moves to a new name. */
    RENAME
}
