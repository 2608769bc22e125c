// Stand-in for the white-screen detect config name: the app's own config model under this name.
package it

typealias SolneTecDetectConfig = solnetec.SolneTecDetectConfig
