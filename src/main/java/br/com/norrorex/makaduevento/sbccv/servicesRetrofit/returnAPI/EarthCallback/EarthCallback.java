/*
 * Wraps a retrofit2 Callback so that subclasses get executeOnResponse only for a response with a
 * non-null body. Anything else goes through onFailure with an IOException, which logs and then
 * calls executeOnFailure, so network errors and empty results share one path.
 */
package br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.EarthCallback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class EarthCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        // Trata a conexão bem sucedida.

        // An error status or an empty body ends as a failure.
        if (response != null && response.body() != null)
            executeOnResponse(response);
        else
            onFailure(call, new IOException("No body in the response"));
    }


    @Override
    public void onFailure(Call<T> call, Throwable t) {

        EarthLog.printLogE("Message: " + t.getMessage() + "Call: " + call.toString());

        executeOnFailure(call, t);
    }

    /**
     * Called only with a body already checked to be non-null.
     */
    public abstract void executeOnResponse(Response<T> response);

    public abstract void executeOnFailure(Call<T> call, Throwable t);

}
