/*
 * Built up through the addAnswer overloads and posted by PostRestAdapter.postAnswer together with
 * a paper id and a user id.
 */
package br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The answers to one question set, by question text. ended marks the last set, renew the first.
 */
public class Answer {
    public boolean ended;
    public boolean renew;
    public Map<String, String> answers = new LinkedHashMap<>();

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public void setRenew(boolean renew) {
        this.renew = renew;
    }

    public void addAnswer(String question, int stars) {
        // Stars are stored as decimal text, so 4 becomes "4"; answering the same question again
        // replaces its value but keeps its first position in the map.
        answers.put(question, String.valueOf(stars));
    }

    public void addAnswer(String question, String choice) {
        answers.put(question, choice);
    }
}
