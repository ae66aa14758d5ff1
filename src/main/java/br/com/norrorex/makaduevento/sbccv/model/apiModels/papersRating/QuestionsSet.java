/*
 * Serializable, like Question, so a whole set and its questions can be serialized as one object;
 * id and name identify the set.
 */
package br.com.norrorex.makaduevento.sbccv.model.apiModels.papersRating;

import java.io.Serializable;
import java.util.List;

/**
 * One set of rating questions of a paper.
 */
public class QuestionsSet implements Serializable {
    public int id;
    public String name;
    public List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }
}
