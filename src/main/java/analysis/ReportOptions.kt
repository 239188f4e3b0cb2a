package analysis

import codec.JsonCodec
import reporting.LogPrinter

/**
 * Settings of one [ReportAnalysis]: who reports (appId), where events go, how they are encoded,
 * the common parameters and the log output.
 */
open class ReportOptions(val appId: String) {
    /** Where events go in release mode; null keeps them local (logged only). */
    var url: String? = null

    /** Where events go in debug mode. */
    var debugUrl: String? = null

    var paramsProvider: ParamsProvider? = null

    var serializer: JsonCodec = JsonCodec()

    var logger: LogPrinter? = null
}
