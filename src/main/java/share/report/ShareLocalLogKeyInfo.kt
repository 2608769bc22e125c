package share.report

/** The local share-log key under the name the share listeners use. */
typealias ShareLocalLogKeyInfo = KsShareLocalLogKeyInfo
