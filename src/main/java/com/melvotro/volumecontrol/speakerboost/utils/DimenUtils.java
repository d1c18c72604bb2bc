/*
 * Converts dp to pixels with the screen's density; for example, 16 dp at density 2.0 gives 32.0
 * px.
 */
package com.melvotro.volumecontrol.speakerboost.utils;

import android.content.Context;
import android.util.TypedValue;

public class DimenUtils {

    // Density-independent pixels to pixels on this screen
    public static float toPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
