// Dynamic-UI engine's metrics data provider (outside code): a host-side collector that takes the place of the engine's own recording; while one is set, recording is off.
package records;

/** A host collector of page metrics. */
public interface DataProvider {
}
