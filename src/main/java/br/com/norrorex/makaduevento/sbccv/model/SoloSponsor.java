/*
 * Serializable holder for a sponsor: an id plus its name, banner and URL.
 */
package br.com.norrorex.makaduevento.sbccv.model;

import java.io.Serializable;

/**
 * Object for receive a sponsor.
 *
 */
public class SoloSponsor implements Serializable {
    private int id;
    private String sponsor_name, sponsor_banner, sponsor_url;


    public SoloSponsor() {
    }

    /**
     * Sets the id, name and banner; the URL stays null until setSponsor_url is called.
     */
    public SoloSponsor(int id, String sponsor_name, String sponsor_banner) {
        this.id = id;
        this.sponsor_name = sponsor_name;
        this.sponsor_banner = sponsor_banner;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSponsor_name() {
        return sponsor_name;
    }

    public void setSponsor_name(String sponsor_name) {
        this.sponsor_name = sponsor_name;
    }

    public String getSponsor_banner() {
        return sponsor_banner;
    }

    public void setSponsor_banner(String sponsor_banner) {
        this.sponsor_banner = sponsor_banner;
    }

    public String getSponsor_url() {
        return sponsor_url;
    }

    public void setSponsor_url(String sponsor_url) {
        this.sponsor_url = sponsor_url;
    }
}
