/*
 * String holder for one paper-rating row with its date, title and owner; the only constructor sets
 * all three, the setters can change them, and no value is checked or formatted.
 */
package br.com.norrorex.makaduevento.sbccv.model.viewHolderModel;

public class PaperRatingViewHolderModel {
    private String paperDate;
    private String paperTitle;
    private String paperOwner;

    /**
     * There is no empty constructor, so each instance starts with all three values passed in, and
     * any of them may be null.
     */
    public PaperRatingViewHolderModel(String paperDate,String paperTitle,String paperOwner){
        this.paperDate = paperDate;
        this.paperTitle = paperTitle;
        this.paperOwner = paperOwner;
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

    public String getPaperOwner() {
        return paperOwner;
    }

    public void setPaperOwner(String paperOwner) {
        this.paperOwner = paperOwner;
    }
}
