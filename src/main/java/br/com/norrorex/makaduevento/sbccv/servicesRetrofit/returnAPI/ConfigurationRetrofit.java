package br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI;

import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.methodService.NorrorexAPI;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class ConfigurationRetrofit {

    private final String URL = "http://api.event-app.example";
    private Gson gson;
    private Retrofit retrofit;
    protected NorrorexAPI service;

    public ConfigurationRetrofit() {

        // Start retrofit2 configuration.
        this.gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        this.retrofit = new Retrofit.Builder()
                .baseUrl(this.URL)
                .addConverterFactory(GsonConverterFactory.create(this.gson))
                .build();

        this.service = this.retrofit.create(NorrorexAPI.class);
    }
}
