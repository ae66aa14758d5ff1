/*
 * Wraps the backend writes. Sign-in, push registration and rating answers are enqueued with the
 * caller's callback, while the two favorite calls are returned unexecuted for the caller to run.
 */
package br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI;

import br.com.norrorex.makaduevento.sbccv.model.ResponseJson;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.SignupPush;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.loginModels.FacebookUserApiRequest;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.loginModels.GoogleUserApiRequest;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.loginModels.UserApiResponse;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating.Answer;

import java.io.IOException;

/**
 * The backend's writes: retrofit.Callback ones through service, retrofit2 ones through newService.
 */
public class PostRestAdapter extends ConfigurationRetrofit {

    public void accessByFacebook(FacebookUserApiRequest request, retrofit.Callback<UserApiResponse> callback) {
        service.accessByFacebook(request).enqueue(callback);
    }

    public void accessByGoogle(GoogleUserApiRequest request, retrofit.Callback<UserApiResponse> callback) {
        service.accessByGoogle(request).enqueue(callback);
    }

    public void signUpPush(String userId, SignupPush signupPush, retrofit.Callback<Void> callback) {
        service.signUpPush(userId, signupPush).enqueue(callback);
    }

    /**
     * Adds the event to the user's favorites once the caller executes or enqueues the returned
     * call.
     */
    public retrofit.Call<ResponseJson> newEventFavorite(String userId, String eventId) throws IOException {
        return service.newEventFavorite(userId, eventId);
    }

    /**
     * The delete counterpart of newEventFavorite on the same path; nothing is sent until the call
     * is run.
     */
    public retrofit.Call<ResponseJson> deleteFavoriteEvent(String userId, String eventId) {
        return service.deleteFavoriteEvent(userId, eventId);
    }

    public void postAnswer(int paperId, String userId, Answer answer, retrofit2.Callback<ResponseJson> callback) {
        // The Answer object is the request body, and the paper and user ids select its target.
        newService.answerQuestionSet(paperId, userId, answer).enqueue(callback);
    }
}
