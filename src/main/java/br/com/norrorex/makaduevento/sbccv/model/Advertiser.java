/*
 * Serializable holder for an advertiser: an id, a splash value and sponsor name, banner and URL,
 * with a no-argument constructor and one that sets only the id and splash.
 */
package br.com.norrorex.makaduevento.sbccv.model;

import java.io.Serializable;

/**
 * Object for receive an advertiser.
 *
 */
public class Advertiser implements Serializable {
    /**
     * The three sponsor fields are set only through their setters; the two-argument constructor
     * leaves them null.
     */
    private String sponsor_name, sponsor_banner, sponsor_url;
    private int id;
    private String splash;

    public Advertiser() {
    }

    public Advertiser(int id, String splash) {
        this.id = id;
        this.splash = splash;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSplash() {
        return splash;
    }

    public void setSplash(String splash) {
        this.splash = splash;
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
