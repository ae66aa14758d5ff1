/*
 * Body posted by NorrorexAPI.signUpPush; the user id travels in the URL path, so this object holds
 * only the push id and the model.
 */
package br.com.norrorex.makaduevento.sbccv.model.apiModels;

/**
 * Registers a device's push id for a user.
 */
public class SignupPush {
    private String push_id;
    private String model;

    public String getPush_id() {
        return push_id;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
