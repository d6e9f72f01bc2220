/*
 * Static helpers that query the platform again on every call for memory, storage on the data
 * partition, the brightness and screen-off settings, music volume, the active network, and the
 * build's brand and model.
 */
package battery.saver.app.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Reads the device figures the screens show.
 */
public class DeviceUtils {

    /**
     * Fills a new MemoryInfo from the activity service; both memory getters read their byte counts
     * from it.
     */
    public static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static long getTotalMemory() {
        return memoryInfo(Utils.getApp()).totalMem;
    }

    public static long getUsedMemory(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        // Used memory is total minus available, e.g. 8 GB total with 3 GB available gives 5 GB.
        return info.totalMem - info.availMem;
    }

    public static long getAvailableStorage() {
        // Counts bytes on the partition that holds Environment.getDataDirectory(), through a new
        // StatFs on each call.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    public static long getTotalStorage(Context context) {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    /** Free storage of the total, e.g. "可用 12.50GB / 共 64.00GB". */
    public static String getFreeSpaceText() {
        return "可用 " + ConvertUtils.byte2FitMemorySize(getAvailableStorage(), 2) + " / 共 "
                + ConvertUtils.byte2FitMemorySize(getTotalStorage(Utils.getApp()), 2);
    }

    public static int getScreenBrightness(Context context) {
        // Gives 0 when the setting is absent; the value is on the platform's raw scale, not a
        // percentage.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    /** The highest brightness setting the platform allows, 255 on most devices. */
    public static int getBrightnessLimit() {
        int id = Resources.getSystem().getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
        // getIdentifier returns 0 when the resource is not found, and then 255 is used.
        return id == 0 ? 255 : Resources.getSystem().getInteger(id);
    }

    public static int getVolume(Context context) {
        // The raw index of the music stream, not scaled against the stream's maximum.
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** Screen-off timeout in milliseconds. */
    public static int getScreenTimeout(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30 * 1000);
    }

    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A missing or disconnected active network gives a fixed no-network label; otherwise the
        // result is a type name such as WIFI or MOBILE.
        return info == null || !info.isConnected() ? "无网络" : info.getTypeName();
    }

    public static String getDeviceModel() {
        return Build.BRAND + " " + Build.MODEL;
    }
}
