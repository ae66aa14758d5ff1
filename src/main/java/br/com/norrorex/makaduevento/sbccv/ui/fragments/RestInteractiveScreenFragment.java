/*
 * Shows one interactive item's title and description, read from the Parcelable under
 * "obj_interactive" in the fragment's arguments, which must be present when the view is created.
 */
package br.com.norrorex.makaduevento.sbccv.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.InteractiveNew;

/**
 * One interactive item, under "obj_interactive".
 */
public class RestInteractiveScreenFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rest_interactive, container, false);
        InteractiveNew item = getArguments().getParcelable("obj_interactive");
        ((TextView) view.findViewById(R.id.tv_interactive_title)).setText(item.title);
        ((TextView) view.findViewById(R.id.tv_interactive_description)).setText(item.description);
        return view;
    }
}
