/*
 * Request body of NorrorexAPI.accessByGoogle, posted to users/google; the constructor sets all
 * four fields, whose names differ from those of the Facebook request.
 */
package br.com.norrorex.makaduevento.sbccv.model.apiModels.loginModels;

/**
 * Google user sent to the backend to sign in.
 */
public class GoogleUserApiRequest {
    public String id;
    public String familyName;
    public String photoUrl;
    public String email;

    public GoogleUserApiRequest(String id, String familyName, String photoUrl, String email) {
        this.id = id;
        this.familyName = familyName;
        this.photoUrl = photoUrl;
        this.email = email;
    }
}
