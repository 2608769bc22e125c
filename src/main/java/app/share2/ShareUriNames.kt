package app.share2

import android.net.Uri
import java.io.File

/** The content URI of this file for a system share of the given content type. */
fun File.toShareUri(shareContentType: String): Uri = toSystemShareUri(shareContentType)
