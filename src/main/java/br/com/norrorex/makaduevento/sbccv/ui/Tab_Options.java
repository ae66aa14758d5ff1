/*
 * Shows an event's seven options as a tile grid whose columns fit 120dp tiles into the screen
 * width. Each tile model holds its icon, label and click handler, and most handlers start a screen
 * with the event under "obj_event". The notices tile carries a count of unseen notices, recomputed
 * whenever the SharedPreferences entry for this event's notices changes. Downloads and marking
 * notices seen therefore update the badge without further calls. onCreate must set event, the tile
 * list and the adapter before registering the listener, because the listener reads all three.
 */
package br.com.norrorex.makaduevento.sbccv.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.Util.SessionManager;
import br.com.norrorex.makaduevento.sbccv.Util.Util;
import br.com.norrorex.makaduevento.sbccv.adapters.OptionItensAdapter;
import br.com.norrorex.makaduevento.sbccv.business.InteractiveBusiness;
import br.com.norrorex.makaduevento.sbccv.business.NoticeBusiness;
import br.com.norrorex.makaduevento.sbccv.model.Event;
import br.com.norrorex.makaduevento.sbccv.model.Notice;
import br.com.norrorex.makaduevento.sbccv.model.viewHolderModel.OptionItemViewHoderModel;
import br.com.norrorex.makaduevento.sbccv.services.EarthCache.CacheTags;
import br.com.norrorex.makaduevento.sbccv.ui.CustomControls.GridAutofitLayoutManager;
import br.com.norrorex.makaduevento.sbccv.ui.activities.GeneralInfoActivity;
import br.com.norrorex.makaduevento.sbccv.ui.activities.PDFCachingViewerActivity;
import br.com.norrorex.makaduevento.sbccv.ui.activities.PaperRatingActivity;
import br.com.norrorex.makaduevento.sbccv.ui.activities.SpeakersActivity;
import br.com.norrorex.makaduevento.sbccv.ui.activities.TalksActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One event's options as a grid. The notices tile shows how many cached notices are unseen, and
 * follows the notice cache as it changes. Interactive items replace the grid in R.id.pager.
 */
public class Tab_Options extends ActionBarActivity {

    /**
     * Set from the intent in onCreate and read by every click handler and by the preference
     * listener.
     */
    private Event event;
    private NoticeBusiness noticeBusiness;
    /**
     * Kept so the badge can be updated and its position found with indexOf.
     */
    private OptionItemViewHoderModel noticesOption;
    private OptionItensAdapter adapter;
    private List<OptionItemViewHoderModel> options = new ArrayList<>();
    private SharedPreferences preferences;

    /**
     * Kept in a field: SharedPreferences holds its listeners weakly.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener noticesListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    // Only the key for this event's notices matters; changes to other events'
                    // entries or to other keys are ignored.
                    if ((CacheTags.SP_TAG_EVENT_NOTICE + event.getId()).equals(key)) {
                        updateNoticesCount();
                    }
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_options);
        event = (Event) getIntent().getSerializableExtra("obj_event");
        setTitle(event.getName());
        noticeBusiness = new NoticeBusiness(this, event.getId());

        // The order of these calls fixes the tile positions: talks 0, speakers 1, general info 2,
        // notices 3, interactive 4, journal 5, paper rating 6. EventOptionsTest looks tiles up by
        // these positions.
        addOption(R.drawable.ic_option_talks, R.string.str_option_talks, openWithEvent(TalksActivity.class));
        addOption(R.drawable.ic_option_speakers, R.string.str_option_speakers, openWithEvent(SpeakersActivity.class));
        addOption(R.drawable.ic_option_general_info, R.string.str_option_general_info, openWithEvent(GeneralInfoActivity.class));
        noticesOption = addOption(R.drawable.ic_option_notices, R.string.str_option_notices, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotices();
            }
        });
        addOption(R.drawable.ic_option_interactive, R.string.str_option_interactive, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // InteractiveBusiness decides what appears. In the tests this is a list fragment,
                // a single item, or a restart of this screen, depending on how many items the
                // backend returns.
                new InteractiveBusiness().handleInteractiveLoading(Tab_Options.this, event.getId());
            }
        });
        addOption(R.drawable.ic_option_journal, R.string.str_option_journal, openWithEvent(PDFCachingViewerActivity.class));
        addOption(R.drawable.ic_option_paper_rating, R.string.str_option_paper_rating, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Tab_Options.this, PaperRatingActivity.class);
                i.putExtra("obj_event", event);
                // The user id is read from the session at click time, not when the grid is built,
                // so a login made after onCreate is still picked up.
                i.putExtra("BUND_USER_ID", new SessionManager(Tab_Options.this).getUserId());
                startActivity(i);
            }
        });

        RecyclerView rvOptions = (RecyclerView) findViewById(R.id.rv_options);
        // The layout manager gets the tile width in pixels. EventOptionsTest expects the span
        // count to be the grid width divided by 120dp in pixels.
        rvOptions.setLayoutManager(new GridAutofitLayoutManager(this, Util.dpToPx(120, this)));
        adapter = new OptionItensAdapter(this, options, Util.dpToPx(72, this));
        rvOptions.setAdapter(adapter);

        preferences = getSharedPreferences(CacheTags.SP_TAG, MODE_PRIVATE);
        // Registered before the first count and before the download, so the change that follows
        // downloadNewNotices reaches updateNoticesCount.
        preferences.registerOnSharedPreferenceChangeListener(noticesListener);
        updateNoticesCount();
        noticeBusiness.downloadNewNotices();
    }

    @Override
    protected void onDestroy() {
        // Unregistered so the listener, which reads this activity's fields, is no longer called
        // once the screen is gone.
        preferences.unregisterOnSharedPreferenceChangeListener(noticesListener);
        super.onDestroy();
    }

    /**
     * Appends to options and returns the model, so the caller can keep a tile it needs to update
     * later.
     */
    private OptionItemViewHoderModel addOption(int drawableId, int descriptionId, View.OnClickListener click) {
        OptionItemViewHoderModel option = new OptionItemViewHoderModel(drawableId, getString(descriptionId), click);
        options.add(option);
        return option;
    }

    /**
     * Builds a handler that starts the given screen with only the event as an extra.
     */
    private View.OnClickListener openWithEvent(final Class<?> screen) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Tab_Options.this, screen);
                i.putExtra("obj_event", event);
                startActivity(i);
            }
        };
    }

    /**
     * notifyItemChanged rebinds just the notices tile, which is at index 3 given the order in
     * onCreate.
     */
    private void updateNoticesCount() {
        noticesOption.setNotificationsCount(noticeBusiness.returnCount());
        adapter.notifyItemChanged(options.indexOf(noticesOption));
    }

    /**
     * Marks the notices seen and shows each title over its text.
     */
    private void showNotices() {
        // Marked seen before the dialog is built. If this writes the notices entry, the listener
        // refreshes the badge, which the tests observe as the badge going GONE.
        noticeBusiness.setSeenNotifications();
        StringBuilder text = new StringBuilder();
        List<Notice> notices = noticeBusiness.loadCache();
        // A null cache gives an empty message instead of an error.
        if (notices != null) {
            for (Notice notice : notices) {
                // Each notice becomes its title, a newline, its detail and a blank line. trim
                // drops the trailing blank lines, so notices A/a and B/b give "A\na\n\nB\nb".
                text.append(notice.getName_notice()).append('\n').append(notice.getDetail()).append("\n\n");
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.str_option_notices)
                .setMessage(text.toString().trim())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
