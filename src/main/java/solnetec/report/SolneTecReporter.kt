package solnetec.report

/**
 * The detector's reporter under the name the app-side dependency hook gives it.
 */
typealias SolneTecReporter = WsdReporter
