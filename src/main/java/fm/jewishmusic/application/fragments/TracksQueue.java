/*
 * Shows the tracks stored in TracksQueueDB in a vertical RecyclerView. Tapping a track plays it
 * through a CheerleaderPlayer that is built when the view is created.
 */
package fm.jewishmusic.application.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fm.jewishmusic.application.R;
import fm.jewishmusic.application.adapters.TracksAdapter;
import fm.jewishmusic.application.miniplayer.TrackObject;
import fm.jewishmusic.application.miniplayer.player.CheerleaderPlayer;
import fm.jewishmusic.application.sqlitedb.TracksQueueDB;

import java.util.ArrayList;

/**
 * Lists the tracks queued with a track row's heart; a tap plays the track.
 */
public class TracksQueue extends Fragment {



    public TracksQueue() {
        // Required empty public constructor
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.trackqueue, null, false);
        RecyclerView listView = rootview.findViewById(R.id.lvTrackList);
        // The queue is read once per view creation. Changes to the database show up only when the
        // view is built again.
        ArrayList<TrackObject> tracks = new TracksQueueDB(getActivity(), "", null, 1).getdata();

        CheerleaderPlayer cheerleaderPlayer = new CheerleaderPlayer.Builder()
                .from(getActivity())
                .with("")
                .notificationActivity(getActivity())
                .notificationIcon(R.drawable.ic_play)
                .build();

        TracksAdapter adapter = new TracksAdapter(getActivity(), tracks, null);
        adapter.setOnTrackClickListener(new TracksAdapter.OnTrackClickListener() {
            @Override
            public void onTrackClicked(TrackObject trackObject) {
                // The whole queue is passed along with the tapped track, so the player gets the
                // full list.
                cheerleaderPlayer.play(trackObject, tracks);
            }

            @Override
            public void onAddToPlaylist(View view, TrackObject track) {
            }
        });
        listView.setAdapter(adapter);
        // A LinearLayoutManager lays the rows out in a vertical list.
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        return rootview;
    }




}
