/*
 * Carries the three texts of one presentation item: a full time text, a short time text and a body
 * description, stored as given with no checks.
 */
package br.com.norrorex.makaduevento.sbccv.model.viewHolderModel;

public class PresentationItemViewHolderModel {

    private String fullTimeText;
    private String timeText;
    private String bodyDescription;


    public PresentationItemViewHolderModel(String fullTimeText,String timeText,String bodyDescription) {
        this.fullTimeText = fullTimeText;
        this.timeText = timeText;
        this.bodyDescription = bodyDescription;
    }

    /**
     * Leaves every field null until the setters run, so any getter returns null for a field that
     * has not been set.
     */
    public PresentationItemViewHolderModel(){}

    public String getFullTimeText() {
        return fullTimeText;
    }

    public void setFullTimeText(String fullTimeText) {
        this.fullTimeText = fullTimeText;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getBodyDescription() {
        return bodyDescription;
    }

    public void setBodyDescription(String bodyDescription) {
        this.bodyDescription = bodyDescription;
    }


}
