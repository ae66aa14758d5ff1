// Stand-in for the Facebook SDK's AccessToken, which can't be had here: holds the signed-in profile.
package com.facebook;

import android.os.Bundle;

public class AccessToken {
    final Bundle profile;

    public AccessToken(Bundle profile) { this.profile = profile; }
}
