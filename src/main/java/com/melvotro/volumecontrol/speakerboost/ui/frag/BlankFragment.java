/*
 * Fragment whose whole view is an empty RelativeLayout built in code from the fragment's context,
 * with no layout inflation. Teardown only defers to the base fragment.
 */
package com.melvotro.volumecontrol.speakerboost.ui.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class BlankFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new RelativeLayout(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
