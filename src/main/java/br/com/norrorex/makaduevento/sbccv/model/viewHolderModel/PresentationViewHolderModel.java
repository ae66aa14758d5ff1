/*
 * Holds a single date string for a presentation grouping, either passed to the constructor or set
 * later; the empty constructor leaves it null.
 */
package br.com.norrorex.makaduevento.sbccv.model.viewHolderModel;

public class PresentationViewHolderModel {
    private String programationItemDate;

    public PresentationViewHolderModel(String programationItemDate){
        this.programationItemDate=programationItemDate;
    }

    public PresentationViewHolderModel(){}


    public String getProgramationItemDate() {
        return programationItemDate;
    }

    public void setProgramationItemDate(String programationItemDate) {
        this.programationItemDate = programationItemDate;
    }
}
