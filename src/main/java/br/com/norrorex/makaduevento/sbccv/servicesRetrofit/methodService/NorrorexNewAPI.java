/*
 * Retrofit interface for the event API, where each method returns a Call that the caller must
 * execute or enqueue, with the Path values filled into the URL templates.
 */
package br.com.norrorex.makaduevento.sbccv.servicesRetrofit.methodService;

import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.model.Paper;
import br.com.norrorex.makaduevento.sbccv.model.ResponseJson;
import br.com.norrorex.makaduevento.sbccv.model.Talk;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.JournalApiModel;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating.Answer;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating.QuestionSetResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface NorrorexNewAPI {
    /**
     * A leading slash makes Retrofit resolve the path from the host root, so with a base URL
     * ending in /api/ this hits /white_labels/1, while events/5/journal becomes
     * /api/events/5/journal.
     */
    @GET("/white_labels/1")
    Call<List<Event>> loadEventsNew();

    @GET("events/{event_id}/journal")
    Call<JournalApiModel> loadJournal(
            @Path("event_id") String eventId);

    @GET("events/{event_id}/papers/users/{user_id}")
    Call<List<Paper>> loadPapers(
            @Path("event_id") String eventId,
            @Path("user_id") String userId);

    @GET("papers/{paper_id}/evaluation/{user_id}")
    Call<QuestionSetResult> loadPapersQuestionsSets(
            @Path("paper_id") int paperId,
            @Path("user_id") String userId);

    /**
     * Uses the same path as loadPapersQuestionsSets but with POST, sending the Answer as the
     * request body and reading back a ResponseJson.
     */
    @POST("papers/{paper_id}/evaluation/{user_id}")
    Call<ResponseJson> answerQuestionSet(
            @Path("paper_id") int paperId,
            @Path("user_id") String userId,
            @Body Answer answer
    );




    /**
     * Like loadEventsNew, this path is rooted at the host by its leading slash, unlike the other
     * events paths.
     */
    @GET("/events/{id}/talks")
    Call<ArrayList<Talk>> loadTalksByEvent(
            @Path("id") String eventId);
}
