/*
 * Serializable interactive question of a talk, holding its text, possible answers, talk id and
 * time strings, with the end time convertible to a Date.
 */
package br.com.norrorex.makaduevento.sbccv.model;

import br.com.norrorex.makaduevento.sbccv.Util.Util;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Object of an interactive question of a talk.
 *
 */
public class Interactive implements Serializable{

    public int id;
    public String question_interactive;
    public List<Answers> answers;
    public int talk_id;
    public String resposta;
    public String end_time;
    public String start_time;
    public String current_time;

    public Interactive() {
    }

    /**
     * Parses end_time with a Util built without a context, returning whatever convertStringtoDate
     * gives for that string.
     */
    public Date getEnd_Date() {
        Util util = new Util();
        return util.convertStringtoDate(end_time);
    }
}
