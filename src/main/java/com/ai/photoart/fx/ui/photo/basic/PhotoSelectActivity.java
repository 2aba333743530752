/*
 * Hosts PhotoSelectFragment in a single container and gives it the business type, style,
 * navigation type and flag from the launching intent. The three static starters differ only in
 * what they put into the intent: start passes a null style, startWithStyle passes a given style,
 * and startWithFlag also sets the flag to true. onCreate reads the extras before replacing the
 * container, because newInstance takes the field values as they are at that moment.
 */
package com.ai.photoart.fx.ui.photo.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ActivityContainerBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;

public class PhotoSelectActivity extends BaseActivity {
    /**
     * Each key is a decoded string plus a digit suffix from 1 to 4, which keeps the four keys
     * distinct from each other.
     */
    public static final String EXTRA_BUSINESS_TYPE = StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "") + 2;
    public static final String EXTRA_NAVIGATION_TYPE = StringFogHelper.decode("", "") + 3;
    public static final String EXTRA_FLAG = StringFogHelper.decode("", "") + 4;

    private ActivityContainerBinding binding;

    private String businessType;
    private PhotoStyle photoStyle;
    @NavigationType
    private int navigationType = 0;
    /**
     * True only when the screen is launched through startWithFlag; the other starters leave the
     * extra out, so getBooleanExtra falls back to false.
     */
    private boolean flag = false;

    private boolean hasNavigation = true;

    private void showFragment() {
        // onCreate also calls this after recreation, when replace swaps the restored fragment for
        // a fresh one built from the intent. commitAllowingStateLoss commits even after the state
        // is saved, at the risk of the transaction being lost.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, PhotoSelectFragment.newInstance(businessType, photoStyle,
                        navigationType, flag))
                .commitAllowingStateLoss();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            businessType = intent.getStringExtra(EXTRA_BUSINESS_TYPE);
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            navigationType = intent.getIntExtra(EXTRA_NAVIGATION_TYPE,
                    0);
            flag = intent.getBooleanExtra(EXTRA_FLAG, false);
        }
    }

    public static void start(Context context, String businessType, @NavigationType int navigationType) {
        // Passes a null style, so readIntentExtras gets null back for EXTRA_PHOTO_STYLE.
        startWithStyle(context, businessType, null,navigationType);
    }

    public static void startWithStyle(Context context, String businessType, PhotoStyle photoStyle, @NavigationType int navigationType) {
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        context.startActivity(intent);
    }

    public static void startWithFlag(Context context, String businessType, PhotoStyle photoStyle, @NavigationType int navigationType) {
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, navigationType);
        intent.putExtra(EXTRA_FLAG, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readIntentExtras();
        showFragment();
        hasNavigation = PhotoSelectFragment.isStorageGranted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
