/*
 * An immutable record of a token string with its int version and long timestamp, all set once by
 * the constructor.
 */
package app.token;

public class TokenRecord {
  public final String token;
  public final int version;
  public final long timestamp;

  public TokenRecord(String token, int version, long timestamp) {
    this.token = token;
    this.version = version;
    this.timestamp = timestamp;
  }
}
