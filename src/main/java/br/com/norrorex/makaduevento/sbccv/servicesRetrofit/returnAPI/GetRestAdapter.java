/*
 * Wraps the backend reads for callers. Most methods build a call and enqueue it, so results reach
 * the given callback asynchronously; returnCallEventFavorite hands back an unexecuted call, and
 * returnAllTalks blocks for the result. Talks come from the same loadTalksByEvent route either
 * way.
 */
package br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI;

import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.model.Notice;
import br.com.norrorex.makaduevento.sbccv.model.Paper;
import br.com.norrorex.makaduevento.sbccv.model.Talk;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.InteractiveNew;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.JournalApiModel;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.SpeakerApiModel;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating.QuestionSetResult;
import br.com.norrorex.makaduevento.sbccv.model.viewHolderModel.GeneralInfoViewHolderModel;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.EarthCallback.EarthCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend's reads: retrofit.Callback ones through service, retrofit2 ones through newService.
 */
public class GetRestAdapter extends ConfigurationRetrofit {

    public void returnAllEvents(String userId, retrofit2.Callback<List<Event>> callback) {
        newService.loadEventsNew().enqueue(callback);
    }

    /**
     * Returns the call without running it: the caller chooses execute or enqueue, and a call
     * instance runs only once.
     */
    public retrofit.Call<List<Event>> returnCallEventFavorite(String userId) throws IOException {
        return service.loadFavoriteEvents(userId);
    }

    public void returnTalksByEvent(String eventId, EarthCallback<ArrayList<Talk>> callback) {
        // EarthCallback is passed straight to a retrofit2 enqueue, so it must be a
        // retrofit2.Callback of the talk list.
        newService.loadTalksByEvent(eventId).enqueue(callback);
    }

    /**
     * Synchronous: the request runs on the calling thread.
     */
    public List<Talk> returnAllTalks(String eventId) throws IOException {
        // Android refuses network work on the main thread, so this needs a background thread;
        // body() is null when the response is not successful.
        return newService.loadTalksByEvent(eventId).execute().body();
    }

    public void getGeneralInformation(String eventId, retrofit.Callback<List<GeneralInfoViewHolderModel>> callback) {
        service.loadGeneralInformation(eventId).enqueue(callback);
    }

    public void getEventInteractiveList(String eventId, retrofit.Callback<List<InteractiveNew>> callback) {
        service.loadInteractives(eventId).enqueue(callback);
    }

    public void returnAllNotices(String eventId, retrofit.Callback<List<Notice>> callback) {
        service.loadNotices(eventId).enqueue(callback);
    }

    public void getEventSpeakers(String eventId, retrofit.Callback<List<SpeakerApiModel>> callback) {
        service.loadSpeakers(eventId).enqueue(callback);
    }

    public void loadJournal(String eventId, retrofit2.Callback<JournalApiModel> callback) {
        newService.loadJournal(eventId).enqueue(callback);
    }

    public void loadPapers(String eventId, String userId, retrofit2.Callback<List<Paper>> callback) {
        // Papers are fetched per event and per user, with the user id as the second value passed
        // to the route.
        newService.loadPapers(eventId, userId).enqueue(callback);
    }

    public void loadPapersQuestionsSets(int paperId, String userId, retrofit2.Callback<QuestionSetResult> callback) {
        // Question sets are looked up by numeric paper id rather than by event.
        newService.loadPapersQuestionsSets(paperId, userId).enqueue(callback);
    }
}
