/*
 * Serializable feedback item holding an id and a value, both left null by its constructor.
 */
package br.com.norrorex.makaduevento.sbccv.model;

import java.io.Serializable;

/**
 * Object of talk feedback.
 *
 */
public class FeedbackGet implements Serializable {

    public String id;
    public String value;

    public FeedbackGet(){}
}
