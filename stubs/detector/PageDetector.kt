// Stand-in for the white-screen detector SDK's page detector hook under this name: the app's dependency hook, which a detector reads as its init params.
package detector

typealias PageDetector = solnetec.api.SolneTecDependencies
