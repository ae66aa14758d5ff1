// Stand-in for the Facebook SDK's LoginManager, which can't be had here: sign-in goes through an
// intent (ACTION_LOGIN) whose answerer supplies the profile (id, name, email, picture) as extras.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import java.util.Collection;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.standin.LOGIN";
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;
    private AccessToken currentToken;

    public static LoginManager getInstance() { return INSTANCE; }

    public void registerCallback(FacebookCallback<LoginResult> callback) { this.callback = callback; }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // Unlike the Facebook SDK, which asks the user to grant these permissions, this stub
        // ignores them.
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) return false;
        if (callback == null) return true;
        Bundle extras = data == null ? null : data.getExtras();
        if (resultCode == Activity.RESULT_OK && extras != null && extras.containsKey("id")) {
            currentToken = new AccessToken(extras);
            callback.onSuccess(new LoginResult(currentToken));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("sign-in failed"));
        }
        return true;
    }

    public void logOut() { currentToken = null; }
}
