/*
 * Runs a chain of rewarded-video tasks shown as AnyLayer dialogs: the guide dialog (type 1) leads
 * to the first task dialog (type 2), which leads to the second task dialog (type 3). Finishing
 * that last stage stores "isWatchTaskAd" and shows an unlock animation that calls the
 * TaskCallback. Every start button goes through showRewardVideo, which shows a loading dialog,
 * arms a six-second failure timer and requests the ad. The ad callbacks then dismiss the calling
 * dialog and open the next stage, or reopen the same stage if the video was not watched to the
 * end. The fields hold state shared across these steps.
 */
package app.ad.task;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.blankj.utilcode.util.ToastUtils;
import com.telteza.st8.oc8.R;
import com.telteza.st8.oc8.view.LightningView;
import com.fadai.particlesmasher.ParticleSmasher;
import com.fadai.particlesmasher.SmashAnimator;

import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;

import per.goweii.anylayer.AnimatorHelper;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

public class TaskDialogController {

    public Activity activity;
    /**
     * The load timer of the latest showRewardVideo call; it is replaced on each call and cancelled
     * once the ad is shown.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set true when a reward video is shown and read on close to tell a shown ad from one that
     * never appeared.
     */
    public boolean rewardGranted;
    /**
     * Told once the final task is done; it may be null.
     */
    public TaskCallback callback;
    /**
     * showLoadingDialog overwrites it, so dismissLoadingDialog closes only the most recently shown
     * loading dialog.
     */
    public DialogLayer loadingDialog;

    public interface TaskCallback {
        void onComplete();
    }

    public TaskDialogController(Activity activity, TaskCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    //加载广告弹窗
    public void showLoadingDialog() {
        // Neither an outside tap nor the back key closes it, so it stays until
        // dismissLoadingDialog runs from an ad callback or the timer.
        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.dialog_loading);
        layer.cancelableOnTouchOutside(false);
        layer.cancelableOnClickKeyBack(false);
        layer.backgroundColorInt(activity.getResources().getColor(R.color.bg_90000));
        loadingDialog = layer;
        layer.show();
    }

