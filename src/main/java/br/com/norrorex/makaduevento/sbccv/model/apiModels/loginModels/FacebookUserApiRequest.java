/*
 * Request body of NorrorexAPI.accessByFacebook, posted to users/facebook; the constructor sets all
 * four fields once, and the reply is a UserApiResponse.
 */
package br.com.norrorex.makaduevento.sbccv.model.apiModels.loginModels;

/**
 * Facebook user sent to the backend to sign in.
 */
public class FacebookUserApiRequest {
    public String id;
    public String name;
    public String urlPicture;
    public String email;

    public FacebookUserApiRequest(String id, String name, String urlPicture, String email) {
        this.id = id;
        this.name = name;
        this.urlPicture = urlPicture;
        this.email = email;
    }
}
