/*
 * Describes one option tile: the constructor fixes the icon, text and click listener, while the
 * badge count and background can be set later.
 */
package br.com.norrorex.makaduevento.sbccv.model.viewHolderModel;

import android.view.View;

/**
 * One option tile: icon, text, badge count, background colour resource (0 = none) and click.
 */
public class OptionItemViewHoderModel {
    private int drawableId;
    private String description;
    /**
     * Stays 0 until setNotificationsCount is called, so a new tile starts with a zero count.
     */
    private int notificationsCount;
    /**
     * Also 0 until setBackgroundColor runs.
     */
    private int backgroundColor;
    private View.OnClickListener clickEvent;

    public OptionItemViewHoderModel(int drawableId, String description, View.OnClickListener clickEvent) {
        this.drawableId = drawableId;
        this.description = description;
        this.clickEvent = clickEvent;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getDescription() {
        return description;
    }

    public int getNotificationsCount() {
        return notificationsCount;
    }

    public void setNotificationsCount(int notificationsCount) {
        this.notificationsCount = notificationsCount;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public View.OnClickListener getClickEvent() {
        return clickEvent;
    }
}
