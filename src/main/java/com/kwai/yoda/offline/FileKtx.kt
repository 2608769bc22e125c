package com.kwai.yoda.offline

import java.io.File

/** True when the file is there; a null file counts as missing. */
fun File?.ktxIsExists(): Boolean = this != null && exists()
