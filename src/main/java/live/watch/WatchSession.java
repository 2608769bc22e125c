/*
 * Contract for a session with active state, ids, token, refresh and release.
 */
package live.watch;

import java.util.List;

public interface WatchSession {
    void release();

    boolean matchesId(String str);

    List<Long> getIds();

    boolean isActive();

    String getToken() ;

    void refresh() ;
}
