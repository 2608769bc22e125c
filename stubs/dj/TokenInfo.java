// Stand-in for the upload SDK's upload token: the token and the servers to upload to.
package dj;

import java.util.List;

public class TokenInfo {
    public String token;
    public List<Endpoint> endpoints;

    public static class Endpoint {
        public final String host;
        public final int port;
        public final String protocol;

        public Endpoint(String host, int port, String protocol) {
            this.host = host;
            this.port = port;
            this.protocol = protocol;
        }
    }
}
