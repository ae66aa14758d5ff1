/*
 * Serializable holder for a JSON reply, with four optional string fields.
 */
package br.com.norrorex.makaduevento.sbccv.model;

import java.io.Serializable;

/**
 * Object default return from JSON.
 *
 */
public class ResponseJson implements  Serializable{

    public String result;

    public String erro;

    public String resposta;

    public String data;
}
