/*
 * Keeps an event's notices as a JSON list in shared preferences and tracks which notices the user
 * has seen. downloadNewNotices fetches the list from the server and hands it to updateCache.
 * updateCache copies each notice's seen flag from a cached notice with the same name before
 * saving, so a refresh does not reset what was already read. returnCount counts the unseen notices
 * in the cache. setSeenNotifications marks every notice as seen and writes the list back with
 * setCache.
 */
package br.com.norrorex.makaduevento.sbccv.business;

import android.content.Context;

import br.com.norrorex.makaduevento.sbccv.model.Notice;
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

public class NoticeBusiness {
    private EarthSharedPreferencesCache cache;
    private String eventId;

    public NoticeBusiness(Context context, String eventId){
        this.cache = new EarthSharedPreferencesCache(context);
        this.eventId = eventId;
    }

    /**
     * Returns 0 when nothing is cached. For example, three cached notices with one seen give 2.
     */
    public int returnCount(){
        int counting = 0;
        List<Notice> cached = loadCache();
        if(cached != null){
            for(Notice n : cached){
                if(!n.isSeen()){
                    counting += 1;
                }
            }
        }
        EarthLog.printLogD("Contagem: " + counting);
        return counting;
    }

    public void setSeenNotifications(){
        List<Notice> notices = loadCache();
        if(notices != null){
            for(Notice notice : notices){
                notice.setSeen(true);
            }
            EarthLog.printLogD("SETTED seen: " + notices.size());

            // Uses setCache, not updateCache: updateCache would copy the old false flags from the
            // cache back over the new true values.
            setCache(new ArrayList<>(notices));
        }
    }


    public List<Notice> loadCache() {
        List<Notice> cached = null;
        String json = cache.getStringByKey("SP_TAG_EVENT_NOTICE" + eventId);

        // A null or empty stored string gives null, not an empty list, so callers check for null.
        if(json != null && !json.isEmpty()){
            JsonParserUtils<Notice> noticeParserUtils = new JsonParserUtils<>(Notice.class);

            cached = noticeParserUtils.deserializeList(json,
                    new TypeReference<ArrayList<Notice>>(){});
        }
        return cached;
    }

    public void downloadNewNotices(){
        GetRestAdapter getRestAdapter = new GetRestAdapter();
        getRestAdapter.returnAllNotices(eventId, new Callback<List<Notice>>() {
            @Override
            public void onResponse(Response<List<Notice>> response, Retrofit retrofit) {
                List<Notice> notices = response.body();

                // The server list replaces the cached one. Notices missing from the response are
                // dropped from the cache. An error status gives no body and leaves the cache.
                if(notices != null){
                    updateCache(new ArrayList<>(notices));
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    public void updateCache(ArrayList<Notice> notices){
        List<Notice> cached = loadCache();
        if(cached != null){
            // Names are compared ignoring case, so "Agenda" matches "AGENDA". If several cached
            // notices share a name, the last one in the cached list sets the flag.
            for(Notice n : notices){
                for(Notice n1 : cached){
                    if(n.getName_notice().equalsIgnoreCase(n1.getName_notice())){
                        n.setSeen(n1.isSeen());
                    }
                }
            }
        }

        JsonParserUtils<Notice> noticeParserUtils =
                new JsonParserUtils<>(Notice.class);
        String json = noticeParserUtils.serializeList(notices);

        cache.updateStringKey("SP_TAG_EVENT_NOTICE" + eventId, json);
    }

    /**
     * Writes the list exactly as given, with no merge of seen flags.
     */
    public void setCache(ArrayList<Notice> notices){
        JsonParserUtils<Notice> noticeParserUtils =
                new JsonParserUtils<>(Notice.class);
        String json = noticeParserUtils.serializeList(notices);

        cache.updateStringKey("SP_TAG_EVENT_NOTICE" + eventId, json);
    }
}
