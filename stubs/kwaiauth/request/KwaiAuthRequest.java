// Stand-in for the sign-in SDK's authorization request: what the app asks the authorizing app for (scopes, response type, state, way).
package kwaiauth.request;

public class KwaiAuthRequest {

    private final String state;
    private final String responseType;
    private final int authWay;
    private final String[] scope;

    private KwaiAuthRequest(Builder builder) {
        this.state = builder.state;
        this.responseType = builder.responseType;
        this.authWay = builder.authWay;
        this.scope = builder.scope;
    }

    public String getState() {
        return state;
    }

    public String getResponseType() {
        return responseType;
    }

    public String[] getScope() {
        return scope;
    }

    public static class Builder {
        private String state;
        private String responseType;
        private int authWay;
        private String[] scope = new String[0];

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setResponseType(String responseType) {
            this.responseType = responseType;
            return this;
        }

        public Builder setAuthWay(int authWay) {
            this.authWay = authWay;
            return this;
        }

        public Builder setScope(String[] scope) {
            this.scope = scope == null ? new String[0] : scope;
            return this;
        }

        public KwaiAuthRequest build() {
            return new KwaiAuthRequest(this);
        }
    }
}
