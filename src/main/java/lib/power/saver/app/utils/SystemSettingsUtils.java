/*
 * Stateless static helpers, one per device control: brightness mode and level, screen-off timeout,
 * Bluetooth on and off, touch sounds, haptics, ringer vibrate and keyguard dismissal. Callers pick
 * the order of calls. The Settings.System writers pass their int straight through, except the
 * timeout, which converts seconds to milliseconds first.
 */
package lib.power.saver.app.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;

/**
 * Writes the system settings a power mode changes. Needs the write-settings permission; Bluetooth
 * needs its admin permission.
 */
public class SystemSettingsUtils {

    /** 0 manual, 1 automatic. */
    public static void setBrightnessMode(Context context, int mode) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
    }

    public static void setBrightness(Context context, int brightness) {
        // Written as given, with no clamping and no check of the current brightness mode.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    public static void setScreenOffTimeout(Context context, int seconds) {
        // The setting holds milliseconds, so 30 seconds is written as 30000. The int product
        // overflows for inputs above about 2.1 million seconds.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, seconds * 1000);
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static void openBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth yields a null adapter and nothing happens. An adapter that is
        // already on is left alone.
        if (adapter != null && !adapter.isEnabled()) adapter.enable();
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static void closeBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Only asks to disable when an adapter exists and is currently on.
        if (adapter != null && adapter.isEnabled()) adapter.disable();
    }

    public static void setSoundEffects(Context context, int enabled) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, enabled);
    }

    public static void setHapticFeedback(Context context, int enabled) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, enabled);
    }

    /**
     * true puts the ringer on vibrate, false back to normal sound.
     */
    public static void setVibrate(Context context, boolean vibrate) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Returns quietly when no audio service is available.
        if (audioManager == null) return;
        audioManager.setRingerMode(vibrate ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
    }

    public static void dismissKeyguard(Activity activity) {
        KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        // requestDismissKeyguard exists only from API 26, so earlier versions do nothing. The null
        // callback means the outcome of the request is not reported.
        if (keyguardManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyguardManager.requestDismissKeyguard(activity, null);
        }
    }
}
