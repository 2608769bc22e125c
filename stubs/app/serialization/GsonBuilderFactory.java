// Gson setup helper of the app framework under the package name these modules import; same options as json.GsonBuilderFactory.
package app.serialization;

public class GsonBuilderFactory extends json.GsonBuilderFactory {
}
