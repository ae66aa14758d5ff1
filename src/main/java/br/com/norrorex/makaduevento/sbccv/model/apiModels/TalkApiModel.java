/*
 * Serializable talk nested in SpeakerApiModel.talks, with every field a String; nothing converts
 * the times on arrival, so code that needs Date values must parse them itself.
 */
package br.com.norrorex.makaduevento.sbccv.model.apiModels;

import java.io.Serializable;

/**
 * One talk of a speaker; the times are kept as the API sends them ("yyyy-MM-dd HH:mm:ss").
 */
public class TalkApiModel implements Serializable {
    public String title;
    public String room;
    public String speakers;
    public String start_time;
    public String end_time;

    public String getTitle() {
        return title;
    }

    public String getRoom() {
        return room;
    }

    public String getSpeakers() {
        return speakers;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
