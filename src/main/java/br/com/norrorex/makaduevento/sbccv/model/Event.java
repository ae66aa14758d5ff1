/*
 * Holds an event's id and name, plus a favorite flag that EventAdapter sets from its check box.
 */
package br.com.norrorex.makaduevento.sbccv.model;

import java.io.Serializable;

/**
 * Object for receive an event. Natural order: favorites first, then by name ignoring case, then
 * by id.
 */
public class Event implements Serializable, Comparable<Event> {
    public String id;
    public String name;
    private boolean favorite;

    public Event() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public int compareTo(Event another) {
        if (favorite != another.favorite) {
            return favorite ? -1 : 1;
        }
        // String.valueOf turns a null name into the text "null", so it sorts as that word: a null
        // name against "beta" puts "beta" first.
        int byName = String.valueOf(name).compareToIgnoreCase(String.valueOf(another.name));
        // The case-sensitive id tiebreak keeps two events with the same name from comparing as
        // equal.
        return byName != 0 ? byName : String.valueOf(id).compareTo(String.valueOf(another.id));
    }
}
