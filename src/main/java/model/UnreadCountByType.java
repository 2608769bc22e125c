package model;

import java.util.HashMap;
import java.util.Map;

/** Unread message counts, in total and per conversation type. */
public class UnreadCountByType {
    public int totalCount;
    public final Map<Integer, Integer> countByType = new HashMap<>();

    public UnreadCountByType() {
    }
}
