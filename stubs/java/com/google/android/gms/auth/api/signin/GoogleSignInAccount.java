// Stand-in for Google Play services' GoogleSignInAccount, which can't be had here:
// built from the extras given by whoever answers the sign-in intent.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Bundle;

public class GoogleSignInAccount {
    private final String id, familyName, email;
    private final Uri photoUrl;

    public GoogleSignInAccount(Bundle extras) {
        id = extras.getString("id");
        familyName = extras.getString("familyName");
        email = extras.getString("email");
        String photo = extras.getString("photoUrl");
        photoUrl = photo == null ? null : Uri.parse(photo);
    }

    public String getId() { return id; }
    public String getFamilyName() { return familyName; }
    public String getEmail() { return email; }
    public Uri getPhotoUrl() { return photoUrl; }
}
