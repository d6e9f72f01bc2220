package battery.saver.app.core.util;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads the platform power profile (com.android.internal.os.PowerProfile). Values are 0 when it
 * cannot be read.
 */
public class PowerProfileUtils {

    public static Object powerProfile(Context context) throws Exception {
        return Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
    }

    /** Battery capacity in mAh. */
    public static double getBatteryCapacity(Context context) {
        try {
            Object profile = powerProfile(context);
            return (double) profile.getClass().getMethod("getBatteryCapacity").invoke(profile);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Average current in mA of a profile item such as "screen.on". */
    public static double getAveragePower(Context context, String type) {
        try {
            Object profile = powerProfile(context);
            Method averagePower = profile.getClass().getMethod("getAveragePower", String.class);
            double power = (double) averagePower.invoke(profile, type);
            // From Android 10 the screen items are named per display, e.g. "screen.on.display0".
            return power != 0 ? power : (double) averagePower.invoke(profile, type + ".display0");
        } catch (Exception e) {
            return 0;
        }
    }
}
