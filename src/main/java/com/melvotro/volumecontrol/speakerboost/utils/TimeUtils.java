/*
 * Formats a millisecond duration as minutes and two-digit seconds.
 */
package com.melvotro.volumecontrol.speakerboost.utils;

import java.util.concurrent.TimeUnit;

public class TimeUtils {

    public static String formatDuration(long duration) {
        // Seconds are the remainder after whole minutes: 125000 ms gives "2:05"; hours are not
        // split out.
        return String.format("%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
    }
}
