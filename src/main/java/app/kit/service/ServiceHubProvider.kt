/*
 * Exposes a single ServiceHub to code that needs the shared services.
 */
package app.kit.service

interface ServiceHubProvider {

  fun getServiceHub(): ServiceHub
}
