/*
 * Forwards an existing session straight to Tab_Main, or else offers Facebook and Google sign-in
 * buttons. The Facebook result goes to FacebookLoginCallback, which is registered on the
 * LoginManager singleton. The Google result comes back through onActivityResult and is handed to
 * AcessBusiness together with the same SessionManager.
 */
package br.com.norrorex.makaduevento.sbccv.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.Util.SessionManager;
import br.com.norrorex.makaduevento.sbccv.business.AcessBusiness;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.callbacks.FacebookLoginCallback;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import java.util.Arrays;

/**
 * The start: signs in with Facebook or Google, or goes straight to Tab_Main when a session is open.
 */
public class LoginActivity extends ActionBarActivity {

    private static final int RC_GOOGLE_SIGN_IN = 9001;
    private SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionManager(this);
        // Checked before setContentView, so a signed-in user never sees the login layout. finish
        // removes this screen from the back stack, and return skips registering the sign-in
        // handlers.
        if (session.isLoggedIn()) {
            startActivity(new Intent(this, Tab_Main.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);

        // Registered before any button can be tapped, so the callback is in place when the login
        // flow answers.
        LoginManager.getInstance().registerCallback(new FacebookLoginCallback(this, session));
        findViewById(R.id.btn_facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this,
                        Arrays.asList("public_profile", "email"));
            }
        });
        findViewById(R.id.btn_google).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(GoogleSignInResult.getSignInIntent(), RC_GOOGLE_SIGN_IN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code used for the Google intent goes to AcessBusiness; every other
        // result is passed to LoginManager.
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            new AcessBusiness().handleSignInResult(GoogleSignInResult.fromActivityResult(resultCode, data), session, this);
        } else {
            LoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }
}
