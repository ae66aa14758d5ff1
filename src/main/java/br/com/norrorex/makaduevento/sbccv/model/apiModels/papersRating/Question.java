/*
 * Serializable so that a QuestionsSet holding these questions, each with the answer it carries,
 * can be serialized whole.
 */
package br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating;

import java.io.Serializable;
import java.util.List;

/**
 * A rating question: stars when star is true, else one of the choices. answer is null until the
 * user answered it.
 */
public class Question implements Serializable {
    public String value;
    public boolean star;
    public List<String> choices;
    public String answer;

    public String getValue() {
        return value;
    }

    public boolean getStar() {
        return star;
    }

    public List<String> getChoices() {
        return choices;
    }

    public String getAnswer() {
        return answer;
    }
}
