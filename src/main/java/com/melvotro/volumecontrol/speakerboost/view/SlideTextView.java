package com.melvotro.volumecontrol.speakerboost.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The slide hint text of the lock screen.
 */
public class SlideTextView extends AppCompatTextView {

    public SlideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
