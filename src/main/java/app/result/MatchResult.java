package app.result;

import androidx.annotation.Nullable;

import app.link.LinkPageRequest;

/** The outcome of matching a link page request: the page the request was made for. */
public class MatchResult {
    @Nullable
    public final String pageName;

    public MatchResult(@Nullable String pageName) {
        this.pageName = pageName;
    }

    public static MatchResult fromResponse(LinkPageRequest request) {
        return new MatchResult(request == null ? null : request.getPageName());
    }

    /**
     * The matched items: by resource type, then by resource code. Filled by the matcher; empty
     * when nothing matched.
     */
    public java.util.Map<Integer, java.util.Map<String, java.util.List<com.kuaishou.bowl.data.center.data.IConditionItem>>> conditions =
            new java.util.HashMap<>();
}
