/*
 * Feeds an ExpandableListView from two structures handed in by setData: days gives the groups in
 * display order, and talksByDay maps each label to its talks. Group rows show the label, and child
 * rows show the title over "HH:mm - room". Nothing is copied, so the caller keeps ownership and
 * must call setData again after changing either structure.
 */
package br.com.norrorex.makaduevento.sbccv.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import br.com.norrorex.makaduevento.sbccv.model.Talk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Talks grouped by day: each day label is a group and its talks are the children.
 */
public class TalkExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Both start empty, so the list draws zero groups before setData is called.
     */
    private List<String> days = new ArrayList<>();
    private HashMap<String, List<Talk>> talksByDay = new HashMap<>();

    public TalkExpandableAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<Talk> talks, List<String> days, HashMap<String, List<Talk>> talksByDay) {
        this.days = days;
        this.talksByDay = talksByDay;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return days.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every label in days must be a key of talksByDay; a missing key makes get return null and
        // this line throw.
        return talksByDay.get(days.get(groupPosition)).size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return days.get(groupPosition);
    }

    @Override
    public Talk getChild(int groupPosition, int childPosition) {
        return talksByDay.get(days.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which shift when the data changes; this is why hasStableIds
        // returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        // For example, a talk starting at 14:05 in room B reads "14:05 - B"; every talk shown
        // needs a start time, because format throws on null.
        Talk talk = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(talk.title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(
                new SimpleDateFormat("HH:mm", Locale.getDefault()).format(talk.getStart_time()) + " - " + talk.room);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // False, so a tap on a talk row neither selects it nor reaches a child click listener.
        return false;
    }
}
