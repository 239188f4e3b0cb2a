package cn.galtator.cloudphone.helper.report

object RtcSessionDiagnostics {

    /**
     * Signature matches RtcReportSession's recordTelemetry parameter.
     */
    @Synchronized
    fun record(event: REvent) {
        // Intentionally a no-op: events are not retained.
    }
}
