/*
 * Plain holder of one talk's id, title, room, speakers and times; TalkDao stores it and
 * TalkExpandableAdapter shows it.
 */
package br.com.norrorex.makaduevento.sbccv.model;

import java.util.Date;

/**
 * Object for receive a talk of an event.
 */
public class Talk {
    public String id;
    public String title;
    public String room;
    public String speakers;
    public Date start_time;
    public Date end_time;

    public Talk() {
    }

    public String getId() {
        return id;
    }

    public Date getStart_time() {
        return start_time;
    }
}
