// Stand-in for Google Play services' GoogleSignInResult, which can't be had here: sign-in goes
// through an intent (ACTION_SIGN_IN) whose answerer supplies the account as extras.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class GoogleSignInResult {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.standin.SIGN_IN";

    private final GoogleSignInAccount account;
    private final String status;

    private GoogleSignInResult(GoogleSignInAccount account, String status) {
        this.account = account;
        this.status = status;
    }

    public static Intent getSignInIntent() { return new Intent(ACTION_SIGN_IN); }

    public static GoogleSignInResult fromActivityResult(int resultCode, Intent data) {
        Bundle extras = data == null ? null : data.getExtras();
        if (resultCode == Activity.RESULT_OK && extras != null && extras.containsKey("id")) {
            return new GoogleSignInResult(new GoogleSignInAccount(extras), "SUCCESS");
        }
        return new GoogleSignInResult(null,
                resultCode == Activity.RESULT_CANCELED ? "SIGN_IN_CANCELLED" : "SIGN_IN_FAILED");
    }

    public boolean isSuccess() { return account != null; }
    public GoogleSignInAccount getSignInAccount() { return account; }
    /**
     * This stub returns a plain string, unlike Play services, which returns a Status object.
     */
    public String getStatus() { return status; }
}
