/*
 * Serializable request pairing a username with the question text to send.
 */
package br.com.norrorex.makaduevento.sbccv.model;

import java.io.Serializable;

/**
 * Object for send a question.
 *
 */
public class QuestionRequest implements Serializable {

    public String username;
    public String question;

    public QuestionRequest(){}

    /**
     * The no-argument constructor leaves both fields null.
     */
    public QuestionRequest(String username, String question){
        this.username = username;
        this.question = question;
    }
}
