/*
 * Stores whether a user is signed in, with their user id and email, in the private SESSION
 * preferences file, and reads the first two back.
 */
package br.com.norrorex.makaduevento.sbccv.Util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user, kept in its own SharedPreferences file.
 */
public class SessionManager {

    private static final String PREF_NAME = "SESSION";
    private SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setLogin(boolean isLoggedIn, String userId, String email) {
        // All three keys go through one editor, and commit writes synchronously, so a read right
        // after setLogin sees the new values.
        preferences.edit().putBoolean("IS_LOGGED_IN", isLoggedIn).putString("USER_ID", userId)
                .putString("EMAIL", email).commit();
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean("IS_LOGGED_IN", false);
    }

    public String getUserId() {
        // Null when setLogin has never run.
        return preferences.getString("USER_ID", null);
    }
}
