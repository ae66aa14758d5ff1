/*
 * Reply to both sign-in calls; nothing in this class sets its private fields, which have only
 * getters.
 */
package br.com.norrorex.makaduevento.sbccv.model.apiModels.loginModels;

/**
 * The backend's user after a sign-in.
 */
public class UserApiResponse {
    private String id;
    private String email;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }
}
