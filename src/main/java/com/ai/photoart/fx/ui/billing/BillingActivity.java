/*
 * Hosts the subscription page. start puts a utm string into the launch intent, and onCreate
 * inflates a container layout and places a BillingFragment built from that string into it. The
 * back key is ignored, so the fragment decides when the page closes.
 */
package com.ai.photoart.fx.ui.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.databinding.ActivityContainerBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;

/**
 * Activity to show billing fragment
 */
public class BillingActivity extends BaseActivity {

    /**
     * Intent extra key: start writes it and addFragment reads it back.
     */
    static final String EXTRA_UTM = StringFogHelper.decode("", "");

    private ActivityContainerBinding binding;

    private void addFragment() {
        String utm = getIntent().getStringExtra(EXTRA_UTM);
        // replace keeps a single fragment in the container, and commitAllowingStateLoss lets the
        // commit go through even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,
                BillingFragment.newInstance(utm)).commitAllowingStateLoss();
    }

    public static void start(Context context, String utm) {
        Intent intent = new Intent(context, BillingActivity.class);
        intent.putExtra(EXTRA_UTM, utm);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        addFragment();
    }

    /**
     * There is no super call, so a back press neither pops fragments nor finishes this activity.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }
}
