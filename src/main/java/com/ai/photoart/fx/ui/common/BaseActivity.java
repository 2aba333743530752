package com.ai.photoart.fx.ui.common;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.billing.BillingLauncher;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserManager2;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's screens: a loading indicator, the disposables cleared with the screen, result launchers,
 * and the checks a paid feature passes before it runs (subscription, credits).
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Set while the app is away; the main screen shows the resume ad once it is back. */
    public static boolean pendingResumeAd = false;

    protected final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    private Dialog loadingDialog;

    /** A paid action waiting for the user to come back from a purchase page. */
    @Nullable
    private Runnable pendingVipAction;
    @Nullable
    private Runnable pendingCreditAction;
    private int pendingCreditCost;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Screens that hide the status bar (picture and video zoom) answer true. */
    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingVipAction != null && SettingsManager.isVip(this)) {
            Runnable action = pendingVipAction;
            pendingVipAction = null;
            action.run();
        } else if (pendingCreditAction != null && getCreditNum() >= pendingCreditCost) {
            Runnable action = pendingCreditAction;
            pendingCreditAction = null;
            action.run();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        disposables.clear();
        super.onDestroy();
    }

    public void showLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismissLoading() {
        hideLoading();
    }

    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    /** Registers a launcher for the contract; call it while the screen is created (e.g. in a field). */
    public <C extends ActivityResultContract<I, O>, I, O> ContractResultLauncher<C, I, O> registerContractLauncher(
            @NonNull C contract, @NonNull ActivityResultCallback<O> callback) {
        return new ContractResultLauncher<>(this, contract, callback);
    }

    private int getCreditNum() {
        UserInfo userInfo = UserManager2.getInstance().getUserInfo();
        return userInfo == null ? 0 : userInfo.getCreditNum();
    }

    /**
     * Runs an action that needs a subscription: at once for a subscriber, else after the subscription page,
     * when the user comes back subscribed.
     */
    public void showVipUnlock(String source, String businessType, @NonNull Runnable action) {
        if (SettingsManager.isVip(this)) {
            action.run();
            return;
        }
        pendingVipAction = action;
        BillingManager.getInstance().startBillingActivity(this, source);
    }

    /**
     * Runs an action that costs credits ({@code creditChange} is the negative cost): at once when the user's
     * credits cover it (the server charges them with the request), else after the credits page, when they do.
     */
    public void consumeCredits(int creditChange, String reason, String source, @NonNull Runnable action) {
        int cost = Math.abs(creditChange);
        if (getCreditNum() >= cost) {
            action.run();
            return;
        }
        pendingCreditAction = action;
        pendingCreditCost = cost;
        BillingLauncher.startPurchase(this, BillingUtm.obtain(this, source, null));
    }

    /** Runs the action once the feature's condition (subscription, credits) is met. */
    public void checkLimitCondition(@NonNull LimitCondition condition, @NonNull BillingUtm utm, @NonNull Runnable action) {
        switch (condition.checkLimit(SettingsManager.getVipType(this))) {
            case 1:
                showVipUnlock(utm.getUtmSource(), utm.getBusinessType(), action);
                break;
            case 2:
                consumeCredits(-condition.getCreditNum(), utm.getBusinessType(), utm.getUtmSource(), action);
                break;
            default:
                action.run();
                break;
        }
    }
}
