/*
 * Serializable feedback entry for one evaluation question, carrying a value and a commentary.
 */
package br.com.norrorex.makaduevento.sbccv.model;

import java.io.Serializable;

/**
 * Object of talk feedback.
 *
 */
public class FeedbackPost implements Serializable {

    public String evaluation_question_id;
    public String value;
    public String commentary;

    /**
     * Sets only the question id; value and commentary stay null until assigned.
     */
    public FeedbackPost(String id){
        evaluation_question_id = id;
    }
}
