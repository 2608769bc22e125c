/*
 * Plain entity for one log record: a Long id, a byte payload, and boxed timestamp, type and status
 * fields, each with a getter and setter and no checks.
 */
package logdao;

public class LogRecord2 {

  public Long id;
  /**
   * Stored and returned as the same array reference, so changes made through either side show in
   * the other.
   */
  public byte[] data;
  public Long timestamp;
  public Integer type;
  public Integer status;

  public LogRecord2() {
  }

  public LogRecord2(Long id) {
    this.id = id;
  }

  /**
   * All-fields constructor; any argument may be null.
   */
  public LogRecord2(Long id, byte[] data, Long timestamp, Integer type, Integer status) {
    this.id = id;
    this.data = data;
    this.timestamp = timestamp;
    this.type = type;
    this.status = status;
  }

  public void setType(Integer type) {
    this.type = type;
  }

  public void setTimestamp(Long timestamp) {
    this.timestamp = timestamp;
  }

  public void setData(byte[] data) {
    this.data = data;
  }

  public byte[] getData() {
    return this.data;
  }

  public Long getTimestamp() {
    return this.timestamp;
  }

  public void setStatus(Integer status) {
    this.status = status;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public Long getId() {
    return this.id;
  }

  public Integer getType() {
    return this.type;
  }

  public Integer getStatus() {
    return this.status;
  }

}
