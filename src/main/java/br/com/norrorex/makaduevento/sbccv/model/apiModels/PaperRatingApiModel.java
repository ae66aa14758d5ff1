/*
 * Plain mutable holder for one paper's date, title and speaker, all kept as strings; nothing is
 * parsed or checked, so any value, null included, passes through unchanged.
 */
package br.com.norrorex.makaduevento.sbccv.model.apiModels;

public class PaperRatingApiModel {
    private String paperDate;
    private String paperTitle;
    private String paperSpeaker;

    /**
     * The no-argument constructor leaves all three fields null, for code that fills the object
     * through the setters.
     */
    public PaperRatingApiModel(){}

    public PaperRatingApiModel(String paperDate,String paperTitle,String paperSpeaker){
        this.paperDate = paperDate;
        this.paperTitle = paperTitle;
        this.paperSpeaker = paperSpeaker;
    }

    public String getPaperDate() {
        return paperDate;
    }

    public void setPaperDate(String paperDate) {
        this.paperDate = paperDate;
    }

    public String getPaperTitle() {
        return paperTitle;
    }

    public void setPaperTitle(String paperTitle) {
        this.paperTitle = paperTitle;
    }

    public String getPaperSpeaker() {
        return paperSpeaker;
    }

    public void setPaperSpeaker(String paperSpeaker) {
        this.paperSpeaker = paperSpeaker;
    }
}
