/*
 * Logs a user in by posting their Facebook or Google data to the backend, and registers the device
 * for push messages. Each request is sent asynchronously through PostRestAdapter, and the outcome
 * is handled in a Retrofit callback. For a login, a response with a body opens the session in
 * SessionManager and replaces the current activity with Tab_Main; any other outcome shows a toast.
 * handleSignInResult turns a Google sign-in result into a request for accessByGoogle. Both login
 * callbacks cast the given Context to Activity, so callers must pass an Activity.
 */
package br.com.norrorex.makaduevento.sbccv.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.Util.SessionManager;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.SignupPush;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.loginModels.FacebookUserApiRequest;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.loginModels.GoogleUserApiRequest;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.loginModels.UserApiResponse;
import br.com.norrorex.makaduevento.sbccv.services.EarthCache.EarthSharedPreferencesCache;
import br.com.norrorex.makaduevento.sbccv.services.EarthCache.JsonParserUtils;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.EarthCallback.EarthLog;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.PostRestAdapter;
import br.com.norrorex.makaduevento.sbccv.ui.Tab_Main;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.firebase.iid.FirebaseInstanceId;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class AcessBusiness {

    /**
     * Sends the Facebook user to the backend. On a response with a body it sets the Facebook flag,
     * opens the session and replaces the current screen with Tab_Main.
     */
    public void accessByFacebook(final FacebookUserApiRequest facebookUserApiRequest, final Context context, final SessionManager session) {

        // Runs on completion of the request, after accessByFacebook has already returned, so the
        // captured context and session must still be usable at that point.
        Callback<UserApiResponse> callback = new Callback<UserApiResponse>() {

            @Override
            public void onResponse(Response<UserApiResponse> response, Retrofit retrofit) {

                // An error status reaches onResponse with a null body, so it falls to the toast
                // below instead of opening a session.
                if (response != null && response.body() != null) {
                    //Registrando o acesso pelo face no SharedPreferences
                    EarthSharedPreferencesCache cache = new EarthSharedPreferencesCache(context);
                    // Only the Facebook path stores this flag; accessByGoogle never sets it.
                    cache.updateBooleanKey("SP_IS_FACEBOOK_LOGGED", true);

                    final UserApiResponse facebookResponse = response.body();
                    // Sessão de user logado
                    session.setLogin(true, facebookResponse.getId(), facebookResponse.getEmail());

                    // Finishing the calling activity after starting Tab_Main removes the login
                    // screen from the back stack, so Back does not return to it.
                    Intent intent = new Intent(context, Tab_Main.class);
                    context.startActivity(intent);
                    ((Activity)context).finish();

                } else {

                    Toast.makeText(context, "Tivemos um problema tente fechar e abrir o app, ou criar uma conta Norrorex", Toast.LENGTH_SHORT).show();

                }
            }
            // A network failure shows a message and no navigation, so the user stays on the login
            // screen.
            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(context, R.string.str_api_default_error_message, Toast.LENGTH_SHORT).show();
            }
        };

        // The JSON is built only for the debug log; the adapter is given the request object
        // itself.
        String json = new JsonParserUtils<>(FacebookUserApiRequest.class).serialize(facebookUserApiRequest);
        EarthLog.printLogD(json);

        //Enviando chamada para API
        PostRestAdapter adapter = new PostRestAdapter();
        // Returns at once; navigation or the toast happens later in the callback.
        adapter.accessByFacebook(facebookUserApiRequest, callback);
    }


    /**
     * A failed sign-in is only logged with its status, with no toast and no request, so the user
     * stays where they were.
     */
    public void handleSignInResult(GoogleSignInResult result, SessionManager session, Context context) {

        if (result.isSuccess()) {

            EarthLog.printLogD("handleSignInResult:" + result.isSuccess());
            // Signed in successfully
            GoogleSignInAccount acct = result.getSignInAccount();


            // Accounts without a photo send an empty string rather than null for the photo URL.
            String photoUrl = "";

            if(acct.getPhotoUrl() != null)
                photoUrl = acct.getPhotoUrl().toString();


            // The request carries the account id, family name, photo URL and email, in that order.
            GoogleUserApiRequest googleUserApiRequest = new GoogleUserApiRequest(acct.getId(),
                    acct.getFamilyName(), photoUrl, acct.getEmail());

            // A null session is replaced by a new SessionManager built on the application context,
            // so accessByGoogle always receives one.
            SessionManager modelSession = session != null ? session : new SessionManager(context.getApplicationContext());

            accessByGoogle(googleUserApiRequest, context, modelSession);
        } else {
            EarthLog.printLogD("STATUS: " + result.getStatus());
        }
    }


    /**
     * Works like accessByFacebook, but gives separate messages for a null response and a null
     * body, and stores no login-type flag.
     */
    public void accessByGoogle(final GoogleUserApiRequest googleUserApiRequest, final Context context, final SessionManager session) {

        Callback<UserApiResponse> callback = new Callback<UserApiResponse>() {
            @Override
            public void onResponse(Response<UserApiResponse> response, Retrofit retrofit) {

                if (response != null) {

                    final UserApiResponse googleResponse = response.body();

                    // A null body here means an error status or an empty reply; the session is
                    // left unchanged.
                    if (googleResponse != null) {
                        // Sessão de user logado
                        session.setLogin(true, googleResponse.getId(), googleResponse.getEmail());

                        Intent intent = new Intent(context, Tab_Main.class);
                        context.startActivity(intent);
                        ((Activity)context).finish();

                    } else {

                        Toast.makeText(context, "Houve um problema ao logar, tente novamente com o usuário Norrorex", Toast.LENGTH_SHORT).show();

                    }

                } else {
                    Toast.makeText(context, "Tivemos um problema tente fechar e abrir o app, ou criar uma conta Norrorex", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(context, R.string.str_api_default_error_message, Toast.LENGTH_SHORT).show();
            }
        };

        String json = new JsonParserUtils<>(GoogleUserApiRequest.class).serialize(googleUserApiRequest);
        EarthLog.printLogD(json);

        PostRestAdapter adapter = new PostRestAdapter();
        adapter.accessByGoogle(googleUserApiRequest, callback);
    }

    /**
     * Push
     */
    public void signUpPush(String userId, final Context context) {
        SignupPush signupPush = new SignupPush();
        EarthSharedPreferencesCache cache = new EarthSharedPreferencesCache(context);

        // An empty value means no instance id has been stored yet.
        String id = cache.getStringByKey("SP_FIREBASE_INSTANCE_ID");

        // Only the first registration reads the id from FirebaseInstanceId and caches it; every
        // later call reuses the cached value.
        if (id.isEmpty()) {
            signupPush.setPush_id(FirebaseInstanceId.getInstance().getId());
            cache.updateStringKey("SP_FIREBASE_INSTANCE_ID", signupPush.getPush_id());
        } else {
            signupPush.setPush_id(id);
        }

        // The model is built in two steps, e.g. SDK 23 on device "hammerhead" gives "Android: 23 -
        // hammerhead".
        signupPush.setModel("Android: " + Build.VERSION.SDK_INT);
        signupPush.setModel(signupPush.getModel() + " - " + Build.DEVICE);

        // The result is only logged; a failed registration is not retried here.
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(Response<Void> response, Retrofit retrofit) {
                EarthLog.printLogD("onResponse SignUp: " + response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                EarthLog.printLogE("onFailure Signup");
            }
        };

        String json = new JsonParserUtils<>(SignupPush.class).serialize(signupPush);
        EarthLog.printLogD("AAAAAA " + json);

        PostRestAdapter adapter = new PostRestAdapter();
        adapter.signUpPush(userId, signupPush, callback);
    }
}
