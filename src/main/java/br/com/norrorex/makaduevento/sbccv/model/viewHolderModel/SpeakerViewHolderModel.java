/*
 * Serializable pair of a speaker's name and about text, so it can be passed through Java
 * serialization.
 */
package br.com.norrorex.makaduevento.sbccv.model.viewHolderModel;

import java.io.Serializable;

public class SpeakerViewHolderModel implements Serializable {
    private String name;
    private String about;

    public SpeakerViewHolderModel(){}

    public SpeakerViewHolderModel(String nome,String about){
        this.name = nome;
        this.about = about;
    }

    /**
     * Takes an id beside the two-argument constructor's values; no field here holds that id, and
     * name and about are set as in that constructor.
     */
    public SpeakerViewHolderModel(String id,String nome,String about){
        this.name = nome;
        this.about = about;
    }

    public String getNome() {
        return name;
    }

    public void setNome(String nome) {
        this.name = nome;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }
}
