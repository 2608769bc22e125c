/*
 * Contract that builds a String key from a list and reports a prefix.
 */
package live.watch;

import java.util.List;

public interface KeyBuilder {
    String buildKey(List<String> list);

    String getPrefix();
}
