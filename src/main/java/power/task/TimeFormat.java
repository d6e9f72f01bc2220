package power.task;

import android.content.Context;

import com.telteza.st8.oc8.R;

/**
 * Formats a duration in milliseconds as seconds, minutes, or hours and minutes.
 */
public class TimeFormat {
    public static String format(Context context, long millis) {
        long seconds = millis / 1000;
        if (seconds < 60) return context.getString(R.string.time_second, seconds);
        long minutes = seconds / 60;
        if (minutes < 60) return context.getString(R.string.time_minute, minutes);
        return context.getString(R.string.time_hour_minute, minutes / 60, minutes % 60);
    }
}
