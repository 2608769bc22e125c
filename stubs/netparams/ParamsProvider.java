// Stand-in for the network library's parameter source: the common parameters added to each request.
package netparams;

import java.util.Map;

public interface ParamsProvider {
    Map<String, String> getParams();
}
