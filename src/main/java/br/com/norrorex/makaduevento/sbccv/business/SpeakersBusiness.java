/*
 * Shows an event's speakers in a RecyclerView, first from the cached JSON list and then from the
 * server. loadSpeakers sets an adapter from the cache when the cache holds at least one speaker,
 * then requests fresh data. A response with a body replaces the adapter and overwrites the cache
 * through updateCache. When the request fails or the body is missing, an error toast is shown, and
 * whatever the cache put on screen stays visible.
 */
package br.com.norrorex.makaduevento.sbccv.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.adapters.SpeakerAdapter;
import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.SpeakerApiModel;
import br.com.norrorex.makaduevento.sbccv.services.EarthCache.EarthSharedPreferencesCache;
import br.com.norrorex.makaduevento.sbccv.services.EarthCache.JsonParserUtils;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.EarthCallback.EarthLog;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.GetRestAdapter;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Classe de negócios relacionados aos palestrantes carregados da Api
 */
public class SpeakersBusiness {

    private Context context;
    private EarthSharedPreferencesCache cache;
    private Event event;

    /**
     * Construtor comum da classe
     *
     * @param context Contexto de exibição do aplicativo
     */
    public SpeakersBusiness(Context context, Event event) {
        this.context = context;
        this.cache = new EarthSharedPreferencesCache(context);
        this.event = event;
    }

    /**
     * Método para carregar o recyclerview com dados da api
     *
     * @param rvSpeakerList Recyclerview com a lista de palestrantes
     */
    public void loadSpeakers(final RecyclerView rvSpeakerList){

        List<SpeakerApiModel> list = loadCache();

        // A null or empty cached list sets no adapter, so the list stays as it was until the
        // server answers.
        if(list != null && list.size() > 0){
            SpeakerAdapter adapter = new SpeakerAdapter(context, list, event);
            rvSpeakerList.setAdapter(adapter);
        }

        Callback<List<SpeakerApiModel>> callback = new Callback<List<SpeakerApiModel>>() {
            @Override
            public void onResponse(Response<List<SpeakerApiModel>> response, Retrofit retrofit) {
                List<SpeakerApiModel> itens = response.body();

                if(itens != null){
                    // The adapter is replaced even when the server list matches the cache. An
                    // empty server list clears the screen and is cached as an empty list.
                    SpeakerAdapter adapter = new SpeakerAdapter(context, itens, event);
                    rvSpeakerList.setAdapter(adapter);

                    // Writing to the cache after a successful load means the next call shows this
                    // list before the request completes.
                    updateCache(new ArrayList<>(itens));
                }else{
                    Toast.makeText(context, R.string.str_api_default_error_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The toast appears even when cached speakers are already on screen, and those
                // stay visible.
                Toast.makeText(context, R.string.str_api_default_error_message, Toast.LENGTH_SHORT).show();
            }
        };

        GetRestAdapter getRestAdapter = new GetRestAdapter();
        // The same event id keys both the request and the cache entry.
        getRestAdapter.getEventSpeakers(event.getId(), callback);
    }

    /**
     * Método para retornar conteúdo da cache
     */
    public List<SpeakerApiModel> loadCache() {
        // The key is a fixed prefix plus the event id, so event 7 reads SP_TAG_SPEAKERS_INFO7.
        String json = cache.getStringByKey("SP_TAG_SPEAKERS_INFO" + event.getId());

        JsonParserUtils<SpeakerApiModel> speakerParserUtils =
                new JsonParserUtils<>(SpeakerApiModel.class);

        List<SpeakerApiModel> cached = speakerParserUtils.deserializeList(json,
                new TypeReference<ArrayList<SpeakerApiModel>>(){});

        return cached;
    }

    /**
     * Método para atualizar o cache do app com o conteúdo carregado da Api
     * @param speakerApiModels Lista de palestrantes carregados
     */
    public void updateCache(ArrayList<SpeakerApiModel> speakerApiModels){
        // Replaces the whole stored list for the event, with no merge of earlier entries.
        JsonParserUtils<SpeakerApiModel> speakerParserUtils = new JsonParserUtils<>(SpeakerApiModel.class);
        String json = speakerParserUtils.serializeList(speakerApiModels);

        EarthLog.printLogD("UDPATE CACHE SPEAKERS: " + json);
        cache.updateStringKey("SP_TAG_SPEAKERS_INFO" + event.getId(), json);
    }
}
