/*
 * Keeps the event list as JSON in shared preferences under SP_TAG_EVENT_LIST, together with the
 * current user's favorite flags. loadEvents returns the cached list sorted and can start a fetch
 * of all events. The callback from getCallback handles that fetch: it fills the ListView when
 * nothing was cached, then fetches the favorites, marks the matching events, sorts them and
 * overwrites the cache. toggleFavorite and favoriteEvent send the add or remove request and change
 * the cached flag at once, without waiting for the reply.
 */
package br.com.norrorex.makaduevento.sbccv.business;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.Toast;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.adapters.EventAdapter;
import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.model.ResponseJson;
import br.com.norrorex.makaduevento.sbccv.services.EarthCache.EarthSharedPreferencesCache;
import br.com.norrorex.makaduevento.sbccv.services.EarthCache.JsonParserUtils;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.EarthCallback.EarthCallback;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.EarthCallback.EarthLog;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.GetRestAdapter;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.PostRestAdapter;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.Retrofit;

import retrofit2.Call;
import retrofit2.Response;

public class EventBusiness {

    private Context context;
    /**
     * Wraps shared preferences of the given context; every cache read and write in this class goes
     * through it.
     */
    private EarthSharedPreferencesCache cache;
    private SwipeRefreshLayout refreshLayout;

    public EventBusiness(Context context) {
        this.context = context;
        this.cache = new EarthSharedPreferencesCache(context);
    }

    public EventBusiness(Context context, SwipeRefreshLayout refreshLayout) {
        this.context = context;
        this.cache = new EarthSharedPreferencesCache(context);
        this.refreshLayout = refreshLayout;
    }


    /**
     * hasCache tells whether the ListView already shows the cached list; when true, fresh data
     * does not replace the adapter and only goes into the cache.
     */
    public EarthCallback<List<Event>> getCallback(final ListView listView, final boolean hasCache, final String userId) {
        EarthCallback<List<Event>> callback = new EarthCallback<List<Event>>() {
            @Override
            public void executeOnResponse(Response<List<Event>> responseObject) {
                try {
                    final List<Event> fetchedEvents = responseObject.body();
                    //se não tem cache preenche so com ObjEventList e se tiver cache os favoritos são carregados sozinhos e não a toa não é problema

                    if(!hasCache) {
                        EventAdapter adapterTodosEventos = new EventAdapter(context, R.layout.row_event, fetchedEvents, userId);
                        listView.setAdapter(adapterTodosEventos);
                        adapterTodosEventos.notifyDataSetChanged();
                    }


                    GetRestAdapter adapter = new GetRestAdapter();
                    // Favorites are requested only after the events arrive, because marking them
                    // needs fetchedEvents.
                    retrofit.Call<List<Event>> favoritesCall = adapter.returnCallEventFavorite(userId);

                    favoritesCall.enqueue(new Callback<List<Event>>() {
                        @Override
                        public void onResponse(retrofit.Response<List<Event>> response, Retrofit retrofit) {

                            List<Event> objEventFavoritoList = response.body();
                            // An error status gives no body: as on a failure, the cache is left as
                            // it was.
                            if (objEventFavoritoList == null)
                                return;
                            // Each event is compared with each favorite, with ids matched ignoring
                            // case, e.g. "A1" matches "a1". A match only sets the flag to true; it
                            // never clears a flag.
                            for (Event evt : fetchedEvents) {
                                for (Event evtFav : objEventFavoritoList) {
                                    if(evt.getId().equalsIgnoreCase(evtFav.getId())){
                                        evt.setFavorite( true);
                                    }
                                }
                            }

                            //reordenando a lista
            Collections.sort(fetchedEvents);
                            // The list is copied into an ArrayList because updateEventListCache
                            // takes that type.
                            updateEventListCache(new ArrayList<Event>(fetchedEvents));

                            EarthLog.printLogD("UPDATED getCallback");
                        }

                        @Override
                        public void onFailure(Throwable t) {

                            // Only a non-empty message is logged; a failure leaves the cache
                            // untouched.
                            if(t != null && t.getMessage() != null && !t.getMessage().isEmpty())
                                EarthLog.printLogE(t.getMessage());
                        }
                    });
                } catch (IOException e) {

                    if(e != null && e.getMessage() != null && !e.getMessage().isEmpty())
                        EarthLog.printLogE(e.getMessage());
                }

        }

            @Override
            public void executeOnFailure(Call<List<Event>> call, Throwable t) {
                // A failed events request only shows a toast; the cached list, if any, stays on
                // screen.
                Toast.makeText(context,"Tivemos um problema ao carregar os eventos",Toast.LENGTH_SHORT).show();
            }
        };

        return callback;
    }

