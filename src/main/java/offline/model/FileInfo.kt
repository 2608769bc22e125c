package offline.model

/** One file of an offline web package: the URL it serves, its path in the package and how to answer with it. */
data class FileInfo(
    val url: String = "",
    val filePath: String = "",
    val mimeType: String? = null,
    val md5: String? = null,
    val headers: Map<String, String> = emptyMap(),
)
