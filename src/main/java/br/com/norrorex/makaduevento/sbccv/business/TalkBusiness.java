/*
 * Keeps each event's talk list as a JSON string in a local cache, under the key
 * "SP_TAG_EVENT_TALK_LIST" plus the event id, and feeds it into an expandable list grouped by day.
 * loadTalks returns what is cached and, when given a callback, also asks GetRestAdapter for the
 * event's talks. The callback built by getCallback fills the list view only when no cache existed,
 * and on each response overwrites the cached list with the downloaded one. getTalkById, hasCache
 * and updateOrInsert work on the cached copy alone, while setUpAdapter sorts talks by start time
 * and builds the day groups the adapter shows.
 */
package br.com.norrorex.makaduevento.sbccv.business;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.ExpandableListView;

import br.com.norrorex.makaduevento.sbccv.Util.Util;
import br.com.norrorex.makaduevento.sbccv.adapters.TalkExpandableAdapter;
import br.com.norrorex.makaduevento.sbccv.model.Talk;
import br.com.norrorex.makaduevento.sbccv.services.EarthCache.EarthSharedPreferencesCache;
import br.com.norrorex.makaduevento.sbccv.services.EarthCache.JsonParserUtils;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.EarthCallback.EarthCallback;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.GetRestAdapter;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Business of talks.
 */
public class TalkBusiness {
    private Context context;
    /**
     * Created from the context in both constructors, so every method can read and write the
     * per-event talk cache.
     */
    private EarthSharedPreferencesCache cache;
    /**
     * Stays null when the one-argument constructor is used.
     */
    private SwipeRefreshLayout refreshLayout;

    public TalkBusiness(Context context) {
        this.context = context;
        this.cache = new EarthSharedPreferencesCache(context);
    }

    public TalkBusiness(Context context, SwipeRefreshLayout refreshLayout) {
        this.context = context;
        this.cache = new EarthSharedPreferencesCache(context);
        this.refreshLayout = refreshLayout;
    }

    /**
     * Retorna o callback do retrofit
     */
    public EarthCallback<ArrayList<Talk>> getCallback(final ExpandableListView expandableListView, final String eventId, final boolean hasCache, final TalkExpandableAdapter talkExpandableAdapter) {
        // Each response writes the downloaded list to the cache; executeOnFailure does nothing, so
        // a failed request leaves both the view and the cache as they were.
        EarthCallback<ArrayList<Talk>> callback = new EarthCallback<ArrayList<Talk>>() {
            @Override
            public void executeOnResponse(Response<ArrayList<Talk>> responseObject) {
                ArrayList<Talk> talks = responseObject.body();

                // When a cache existed, the caller is expected to have shown the cached talks
                // already, so the view is left alone and the fresh list only replaces the cache,
                // to be shown on a later load.
                if (!hasCache) {
                    expandableListView.setAdapter(talkExpandableAdapter);
                    setUpAdapter(context, talks, talkExpandableAdapter);
                }

                updateEventTalkListCache(talks, eventId);
            }

            @Override
            public void executeOnFailure(Call<ArrayList<Talk>> call, Throwable t) {
            }
        };
        return callback;
    }

    /**
     * Load talks from cache/internet
     *
     * @param callback (Pass null if is to load only cache)
     */
    public List<Talk> loadTalks(String eventId, EarthCallback<ArrayList<Talk>> callback) {
        List<Talk> talks = null;
        // Same key as hasCache, updateOrInsert and updateEventTalkListCache, so all of them share
        // one entry per event.
        String talksJson = cache.getStringByKey("SP_TAG_EVENT_TALK_LIST" + eventId);

        // An empty string counts as no cache and leaves talks null, so callers must handle a null
        // result.
        if (!talksJson.isEmpty())
            talks = new JsonParserUtils<Talk>(Talk.class).deserializeList(talksJson, new TypeReference<ArrayList<Talk>>() {
            });

        // The returned list comes only from the cache; anything fetched here reaches the caller
        // through the callback, not through the return value.
        if (callback != null)
            new GetRestAdapter().returnTalksByEvent(eventId, callback);

        return talks;
    }

