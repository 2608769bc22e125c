// Image pipeline metrics (outside code, under the name the app imports it by): the stage results of one image request.
package imagemetrics;

import com.velbeno.image.metrics.Procedure;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The stage results of one image request, keyed by the name of the producer that ran the stage
 * ("NetworkFetchProducer", "DecodeProducer", ...). Producer callbacks come on pipeline threads,
 * hence the concurrent map.
 */
public class ProcedureMetrics extends ConcurrentHashMap<String, Procedure> {
}
