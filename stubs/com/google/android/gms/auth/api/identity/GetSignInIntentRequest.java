// Stand-in for Google Identity Services' GetSignInIntentRequest.
package com.google.android.gms.auth.api.identity;

public final class GetSignInIntentRequest {
    private final String serverClientId;

    GetSignInIntentRequest(String serverClientId) {
        this.serverClientId = serverClientId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String serverClientId;

        public Builder setServerClientId(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GetSignInIntentRequest build() {
            return new GetSignInIntentRequest(serverClientId);
        }
    }
}
