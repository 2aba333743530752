/*
 * Hosts a BillingCreditsFragment in a plain container layout and passes it the utm value that
 * arrived in the launching intent, so start and showFragment must use the same extra key.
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

public class BillingCreditsActivity extends BaseActivity {

    /**
     * The only entry point shown; the utm value travels as an intent extra and reaches the
     * fragment in showFragment.
     */
    public static void start(Context context, String utm) {
        Intent intent = new Intent(context, BillingCreditsActivity.class);
        intent.putExtra(EXTRA_UTM, utm);
        context.startActivity(intent);
    }

    static final String EXTRA_UTM = StringFogHelper.decode("", "");

    private ActivityContainerBinding binding;

    private void showFragment() {
        String utm = getIntent().getStringExtra(EXTRA_UTM);
        // commitAllowingStateLoss keeps the replace from throwing if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(
                        R.id.container,
                        BillingCreditsFragment.newInstance(utm)
                )
                .commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        showFragment();
    }

    /**
     * Doesn't call super, so the back action never closes this screen; it closes only when the
     * fragment finishes it.
     */
    @Override
    public void onBackPressed() {
    }
}
