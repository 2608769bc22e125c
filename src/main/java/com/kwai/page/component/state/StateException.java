/*
 * Unchecked exception for state errors, built from a message, a cause, or both.
 */
package com.kwai.page.component.state;

public class StateException extends RuntimeException {

  public StateException(String message) {
    super(message);
  }

  public StateException(String message, Throwable e) {
    super(message, e);
  }

  public StateException(Throwable cause) {
    super(cause);
  }
}
