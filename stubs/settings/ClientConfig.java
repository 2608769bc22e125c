// Stand-in for Google Play services: settings a client is built with (account name and scopes).
package settings;

import java.util.Collections;
import java.util.Set;

public final class ClientConfig {
    private final String accountName;
    private final Set<String> scopes;

    public ClientConfig(String accountName, Set<String> scopes) {
        this.accountName = accountName;
        this.scopes = scopes == null ? Collections.<String>emptySet() : Collections.unmodifiableSet(scopes);
    }

    public Set<String> getScopes() {
        return scopes;
    }
}
