// Stand-in for the Facebook SDK's GraphRequest, which can't be had here:
// answers a "me" request from the token's profile with the fields asked for.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) { this.parameters = parameters; }

    /**
     * Unlike the Facebook SDK, which queries the Graph API online, this stub copies the asked
     * fields from the token's profile and never reports an error.
     */
    public void executeAsync() {
        JSONObject json = new JSONObject();
        for (String f : parameters.getString("fields", "").split(",")) {
            String v = token.profile.getString(f.trim());
            try {
                if (v != null) json.put(f.trim(), v);
            } catch (JSONException e) { throw new IllegalStateException(e); }
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(json, new GraphResponse(null)));
    }
}
