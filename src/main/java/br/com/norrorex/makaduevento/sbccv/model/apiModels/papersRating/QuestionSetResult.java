/*
 * Wraps a Sets under result; loadPapersQuestionsSets returns this type.
 */
package br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating;

public class QuestionSetResult {

    private Sets result;
    public Sets getResult() {
        return result;
    }
    public void setResult(Sets result) {
        this.result = result;
    }
}
