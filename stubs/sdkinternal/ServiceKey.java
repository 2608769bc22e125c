// Outside code (ML Kit's SDK internals): the per-app settings component telemetry loggers are keyed by.
package sdkinternal;

public class ServiceKey {
}
