package cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A collection of mutations to the underlying content metadata. */
public class ContentMetadataMutations {

  /**
   * Pending additions live in values and pending removals in removedKeys.
   */
  public final Map<String, Object> values = new HashMap<>();

  public final List<String> removedKeys = new ArrayList<>();
}
