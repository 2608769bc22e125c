// Outside code (the network library's cost sink): receives API cost records and log lines.
package apicost

interface ApiCostLogger {
    fun report(detail: ApiCostDetail)

    fun log(message: String, throwable: Throwable?)
}
