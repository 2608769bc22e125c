package com.kwai.imsdk;

import java.util.ArrayList;
import java.util.List;

/** Group search result: the ids of the matching groups. */
public class KwaiGroupSearchResponse {
    public final List<String> groupIds = new ArrayList<>();
}
