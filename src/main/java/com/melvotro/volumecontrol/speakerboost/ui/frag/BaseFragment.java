/*
 * Support fragment base whose subclasses must each supply a title.
 */
package com.melvotro.volumecontrol.speakerboost.ui.frag;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public abstract String getTitle();
}
