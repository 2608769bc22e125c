/*
 * Subclass of AbstractBuilderBase that starts from the NetworkConfigB default instance; the tag is
 * never read.
 */
package ocr.proto;

import java.util.Objects;

public final class ResultHolder extends AbstractBuilderBase {
  public ResultHolder(ResultTag tag) {
    super(NetworkConfigB.defaultInstance());
  }

  public ResultHolder() {
    super(Objects.requireNonNull(null)); // always throws NullPointerException
  }
}
