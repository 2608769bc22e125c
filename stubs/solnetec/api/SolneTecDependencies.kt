// Stand-in for the white-screen detector SDK's dependency hook: what the app hands the detector; the optional parts default to the SDK's own.
package solnetec.api

import solnetec.report.BackgroundColorResolver
import solnetec.report.SolneTecLogger
import solnetec.report.SolneTecReporter
import solnetec.report.ViewNameProvider

interface SolneTecDependencies {
    fun getReporter(): SolneTecReporter

    fun isProductionChannel(): Boolean

    fun getLogger(): SolneTecLogger

    fun getDetectorConfig(): BackgroundColorResolver = BackgroundColorResolver()

    fun getBlacklistConfig(): ViewNameSource = ViewNameProvider()

    fun getSceneChecker(): SceneChecker = object : SceneChecker {}

    fun getThermalPolicy(): ThermalGuard

    fun getDefaultProvider(): DefaultProvider
}
