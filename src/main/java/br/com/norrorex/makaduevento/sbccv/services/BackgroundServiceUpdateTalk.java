/*
 * Android service that, on each start command, reads an event id from the start intent's extras,
 * fetches that event's talks over the network and upserts them through TalkDao. All of this runs
 * synchronously inside onStartCommand. Clients that bind get a LocalBinder that returns this same
 * instance.
 */
package br.com.norrorex.makaduevento.sbccv.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import br.com.norrorex.makaduevento.sbccv.DAO.dao.entityDao.TalkDao;
import br.com.norrorex.makaduevento.sbccv.Util.Util;
import br.com.norrorex.makaduevento.sbccv.model.Talk;
import br.com.norrorex.makaduevento.sbccv.servicesRetrofit.returnAPI.GetRestAdapter;

import java.util.ArrayList;

/**
 * Refreshes the talks of the event id started under "id", on each start, and only when
 * connected. START_STICKY asks the system to restart a started instance after it is killed.
 */
public class BackgroundServiceUpdateTalk extends Service {
    private final IBinder mBinder = new LocalBinder();
    /**
     * Replaced from each start intent before the update runs, and updateTalks reads the id from
     * it.
     */
    Bundle bundle;

    private void updateTalks() {
        TalkDao talkDao = new TalkDao(getApplicationContext());
        // When offline, nothing is fetched and the stored talks stay as they are.
        if (new Util(getApplicationContext()).isConnected()) {
            try {

                String id = bundle.getString("id");
                Log.v("Services", "id: " + id);
                ArrayList<Talk> talks = (ArrayList<Talk>) new GetRestAdapter().returnAllTalks(id);
                talkDao.upsert(talks, id);
            } catch (Exception e) {
                Log.e("Services_ERRO", e.getMessage());

            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        bundle = intent.getExtras();
        updateTalks();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class LocalBinder extends Binder {
        BackgroundServiceUpdateTalk getService() {
            return BackgroundServiceUpdateTalk.this;
        }
    }


}
