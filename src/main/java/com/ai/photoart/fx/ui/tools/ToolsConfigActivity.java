/*
 * Hosts a configuration screen for a photo tool. It reads the image path and business type from
 * the launch Intent and closes when either is missing. It shares the path through an
 * activity-scoped ToolConfigViewModel and puts the config fragment that matches the business type
 * into the container. The chosen ToolConfig launches PhotoToolGenerateActivity, and this activity
 * then finishes.
 */
package com.ai.photoart.fx.ui.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.ToolConfig;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.databinding.ActivityContainerBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.tools.viewmodel.ToolConfigViewModel;

/**
 * 配置功能参数页面
 */
public class ToolsConfigActivity extends BaseActivity {
    private static final String TAG = StringFogHelper.decode("", "");
    // 图片本地路径
    public static final String EXTRA_IMAGE_PATH = StringFogHelper.decode("", "") + 1;
    // 功能类型
    public static final String EXTRA_BUSINESS_TYPE = StringFogHelper.decode("", "") + 2;

    private ActivityContainerBinding binding;

    private ToolConfigViewModel viewModel;

    private String imagePath;
    private String businessType;

    /**
     * Passed to the config fragment, which reports the chosen config through it.
     */
    public interface ConfigResultCallback {
        void onConfigSelected(ToolConfig config);
    }

    public static void start(Context context, String imagePath, String businessType) {
        Intent intent = new Intent(context, ToolsConfigActivity.class);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContainerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (null == getIntent()) {
            finish();
            return;
        }
        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        businessType = getIntent().getStringExtra(EXTRA_BUSINESS_TYPE);
        // An empty type or path ends the activity before any view model or fragment is created.
        if (TextUtils.isEmpty(businessType) || TextUtils.isEmpty(imagePath)) {
            finish();
            return;
        }

        viewModel = new ViewModelProvider(this).get(ToolConfigViewModel.class);
        // The path is stored in this activity's ViewModel before a fragment is attached.
        viewModel.setPhotoPath(imagePath);

        ConfigResultCallback callback = this::onConfigChosen;
        // Type suffix 65 selects the smart beauty config and 66 the remove object config; any
        // other type leaves the container empty.
        if ((StringFogHelper.decode("", "") + 65).equals(businessType)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ConfigSmartBeautyFragment.newInstance(callback))
                    .commitAllowingStateLoss();
        } else if ((StringFogHelper.decode("", "") + 66).equals(businessType)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ConfigRemoveObjectFragment.newInstance(callback))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows an already-loaded ad on every resume, including returns from other screens.
        AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
    }

    private void onConfigChosen(ToolConfig toolConfig) {
        // 跳转到生成页面，然后finish当前页
        PhotoToolGenerateActivity.launch(this, new PhotoToolParamsOrigin(businessType, imagePath, toolConfig));
        finish();
    }
}
