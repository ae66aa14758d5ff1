/*
 * Declares the backend routes as Retrofit methods. Each method returns an unexecuted Call, fills
 * the {…} placeholders from its @Path arguments and serializes any @Body object as the request
 * body. GetRestAdapter and PostRestAdapter reach these through their service field and either
 * enqueue the calls or hand them on.
 */
package br.com.norrorex.makaduevento.sbccv.servicesRetrofit.methodService;

import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.model.Notice;
import br.com.norrorex.makaduevento.sbccv.model.ResponseJson;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.InteractiveNew;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.SignupPush;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.SpeakerApiModel;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.loginModels.FacebookUserApiRequest;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.loginModels.GoogleUserApiRequest;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.loginModels.UserApiResponse;
import br.com.norrorex.makaduevento.sbccv.model.viewHolderModel.GeneralInfoViewHolderModel;

import java.util.List;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

/**
 * The Retrofit 2.0.0-beta2 routes behind ConfigurationRetrofit's service.
 */
public interface NorrorexAPI {

    /**
     * Reads the user's favorite events; newEventFavorite and deleteFavoriteEvent add and remove
     * one at the same path with the event id appended.
     */
    @GET("users/{user_id}/favorites")
    Call<List<Event>> loadFavoriteEvents(
            @Path("user_id") String userId);

    @POST("users/{user_id}/favorites/{event_id}")
    Call<ResponseJson> newEventFavorite(
            @Path("user_id") String userId,
            @Path("event_id") String eventId);

    @DELETE("users/{user_id}/favorites/{event_id}")
    Call<ResponseJson> deleteFavoriteEvent(
            @Path("user_id") String userId,
            @Path("event_id") String eventId);

    /**
     * Each event route takes the event id as its only path value and returns a list decoded into
     * the given model.
     */
    @GET("events/{event_id}/general_informations")
    Call<List<GeneralInfoViewHolderModel>> loadGeneralInformation(
            @Path("event_id") String eventId);

    @GET("events/{event_id}/interactives")
    Call<List<InteractiveNew>> loadInteractives(
            @Path("event_id") String eventId);

    @GET("events/{event_id}/notices")
    Call<List<Notice>> loadNotices(
            @Path("event_id") String eventId);

    @GET("events/{event_id}/speakers")
    Call<List<SpeakerApiModel>> loadSpeakers(
            @Path("event_id") String eventId);

    /**
     * The two sign-in routes differ only in path and body type, and both answer with a
     * UserApiResponse.
     */
    @POST("users/facebook")
    Call<UserApiResponse> accessByFacebook(
            @Body FacebookUserApiRequest request);

    @POST("users/google")
    Call<UserApiResponse> accessByGoogle(
            @Body GoogleUserApiRequest request);

    /**
     * Call<Void> because no response body is read from this route.
     */
    @POST("users/{user_id}/push")
    Call<Void> signUpPush(
            @Path("user_id") String userId,
            @Body SignupPush signupPush);
}
