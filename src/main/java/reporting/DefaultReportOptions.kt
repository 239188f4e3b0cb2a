package reporting

import analysis.ReportOptions
import android.content.Context
import codec.JsonCodec

/**
 * Report options of an app: its id and the encoder; the package name is the default common
 * parameter until a ParamsProvider is set.
 */
class DefaultReportOptions(context: Context, appId: String, codec: JsonCodec) : ReportOptions(appId) {
    init {
        serializer = codec
        val packageName = context.packageName
        paramsProvider = analysis.ParamsProvider { mapOf("package" to packageName) }
    }
}
