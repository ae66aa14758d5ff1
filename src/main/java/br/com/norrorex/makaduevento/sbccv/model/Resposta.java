package br.com.norrorex.makaduevento.sbccv.model;

import java.io.Serializable;

/**
 * Object for receive an answer.
 *
 */
public class Resposta implements Serializable{

    /**
     * A boxed Boolean, so it can be null, which is distinct from false.
     */
    public Boolean resposta;

    public Resposta(){}
}
