/*
 * Notice with a title, a description and a seen flag, whose equality and ordering both depend only
 * on the title compared case-insensitively.
 */
package br.com.norrorex.makaduevento.sbccv.model;

/**
 * Model of notice to show.
 *
 */
public class Notice implements Comparable<Notice> {
    private String title, description;
    private boolean seen;


    /**
     * The name accessors read and write the title field, and the detail accessors the description
     * field.
     */
    public String getName_notice() {
        return title;
    }

    public void setName_notice(String name_notice) {
        this.title = name_notice;
    }

    public String getDetail() {
        return description;
    }

    public void setDetail(String detail) {
        this.description = detail;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    @Override
    public boolean equals(Object obj) {
        // Seen flag and description play no part, so two notices titled "News" and "news" are
        // equal; the title must be set, since it is dereferenced here.
        if (obj instanceof Notice)
            return this.getName_notice().equalsIgnoreCase((((Notice) obj).getName_notice()));
        else return false;
    }

    @Override
    public int compareTo(Notice another) {
        // Returns 0 when titles match ignoring case, as equals does, and orders them alphabetically
        // ignoring case otherwise.
        if (this.title.equalsIgnoreCase(another.title)) {
            return 0;
        } else {
            return this.title.compareToIgnoreCase(another.title);
        }
    }
}
