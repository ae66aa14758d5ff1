/*
 * Returned in lists by loadGeneralInformation and bound row by row by GeneralInfoAdapter.
 */
package br.com.norrorex.makaduevento.sbccv.model.viewHolderModel;

/**
 * One general information row of an event: a title and its text.
 */
public class GeneralInfoViewHolderModel {
    public String title;
    public String description;
}
