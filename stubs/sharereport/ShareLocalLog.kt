// Share kit's local-log entry point: writes one share node to the local share log.
package sharereport

import share.report.KsShareLocalLogKeyInfo
import share3.ShareConfiguration

fun reportShareLocalLog(info: KsShareLocalLogKeyInfo, configuration: ShareConfiguration) =
    share.report.reportShareLocalLog(info, configuration)
