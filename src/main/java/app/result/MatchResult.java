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
}
