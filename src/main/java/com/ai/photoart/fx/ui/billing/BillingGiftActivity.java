/*
 * Hosts the gift subscription page. start launches this activity and logs an analytics event, and
 * onCreate inflates a container layout and places a new BillingGiftFragment in it. Back presses
 * are ignored.
 */
package com.ai.photoart.fx.ui.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.databinding.ActivityContainerBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;

/**
 * Activity to show the gift billing fragment
 */
public class BillingGiftActivity extends BaseActivity {

    private ActivityContainerBinding binding;

    /**
     * replace keeps one fragment in the container, and commitAllowingStateLoss lets the commit go
     * through even if state has already been saved.
     */
    private void addGiftFragment() {
        getSupportFragmentManager().beginTransaction().replace(
                R.id.container,
                BillingGiftFragment.newInstance()).commitAllowingStateLoss();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BillingGiftActivity.class);
        context.startActivity(intent);
        // The event is logged as soon as startActivity returns, before this activity has been
        // created.
        AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""),
                StringFogHelper.decode("", ""));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        addGiftFragment();
    }

    /**
     * There is no super call, so the back key neither finishes the activity nor pops fragments.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

}
