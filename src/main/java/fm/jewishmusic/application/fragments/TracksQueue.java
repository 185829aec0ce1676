package fm.jewishmusic.application.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import fm.jewishmusic.application.R;

/**
 * Placeholder screen that only inflates the track queue layout.
 */
public class TracksQueue extends Fragment {



    public TracksQueue() {
        // Required empty public constructor
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated with no parent, so its root layout params are not applied from
        // the container.
        View rootview = inflater.inflate(R.layout.trackqueue, null, false);



        return rootview;
    }




}