    /**
     * Insert Talk Cache
     */
    private void updateEventTalkListCache(ArrayList<Talk> talks, String eventId) {
        // Replaces the whole stored list for the event rather than merging with it.
        String json = new JsonParserUtils<Talk>(Talk.class).serializeList(talks);
        cache.updateStringKey("SP_TAG_EVENT_TALK_LIST" + eventId, json);
    }

    /**
     * Retorna se existe cache das palestras
     */
    public boolean hasCache(String eventId) {
        String talksJson = cache.getStringByKey("SP_TAG_EVENT_TALK_LIST" + eventId);
        return !talksJson.isEmpty();
    }

    /**
     * Retorna o Talk com o talkId
     *
     * @param talkId - id of talk
     */
    public Talk getTalkById(String eventId, String talkId) {
        // Passing null as the callback reads the cache only, with no network request.
        List<Talk> talks = loadTalks(eventId, null);
        Talk theOne = null;
        if (talks != null) {
            for (Talk t : talks) {
                // Ids match ignoring case, so "A1" finds "a1"; the first match wins and null is
                // returned when nothing matches or nothing is cached.
                if (t.getId().equalsIgnoreCase(talkId)) {
                    theOne = t;
                    break;
                }
            }
        }
        return theOne;
    }

    /**
     * Update or insert talk on cache storage.
     */
    public void updateOrInsert(Talk talk, String eventId) {
        String talksJson = cache.getStringByKey("SP_TAG_EVENT_TALK_LIST" + eventId);
        // Unlike loadTalks, this parses without first checking for an empty string, so the event's
        // list is expected to be cached already.
        ArrayList<Talk> talks = new JsonParserUtils<Talk>(Talk.class).deserializeList(talksJson, new TypeReference<ArrayList<Talk>>() {
        });
        boolean hasChanges = false;
        // The replaced talk is removed and the new one appended, so it moves to the end of the
        // list; the break right after changing the list stops the loop before its iterator is used
        // again.
        for (Talk t : talks) {
            if (t.getId().equalsIgnoreCase(talk.getId())) {
                talks.remove(t);
                talks.add(talk);
                hasChanges = true;
                break;
            }
        }

        // No id matched, so the talk is added as a new entry.
        if (!hasChanges) {
            talks.add(talk);
        }

        String json = new JsonParserUtils<Talk>(Talk.class).serializeList(talks);
        cache.updateStringKey("SP_TAG_EVENT_TALK_LIST" + eventId, json);
    }

    /**
     * Seta os dados do adapter, agrupando as palestras por data.
     */
    public void setUpAdapter(Context ctx, ArrayList<Talk> talks, TalkExpandableAdapter talkExpandableAdapter) {
        Util util = new Util(ctx);


        List<String> listGroup = new ArrayList<String>();
        HashMap<String, List<Talk>> listData = new HashMap<String, List<Talk>>();

        String dataddmmyyyy;
        String dataAux = "";

        // Sorts the caller's list in place, so the list passed in is reordered too.
        Collections.sort(talks, new Comparator<Talk>() {
            @Override
            public int compare(Talk lhs, Talk rhs) {
                return lhs.getStart_time().compareTo(rhs.getStart_time());
            }
        });

        for (Talk talk : talks) {

            Log.v("grup", "agrup id -> " + talk.getId() + " grup data -> " + talk.getStart_time());
            dataddmmyyyy = util.getDateTalk(talk.getStart_time());

            Log.v("grup", "dataddmmyyyy -> " + dataddmmyyyy);

            // A new group starts whenever a talk's day label differs from the previous talk's,
            // e.g. labels A, A, B give groups [A, B].
            if (!dataAux.equals(dataddmmyyyy)) {
                Log.v("grup", "listGroup.add(dataddmmyyyy); -> " + dataddmmyyyy);
                listGroup.add(dataddmmyyyy);
                List<Talk> auxList = new ArrayList<>();

                // Scans the whole list, not just the following talks, so each group gets every
                // talk with that label; with labels A, A, B, group A holds two talks and B holds
                // one.
                for (Talk other : talks) {
                    if (util.getDateTalk(other.getStart_time()).equals(dataddmmyyyy)) {
                        auxList.add(other);
                    }
                }

                listData.put(dataddmmyyyy, auxList);

                dataAux = dataddmmyyyy;
            }
        }

        // Hands over the sorted list, the group labels in order and the talks for each label.
        talkExpandableAdapter.setData(talks, listGroup, listData);
    }
}
