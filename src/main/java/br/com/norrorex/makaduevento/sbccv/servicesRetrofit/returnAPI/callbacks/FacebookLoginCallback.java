/*
 * Handles the outcome of a Facebook login. On success it shows a progress dialog and sends an
 * asynchronous Graph "me" request for the fields named in string resources. When that request
 * completes, it dismisses the dialog, builds a FacebookUserApiRequest from the user's email, id,
 * name and picture, and passes it to AcessBusiness with the context and a session manager. On
 * cancel or error it logs out of Facebook and only logs the event.
 */
package br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.callbacks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.Util.SessionManager;
import br.com.norrorex.makaduevento.sbccv.business.AcessBusiness;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.loginModels.FacebookUserApiRequest;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.EarthCallback.EarthLog;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONObject;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {


    private Context context;
    /**
     * May be null; onCompleted then creates one before it calls AcessBusiness.
     */
    private SessionManager sessionManager;


    public FacebookLoginCallback(Context context, SessionManager sessionManager) {

        this.context = context;
        this.sessionManager = sessionManager;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {

        // Declared final so that the anonymous Graph callback can dismiss it once the request
        // completes.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Carregando");

        GraphRequest.GraphJSONObjectCallback jsonObjectCallback = new GraphRequest.GraphJSONObjectCallback() {

            @Override
            public void onCompleted(JSONObject jsonObject, GraphResponse response) {

                // Application JSONObject containing user information.

                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // If any error, only log it.
                if (response.getError() != null) {

                    EarthLog.printLogD("ERROOOO");

                } else {

                    // optString returns an empty string for a missing key, so absent fields reach
                    // the request as empty strings, not null.
                    String email = jsonObject.optString(context.getString(R.string.str_facebook_parameter_email));
                    String id = jsonObject.optString(context.getString(R.string.str_facebook_parameter_id));
                    String name = jsonObject.optString(context.getString(R.string.str_facebook_parameter_name));
                    String urlPicture = jsonObject.optString("picture");

                    EarthLog.printLogD("CALLBACK 2");

                    FacebookUserApiRequest facebookUserApiRequest = new FacebookUserApiRequest(id, name, urlPicture, email);

                    if (sessionManager == null) {

                        // Built from the application context so the manager does not hold on to
                        // the caller's context.
                        sessionManager = new SessionManager(context.getApplicationContext());
                    }

                    new AcessBusiness().accessByFacebook(facebookUserApiRequest, context, sessionManager);
                }

            }
        };

        EarthLog.printLogD("CALLBACK 1");

        GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), jsonObjectCallback);

        Bundle parameters = new Bundle();
        // The fields value must include the keys read in onCompleted, or those values come back
        // empty.
        parameters.putString(context.getString(R.string.str_facebook_parameter_fields), context.getString(R.string.str_facebook_parameter_bundle));

        graphRequest.setParameters(parameters);

        // The dialog is shown before the request starts, so the completion callback finds it
        // showing and dismisses it.
        progressDialog.show();
        graphRequest.executeAsync();

    }

    @Override
    public void onCancel() {


        // Clears the Facebook session so that the next attempt starts a fresh login.
        LoginManager.getInstance().logOut();

        EarthLog.printLogD("CANCEL" + " 1");

    }

    @Override
    public void onError(FacebookException error) {

        LoginManager.getInstance().logOut();

        EarthLog.printLogD("ERROR" + " 1" + error.getLocalizedMessage());
    }
}
