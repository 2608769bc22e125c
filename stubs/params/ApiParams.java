// Network middleware (outside code): the common parameters of the app's API requests.
package params;

public class ApiParams extends ParamsProcessor {
}
