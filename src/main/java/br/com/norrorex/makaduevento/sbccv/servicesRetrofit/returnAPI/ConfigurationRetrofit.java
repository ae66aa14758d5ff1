/*
 * Builds two REST clients for one backend in the constructor, so both are ready once an instance
 * exists. A single Gson, which reads dates as yyyy-MM-dd'T'HH:mm:ss with no time zone, feeds the
 * converter of each client. `service` comes from the `retrofit` package builder and `newService`
 * from the `retrofit2` builder, and subclasses can use both.
 */
package br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI;

import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.methodService.NorrorexAPI;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.methodService.NorrorexNewAPI;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class ConfigurationRetrofit {

    /**
     * The system property "norrorex.api.url" points both clients at another backend.
     */
    private final String URL = System.getProperty("norrorex.api.url", "http://api.event-app.example");
    private Gson gson;
    private Retrofit retrofit;
    protected NorrorexAPI service;
    protected NorrorexNewAPI newService;

    public ConfigurationRetrofit() {

        // Start retrofit2 configuration.
        this.gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        this.retrofit = new Retrofit.Builder()
                .baseUrl(this.URL)
                .addConverterFactory(GsonConverterFactory.create(this.gson))
                .build();

        this.service = this.retrofit.create(NorrorexAPI.class);
        // A second, retrofit2 client is built here with the same URL and Gson, and only its
        // NorrorexNewAPI proxy is kept.
        this.newService = new retrofit2.Retrofit.Builder()
                .baseUrl(this.URL)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(this.gson))
                .build()
                .create(NorrorexNewAPI.class);
    }
}
