/*
 * Fetches an event's interactive items while a progress dialog is shown, then picks a screen from
 * the count. One item opens RestInteractiveScreenFragment and several open
 * InteractiveListFragment, each replacing the content of R.id.pager in the given activity. No
 * items starts Tab_Options instead. The dialog is dismissed on both the response and the failure
 * path before anything else runs.
 */
package br.com.norrorex.makaduevento.sbccv.business;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import br.com.norrorex.makaduevento.sbccv.R;
import br.com.norrorex.makaduevento.sbccv.model.apiModels.InteractiveNew;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.GetRestAdapter;
import br.com.norrorex.makaduevento.sbccv.ui.Tab_Options;
import br.com.norrorex.makaduevento.sbccv.ui.fragments.InteractiveListFragment;
import br.com.norrorex.makaduevento.sbccv.ui.fragments.RestInteractiveScreenFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class InteractiveBusiness {

    public void handleInteractiveLoading(final FragmentActivity activity, String eventId) {
        //Mostar loading enquanto carrega items
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Carregando ...");
        dialog.show();

        Callback<List<InteractiveNew>> callback = new Callback<List<InteractiveNew>>() {
            @Override
            public void onResponse(Response<List<InteractiveNew>> response, Retrofit retrofit) {
                // Dismissing first ensures the dialog closes even when the body is missing or
                // navigation follows.
                if(dialog != null && dialog.isShowing())
                    dialog.dismiss();

                // An error status gives no body: as on a failure, only the dialog closes.
                if (response.body() == null)
                    return;

                // Copied into an ArrayList because Bundle.putParcelableArrayList needs that type.
                final ArrayList<InteractiveNew> interactiveNewList = new ArrayList<>(response.body());

                if (interactiveNewList.size() > 0) {

                    // A list of 1 opens the item directly; a list of 3 shows the list screen.
                    if(interactiveNewList.size() == 1) {
                        showInteractive(activity, interactiveNewList.get(0));
                    }else {
                        showInteractiveList(activity, interactiveNewList);
                    }
                } else {
                    Intent i = new Intent(activity, Tab_Options.class);
                    // With CLEAR_TOP, if Tab_Options is already in the task, the activities above
                    // it are closed instead of a second copy being stacked.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(i);
                }

            }

            @Override
            public void onFailure(Throwable t) {
                if(dialog != null && dialog.isShowing())
                    dialog.dismiss();

                // Only a non-null message is passed to Log.e; the failure shows nothing to the
                // user.
                if (t.getMessage() != null) {
                    Log.e("NORROREX", t.getMessage());
                }
            }
        };

        GetRestAdapter service = new GetRestAdapter();
        service.getEventInteractiveList(eventId, callback);
    }

    /**
     * The fragment receives the whole list through its arguments under BUND_INTERACTIVE_LIST.
     */
    private void showInteractiveList(FragmentActivity activity, ArrayList<InteractiveNew> interactiveNewList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("BUND_INTERACTIVE_LIST", interactiveNewList);

        //Lista de ícones de interativos
        InteractiveListFragment interactiveListFragment = new InteractiveListFragment();
        interactiveListFragment.setArguments(bundle);
        // Replacing R.id.pager removes whatever fragment was there, and the tag lets this fragment
        // be looked up later.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.pager, interactiveListFragment, "FRAG_INTERACTIVE_LIST")
                .commit();
    }

    /**
     * Public, so a single item can also be opened directly; the item is passed under
     * obj_interactive.
     */
    public void showInteractive(FragmentActivity activity, InteractiveNew interactiveNew) {
        RestInteractiveScreenFragment restInteractive = new RestInteractiveScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("obj_interactive", interactiveNew);
        restInteractive.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.pager, restInteractive, "FRAG_REST_INTERATIVE_SCREEN")
                .commit();
    }

}
