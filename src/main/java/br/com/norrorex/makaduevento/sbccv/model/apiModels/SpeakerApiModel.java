/*
 * A speaker as returned by loadSpeakers; it is Serializable together with TalkApiModel, so a
 * speaker and its talks can be serialized as one object.
 */
package br.com.norrorex.makaduevento.sbccv.model.apiModels;

import java.io.Serializable;
import java.util.List;

/**
 * One speaker of an event with the talks they give.
 */
public class SpeakerApiModel implements Serializable {
    public String id;
    public String name;
    public String about;
    public List<TalkApiModel> talks;

    public String getName() {
        return name;
    }

    public List<TalkApiModel> getTalks() {
        return talks;
    }
}
