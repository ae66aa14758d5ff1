/*
 * Read-only holder of the journal response; last_updated stays text, so nothing parses it on
 * arrival.
 */
package br.com.norrorex.makaduevento.sbccv.model.apiModels;

/**
 * Where an event's PDF journal is and when it last changed ("yyyy-MM-dd'T'HH:mm:ss.SSSZ").
 */
public class JournalApiModel {
    public String url;
    public String last_updated;

    public String getUrl() {
        return url;
    }

    public String getLast_updated() {
        return last_updated;
    }
}
