package br.com.norrorex.makaduevento.sbccv.model;

import java.io.Serializable;

/**
 * Object of an answer of an interactive question.
 *
 */
public class Answers implements Serializable{

    public int id;
    public String answer;

    /**
     * Leaves id at 0 and answer null until the fields are assigned.
     */
    public Answers() {}

}