    /**
     * Returns the cached list, or null when nothing is cached. A null callback makes this a
     * cache-only read, as used by setFavoriteEventCache and toggleFavorite.
     */
    public List<Event> loadEvents(final String userId, final retrofit2.Callback<List<Event>> callback) {

        List<Event> objEventList = null;

        final String eventsJson = cache.getStringByKey("SP_TAG_EVENT_LIST");
        if (!eventsJson.isEmpty()) {
            // Sorting after deserialization relies on Event's natural ordering, the same order
            // getCallback uses before it writes the cache.
            objEventList = new JsonParserUtils<>(Event.class).deserializeList(eventsJson,
                    new TypeReference<ArrayList<Event>>() {
            });

         //reordenando a lista
         Collections.sort(objEventList);

            EarthLog.printLogD(eventsJson);
        }

        if(callback != null) {
            EarthLog.printLogD("User: " + userId);
            GetRestAdapter adapter = new GetRestAdapter();
            // The fetch is asynchronous, so the returned list is the cache as it was before this
            // request.
            adapter.returnAllEvents(userId, callback);
        }

        return objEventList;
    }

    /**
     * Replaces the whole stored list with the serialized one.
     */
    private void updateEventListCache(ArrayList<Event> objEventList) {

        //ObjEvent´s cache
        String serialize = new JsonParserUtils<>(Event.class).serializeList(objEventList);

        cache.updateStringKey("SP_TAG_EVENT_LIST", serialize);
    }

    /**
     * Reads the cache, sets the flag on the matching id and writes the list back. Does nothing
     * when no list is cached, since loadEvents then returns null.
     */
    private void setFavoriteEventCache(String userId, String eventId, boolean flag) {
        List<Event> objEventList = loadEvents(userId, null);
        if (objEventList == null)
            return;

        for (Event evt : objEventList
                ) {
            // Ids are matched ignoring case, and every matching entry is updated.
            if(evt.getId().equalsIgnoreCase(eventId)){
                evt.setFavorite( flag);
            }
        }

        updateEventListCache(new ArrayList<Event>(objEventList));

        EarthLog.printLogD("UPDATED setFavoriteEventCache");
    }

    /**
     * The cache counts as present when the stored string is not empty.
     */
    public boolean hasCache() {
        String eventsJson = cache.getStringByKey("SP_TAG_EVENT_LIST");
        return !eventsJson.isEmpty();

    }

    /**
     * evt.isFavorite() is read as the new state: true posts a favorite, false deletes it. The
     * cache is updated right away, regardless of the request's outcome, and the re-read cache is
     * returned, null when nothing is cached.
     */
    public List<Event> toggleFavorite(Event evt, String userId) {
        if(evt.isFavorite())
        {
            favoriteEvent(evt.getId(), userId);
        }else{

            PostRestAdapter adapter = new PostRestAdapter();
            retrofit.Call<ResponseJson> call = adapter.deleteFavoriteEvent(userId, evt.getId());

            // The reply is ignored, so a failed delete leaves the cache saying the event is not a
            // favorite.
            call.enqueue(new Callback<ResponseJson>(){
                @Override
                public void onResponse(retrofit.Response<ResponseJson> response, Retrofit retrofit) {
                }
                @Override
                public void onFailure(Throwable t) {
                }
            });

            setFavoriteEventCache(userId, evt.getId(), false);
        }

        // Re-reading the cache returns the list sorted and with the flag just changed.
        return loadEvents(userId, null);
    }

    public void favoriteEvent(String eventId, String userId){
        try {
            PostRestAdapter adapter = new PostRestAdapter();
            // If creating the call throws IOException, the catch skips setFavoriteEventCache, so
            // the cache stays as it was.
            retrofit.Call<ResponseJson> call = adapter.newEventFavorite(userId, eventId);

            call.enqueue(new Callback<ResponseJson>(){
                @Override
                public void onResponse(retrofit.Response<ResponseJson> response, Retrofit retrofit) {
                }
                @Override
                public void onFailure(Throwable t) {
                }
            });

            // Runs right after enqueue, before any reply, so the cache shows the favorite even if
            // the request fails.
            setFavoriteEventCache(userId, eventId, true);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
