/*
 * Lists the titles of an event's interactive items and shows the tapped one. The items arrive as a
 * Parcelable list under "BUND_INTERACTIVE_LIST", and the titles are copied in the same order. A
 * row's position therefore indexes straight into the item list. The tap is handed to
 * InteractiveBusiness.showInteractive, which in the tests replaces this fragment with
 * RestInteractiveScreenFragment.
 */
package br.com.norrorex.makaduevento.sbccv.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.business.InteractiveBusiness;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.InteractiveNew;

import java.util.ArrayList;
import java.util.List;

/**
 * The titles of an event's interactive items; tapping one shows it.
 */
public class InteractiveListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interactive_list, container, false);
        // Final so the click listener can read it. The arguments must hold the list under this
        // key.
        final ArrayList<InteractiveNew> items = getArguments().getParcelableArrayList("BUND_INTERACTIVE_LIST");
        List<String> titles = new ArrayList<>();
        for (InteractiveNew item : items) {
            titles.add(item.title);
        }

        ListView lvInteractive = (ListView) view.findViewById(R.id.lv_interactive);
        // simple_list_item_1 makes each row a single TextView, which the tests read directly.
        lvInteractive.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
        lvInteractive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                new InteractiveBusiness().showInteractive(getActivity(), items.get(position));
            }
        });
        return view;
    }
}
