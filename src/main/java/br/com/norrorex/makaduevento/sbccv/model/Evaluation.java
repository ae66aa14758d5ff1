/*
 * Serializable payload pairing a user id with the feedback entries that user submits.
 */
package br.com.norrorex.makaduevento.sbccv.model;

import java.io.Serializable;
import java.util.List;

/**
 * Object of an evaluation with its feedbacks.
 *
 */
public class Evaluation implements Serializable {
    public String user_id;
    public List<FeedbackPost> feedbacks;

    public Evaluation(String id, List<FeedbackPost> feed) {
        user_id = id;
        feedbacks = feed;
    }
}