    public final void showSecondTaskDialog() {

        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.dialog_vip_second_task);
        layer.cancelableOnTouchOutside(false);
        layer.cancelableOnClickKeyBack(false);
        layer.backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000));
        layer.bindData(holder -> {
            ImageView ivClose = holder.getView(R.id.ivClose);
            TextView tvStartTask = holder.getView(R.id.tvStartTask);
        });
        // Closing the second task does not end the chain: it offers the give-up dialog for stage
        // 3, which can still start the video.
        layer.onClickToDismiss(R.id.ivClose, (dialog, view) -> showGiveUpDialog(3));
        layer.onClick(R.id.flStartTask, (dialog, view) -> {
            reportAdEvent("023_.2.1.0_ad15");
            // Cancels the timer left by an earlier attempt before showRewardVideo arms a new one.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            showRewardVideo(dialog, 3);

        });
        layer.onClick(R.id.flRootView, (dialog, view) -> {
            // In ad version A only the explicit start button starts the video; taps elsewhere on
            // the dialog do nothing.
            if (AppUtils.isAdVersionA()) return;
            reportAdEvent("023_.2.1.0_ad15");
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            showRewardVideo(dialog, 3);

        });
        layer.show();

    }


    public final void showUnlockSuccessDialog() {
        // The caller is told of completion before the success dialog appears, not after its
        // animation.
        if (callback != null) callback.onComplete();
        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.view_unlock_success);
        layer.contentAnimator(new Layer.AnimatorCreator() {
            @Override
            public Animator createInAnimator(View view) {
                return AnimatorHelper.createZoomAlphaInAnim(view);
            }

            @Override
            public Animator createOutAnimator(View view) {
                return AnimatorHelper.createZoomAlphaOutAnim(view);
            }
        });
        layer.onVisibleChangeListener(new Layer.OnVisibleChangeListener() {
            @Override
            public void onShow(DialogLayer dialog) {
                // The lightning effect starts when the dialog becomes visible.
                LightningView lightningView = dialog.getView(R.id.lightView);
                lightningView.start();
            }

            @Override
            public void onDismiss(DialogLayer dialog) {

            }
        });
        layer.bindData(holder -> {
            ConstraintLayout clContent = holder.getView(R.id.clContent);
            FrameLayout rlRootView = holder.getView(R.id.clRootView);
            // After 800 ms the dimmed background turns transparent and the content is smashed into
            // particles; UnlockAnimEndCallback dismisses the dialog, here the holder, when that
            // animation ends.
            clContent.postDelayed(() -> {

                rlRootView.setBackgroundColor(Color.TRANSPARENT);
                ParticleSmasher particleSmasher = new ParticleSmasher(activity);
                SmashAnimator effect = particleSmasher.with(clContent);
                effect.setStyle(2);
                effect.addAnimatorListener(new UnlockAnimEndCallback(this, holder));
                effect.start();
            }, 800);
        });
        layer.cancelableOnClickKeyBack(false);
        layer.cancelableOnTouchOutside(false);
        layer.show();
    }

    // type: 1 引导弹窗, 2 第一个任务, 3 第二个任务
    public final void showRewardVideo(DialogLayer dialog, int type) {
        // The loading dialog and a six-second timer start before the ad request, so if no show
        // callback arrives within 6000 ms the loader closes and a load-failure toast appears;
        // onTick fires about once per second and only logs.
        showLoadingDialog();
        Log.e("dbidbwibwu", "0000000000");
        countDownTimer = new CountDownTimer(6000, 1000) {

            @Override
            public void onTick(long l) {
                Log.e("1910" , "l: " + (l / 1000));

            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                AppUtils.showToast(activity, "加载失败，请重试！");
            }
        }.start();
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), new RewardVideoAdCallBack() {
            @Override
            public void onShowRewardVideo(boolean show) {
                // Showing the ad stops the failure timer, so no load-failure toast follows a
                // successful show.
                countDownTimer.cancel();

                reportAdEvent("015_.2.1.0_ad7");
                dismissLoadingDialog();
                rewardGranted = true;
                switch (type) {
                    case 3:
                        reportAdEvent("024_.2.1.0_ad16");
                        break;
                    case 2:
                        reportAdEvent("021_.2.1.0_ad13");
                        break;
                    case 1:
                        reportAdEvent("018_.2.1.0_ad10");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onErrorRewardVideo(boolean isPreload, String adSource, int dialogStyle, boolean needStartFree) {
                Log.e("dvcytuewytc", "11111111111");
                // Only preload errors go further; for those the ad source "tt" selects one key and
                // any other source the other, with dialogStyle as the value.
                if (!isPreload) return;
                HashMap<String, String> params = new HashMap<>();
                String key = adSource.equals("tt") ? "chuanshanjia" : "youlianghui";
                params.put(key, String.valueOf(dialogStyle));
            }

            @Override
            public void onCloseRewardVideo(boolean isComplete) {
                Log.e("dbidbwibwu", "22222222222");
                reportAdEvent("016_.2.1.0_ad8");
                dismissLoadingDialog();
                // If no video was shown, closing reports an error and leaves the calling dialog
                // open.
                if (!rewardGranted) {
                    ToastUtils.showShort(R.string.toast_ad_error);
                    return;
                }
                if (dialog != null) dialog.dismiss();
                // A finished video opens the next stage after 500 ms: type 3 stores
                // "isWatchTaskAd" and shows the unlock dialog, type 2 the second task, type 1 the
                // first task.
                if (isComplete) {
                    switch (type) {
                        case 3:
                            SPUtils.getInstance().put("isWatchTaskAd", true);
                            new Handler().postDelayed(TaskDialogController.this::showUnlockSuccessDialog, 500);
                            reportAdEvent("025_.2.1.0_ad17");
                            break;
                        case 2:
                            new Handler().postDelayed(TaskDialogController.this::showSecondTaskDialog, 500);
                            reportAdEvent("022_.2.1.0_ad14");
                            break;
                        case 1:
                            new Handler().postDelayed(() -> {
                                showFirstTaskDialog();
                            }, 500);
                            reportAdEvent("019_.2.1.0_ad11");
                            break;
                        default:
                            break;
                    }
                } else {
                    // An unfinished video reopens the same stage at once, so the user can retry
                    // it.
                    ToastUtils.showShort("未看完，不能获得奖励！");
                    switch (type) {
                        case 3:
                            showSecondTaskDialog();
                            break;
                        case 2:
                            showFirstTaskDialog();
                            break;
                        case 1:
                            showGuideAdDialog();
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onGetReward(boolean b, int i, String s, int i1, String s1) {

            }
        });

    }

    public void dismissLoadingDialog() {
        // Does nothing if no loading dialog has been shown yet.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    public void showFirstTaskDialog() {
        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.dialog_vip_first_task);
        layer.cancelableOnTouchOutside(false);
        layer.cancelableOnClickKeyBack(false);
        layer.backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000));
        layer.bindData(holder -> {
            ImageView ivClose = holder.getView(R.id.ivClose);
        });
        // Same version-A rule as the second task: only tvStartTask starts the video there.
        layer.onClick(R.id.flRootView, (dialog, view) -> {
            if (AppUtils.isAdVersionA()) return;
            reportAdEvent("026_.2.1.0_ad23");
            showRewardVideo(dialog, 2);

        });
        layer.onClick(R.id.tvStartTask, (dialog, view) -> {
            reportAdEvent("020_.2.1.0_ad12");
            showRewardVideo(dialog, 2);
        });
        // Closing the first task offers the give-up dialog for stage 2.
        layer.onClickToDismiss(R.id.ivClose, (dialog, view) -> showGiveUpDialog(2));
        layer.show();
    }

    public final void showGiveUpDialog(int index) {

        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.dialog_task_give_up_1);
        layer.cancelableOnTouchOutside(false);
        layer.cancelableOnClickKeyBack(false);
        layer.backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000));
        layer.bindData(holder -> {
            TextView tvContinueTask = holder.getView(R.id.tvContinueTask);
            ImageView ivClose = holder.getView(R.id.ivClose);
            TextView tvTextTip = holder.getView(R.id.tv_ad_number);
            // Shows how many videos remain: index 2 gives "2个" and index 3 gives "1个".
            tvTextTip.setText((4 - index) + "个");
        });
        layer.onClick(R.id.flRootView, (dialog, view) -> {
            if (AppUtils.isAdVersionA()) return;
            // Index 2 reports the first task's start event and any other index the second task's;
            // the video is then started for that same stage.
            reportAdEvent(index == 2 ? "020_.2.1.0_ad12" : "023_.2.1.0_ad15");
            showRewardVideo(dialog, index);

        });
        layer.onClick(R.id.flContinueTask, (dialog, view) -> {
            reportAdEvent(index == 2 ? "020_.2.1.0_ad12" : "023_.2.1.0_ad15");
            showRewardVideo(dialog, index);
        });
        // Closing the give-up dialog dismisses it with no further step, ending the chain for now.
        layer.onClickToDismiss(R.id.ivClose);
        layer.show();

    }


    //观看引导广告弹窗
    public void showGuideAdDialog() {
        DialogLayer layer = DialogLayer.with(activity);
        layer.contentView(R.layout.dialog_guide_ad_task);
        // Unlike the task dialogs, the back-key setting is left at the library default here, and
        // the close icon is shown only in ad version A.
        layer.cancelableOnTouchOutside(false);
        layer.backgroundColorInt(ContextCompat.getColor(activity, R.color.bg_90000));
        layer.gravity(Gravity.BOTTOM);
        layer.contentAnimator(new Layer.AnimatorCreator() {
            @Override
            public Animator createInAnimator(View view) {
                return AnimatorHelper.createBottomInAnim(view);
            }

            @Override
            public Animator createOutAnimator(View view) {
                return AnimatorHelper.createBottomOutAnim(view);
            }
        });
        layer.bindData(holder -> {
            ImageView ivClose = holder.getView(R.id.ivDismiss);
            ivClose.setVisibility(AppUtils.isAdVersionA() ? View.VISIBLE : View.GONE);
        });
        layer.onClickToDismiss(R.id.ivDismiss);
        // tvUsAd just dismisses, while tvUseNoAd and, outside version A, clTag start the type 1
        // video.
        layer.onClickToDismiss(R.id.tvUsAd);
        layer.onClick(R.id.clTag, (dialog, view) -> {
            if (AppUtils.isAdVersionA()) return;
            reportAdEvent("017_.2.1.0_ad9");
            showRewardVideo(dialog, 1);
        });
        layer.onClick(R.id.tvUseNoAd, (dialog, view) -> {
            reportAdEvent("017_.2.1.0_ad9");
            showRewardVideo(dialog, 1);
        });
        layer.show();

    }

    /**
     * 广告事件统计钩子，此处为空实现
     */
    public void reportAdEvent(String eventName) {

    }


}
