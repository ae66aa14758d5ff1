/*
 * Serializable wrapper holding a talk's list of speakers as SpeakerViewHolderModel entries.
 */
package br.com.norrorex.makaduevento.sbccv.model;

import br.com.norrorex.makaduevento.sbccv.model.viewHolderModel.SpeakerViewHolderModel;

import java.io.Serializable;
import java.util.List;

/**
 * Object of talk speaker.
 *
 */
public class TalkSpeaker implements Serializable {
    /**
     * List of SpeakerViewHolderModel
     */
    public List<SpeakerViewHolderModel> speakers;


    /**
     * Leaves speakers null until it is assigned.
     */
    public TalkSpeaker() {
    }
}
