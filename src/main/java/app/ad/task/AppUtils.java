/*
 * Static helpers for permissions, the status bar, battery current, ad gating and remote parameter
 * sync. Ad gating combines a stored VIP flag, the library's review state and a per-day marker kept
 * in SPUtils. syncParams asks BFYRequest for a timestamp and then for remote parameters, and
 * reports success asynchronously through ResultCallback.
 */
package app.ad.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.request.BFYRequestListener;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class AppUtils {
	public interface ResultCallback{
		void onResult(boolean success);
	}


	/**
	 * 检查权限
	 */

	public static boolean checkPermissions(Context context, String[] permissions) {
		// Stops at the first permission not granted; an empty array returns true.
		for (String per :permissions) {
			boolean result = ContextCompat.checkSelfPermission(context, per) == PackageManager.PERMISSION_GRANTED;
			if (!result)return false;

		}
		return true;
	}

	/**
	 * 收起通知栏
	 * @param context
	 */
	@SuppressLint({"WrongConstant", "DiscouragedPrivateApi"})
	public static void collapseStatusBar(Context context) {
		// Uses the raw service name and reflection on the hidden StatusBarManager class; any
		// failure is printed and the call does nothing.
		Object statusBarService = context.getSystemService("statusbar");
		if (statusBarService == null) {
			return;
		}
		try {
			Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
			Method collapse = statusBarManager.getMethod("collapsePanels");
			collapse.setAccessible(true);
			collapse.invoke(statusBarService);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取电池平均电流
	 */
	public static String readBatteryCurrent() {
		String shell = "cat /sys/class/power_supply/battery/BatteryAverageCurrent";
		Runtime runtime = Runtime.getRuntime();
		Process process;
		String content = "";
		try {
			// Reads all of the command's standard output before waiting for it to exit; on an I/O
			// error or interrupt the method returns the empty string.
			process = runtime.exec(shell);
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			char[] buffer = new char[4096];
			StringBuilder output = new StringBuilder();
			int read;
			while ((read = bufferedReader.read(buffer)) > 0) {
				output.append(buffer, 0, read);
			}
			bufferedReader.close();
			process.waitFor();
			content = output.toString();
		} catch (IOException | InterruptedException e) {
			e.printStackTrace();
		}
		return content;
	}

	/**
	 * vip广告相关===============================================================
	 **/
	public static boolean isAdFree() {
		if (SPUtils.getInstance().getBoolean("isVip", false)) return true;
		if (BFYMethod.isReviewState()) return true;
		// Ads are also waived for the rest of a day once "ad_date" holds that day's date in the
		// yyyy.MM.dd form; a missing value reads as the empty string, which never equals a
		// formatted date.
		String todayStamp = SPUtils.getInstance().getString("ad_date", "");
		String currentStamp = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy.MM.dd");
		return todayStamp.equals(currentStamp);
	}

	public static void setVip(boolean isAdFree) {
		SPUtils.getInstance().put("isVip", isAdFree);
	}


	public static void showToast(Context con, String msg) {
		Toast.makeText(con, msg, Toast.LENGTH_LONG).show();

	}

	public static String getAdIdsJson() {
		return "{\"gdt_id\":\"YOUR_GDT_APP_ID\",\"tt_id\":\"YOUR_TT_APP_ID\"}";

	}

	public static void syncParams(ResultCallback callback) {
		// Captured before any request, so the isAudit reset below depends on the "update_version"
		// value held at call time.
		boolean noUpdateVersion = BFYConfig.getOtherParamsForKey("update_version", "").equals("");
		BFYRequest.getTimeStamp(new BFYRequestListener.TimeStampResult() {
			@Override
			public void onResult(boolean success, String timeStamp) {
				if (success) {
					BFYRequest.getParams(timeStamp, BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
						@Override
						public void onResult(boolean success) {
							Log.e("asfafa0" , "asd= " + BFYConfig.getOtherParamsForKey("isNeedAmend" , ""));
							// The callback runs before isAudit is written, so code inside it still
							// sees the previous isAudit value.
							callback.onResult(success);
							if (noUpdateVersion) {
								PreferenceUtil.put("isAudit", false);
							}
						}
					});

				} else {
					// Fallback when the timestamp request fails: device time in whole seconds,
					// e.g. 1700000000123 ms becomes "1700000000".
					BFYRequest.getParams(String.valueOf(System.currentTimeMillis() / 1000), BFYConfig.getLastUpdateTime(), new BFYRequestListener.GetParamsResult() {
						@Override
						public void onResult(boolean success) {
							callback.onResult(success);
							if (noUpdateVersion) {
								PreferenceUtil.put("isAudit", false);
							}
						}
					});
				}
			}
		});
	}

	public static boolean isAdVersionA() {
		return BFYConfig.getOtherParamsForKey("adVersion", "").equals("A");
	}

	public static boolean shouldShowAd() {
		Log.e("bddbabbsh" , "1111111111111" + BFYMethod.isReviewState() + !BFYMethod.isShowAdState());
		// Ads show only when the library is out of review state and its show-ad state is on.
		return !BFYMethod.isReviewState() && BFYMethod.isShowAdState();
	}
}
