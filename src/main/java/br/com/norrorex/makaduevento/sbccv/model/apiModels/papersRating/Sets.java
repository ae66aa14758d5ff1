/*
 * Holds a list of QuestionsSet; getResult and setResult read and write the public sets field.
 */
package br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating;

import java.util.List;

public class Sets {
    public List<QuestionsSet> sets;

    public List<QuestionsSet> getResult() {
        return sets;
    }

    public void setResult(List<QuestionsSet> result) {
        this.sets = result;
    }
}
