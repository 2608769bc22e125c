// Stand-in for the page container's callback to the host page: lets the host refuse a prepared script container before it is reused.
package bowlcallback;

import com.kuaishou.render.engine.tk.MerchantTkContainer;

import java.util.Map;

public interface BowlCallback {

    /** Whether the prepared container for this bundle may serve the page; false has it dropped and built anew. */
    boolean shouldReuse(String bundleId, MerchantTkContainer container, Map<String, Object> extraParams);
}
