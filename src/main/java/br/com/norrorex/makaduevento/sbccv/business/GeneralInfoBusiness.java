/*
 * Shows one event's general information in a RecyclerView, caching the list as JSON under
 * SP_TAG_EVENT_GENERAL_INFO followed by the event id. loadGeneralInfo shows any cached items at
 * once and then requests fresh ones. Fresh items always go into the cache, but they replace the
 * adapter only when no cached list was shown. updatedByCache carries this choice from
 * loadGeneralInfo to the callback.
 */
package br.com.norrorex.makaduevento.sbccv.business;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.adapters.GeneralInfoAdapter;
import br.com.norrorex.makaduevento.sbccv.model.viewHolderModel.GeneralInfoViewHolderModel;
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

public class GeneralInfoBusiness {

    private Context context;
    private EarthSharedPreferencesCache cache;
    private String eventId;
    /**
     * Set when loadGeneralInfo has shown a cached list; the response callback reads it and then
     * resets it.
     */
    private boolean updatedByCache;

    public GeneralInfoBusiness(Context context, String eventId) {
        this.cache = new EarthSharedPreferencesCache(context);
        this.context = context;
        this.eventId = eventId;
    }

    public void loadGeneralInfo(final RecyclerView rvGeneralInfo){
        List<GeneralInfoViewHolderModel> generalInfoList = loadCache();

        // A null list and an empty list are treated alike: nothing is shown yet, and the response
        // will fill the view.
        if(generalInfoList != null && generalInfoList.size() > 0) {
            final GeneralInfoAdapter adapter = new GeneralInfoAdapter(context, generalInfoList);
            rvGeneralInfo.setAdapter(adapter);

            updatedByCache = true;
        }

        Callback<List<GeneralInfoViewHolderModel>> callback = new Callback<List<GeneralInfoViewHolderModel>>() {
            @Override
            public void onResponse(Response<List<GeneralInfoViewHolderModel>> response, Retrofit retrofit) {

                List<GeneralInfoViewHolderModel> itens = response.body();

                if (itens != null) {
                    // When the cache was shown, fresh items only update the cache for the next
                    // load.
                    if(!updatedByCache) {
                        GeneralInfoAdapter adapter = new GeneralInfoAdapter(context, itens);
                        rvGeneralInfo.setAdapter(adapter);
                    }

                    // Reset after the first response, so a later response on the same instance,
                    // without a new load, replaces the adapter.
                    updatedByCache = false;
                    updateCache(new ArrayList<GeneralInfoViewHolderModel>(itens));

                } else {
                    // A null body leaves both the view and the cache as they were.
                    Toast.makeText(context, R.string.str_api_default_error_message, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Throwable t) {
                Toast.makeText(context, R.string.str_api_default_error_message, Toast.LENGTH_SHORT).show();
            }
        };

        GetRestAdapter service = new GetRestAdapter();
        service.getGeneralInformation(eventId, callback);
    }

    public List<GeneralInfoViewHolderModel> loadCache() {

        List<GeneralInfoViewHolderModel> generalInfoList;
        // The key ends with the event id, e.g. event "12" reads "SP_TAG_EVENT_GENERAL_INFO12", so
        // each event has its own entry.
        final String generalInfoJson = cache.getStringByKey("SP_TAG_EVENT_GENERAL_INFO"+eventId);

        generalInfoList = new JsonParserUtils<>(GeneralInfoViewHolderModel.class).deserializeList(generalInfoJson, new TypeReference<ArrayList<GeneralInfoViewHolderModel>>(){});

        return generalInfoList;
    }

    /**
     * Overwrites this event's entry with the serialized list.
     */
    public void updateCache(ArrayList<GeneralInfoViewHolderModel> lsGenericContent) {
        final String lsGenericContentJson = new JsonParserUtils<>(GeneralInfoViewHolderModel.class).serializeList(lsGenericContent);
        EarthLog.printLogD("UDPATE CACHE GENERAL INFO: " + lsGenericContentJson);

        cache.updateStringKey("SP_TAG_EVENT_GENERAL_INFO"+eventId,lsGenericContentJson);
    }
}
