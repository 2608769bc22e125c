/*
 * Contract for link handlers: resolve returns true when the handler acted on the value.
 */
package merchant.link;

public interface LinkResolver {
  boolean resolve(boolean isFromScan, String value);
}
