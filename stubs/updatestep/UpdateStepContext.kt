// Bundle-update SDK (outside code): its step context under the package the update steps import
// (update.UpdateStepContext).
package updatestep

typealias UpdateStepContext = update.UpdateStepContext
