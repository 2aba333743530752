/*
 * Runs the baby-prediction screen. It shows both input photos, asks BabyPredictionViewModel for a
 * result for the selected gender key, and shows and records each result. Results are cached per
 * gender key in generatedResults, so switching gender sends a request only when that key has no
 * result yet. The map is saved with the inputs in the instance state, so a recreated screen does
 * not generate again. refreshUi derives every visible state from gender and that map. Failures
 * open a retry dialog whose RetryDialogListener reads and changes both directly.
 */
package com.ai.photoart.fx.ui.baby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.databinding.ActivityBabyPredictionGenerateBinding;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.ui.baby.viewmodel.BabyPredictionViewModel;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.SimplePhotoSaveActivity;
import com.ai.photoart.fx.StringFogHelper;
import com.bumptech.glide.Glide;

import com.ai.photoart.fx.common.ActivityStateTracker;

import java.util.HashMap;
import java.util.Objects;

public class BabyPredictionGenerateActivity extends BaseActivity {

    /**
     * Each key serves both the launching intent and the saved-state bundle, which lets
     * restoreState read either. EXTRA_RESULTS is written only to the saved state.
     */
    public static final String EXTRA_PHOTO_STYLE = StringFogHelper.decode("", "");
    public static final String EXTRA_MONTH_IMAGE = StringFogHelper.decode("", "") + 1;
    public static final String EXTRA_FATHER_IMAGE = StringFogHelper.decode("", "") + 2;
    public static final String EXTRA_GENDER = StringFogHelper.decode("", "") + 3;
    private static final String EXTRA_RESULTS = StringFogHelper.decode("", "") + 4;

    private static final String EXTRA_ORIGIN = StringFogHelper.decode("", "");

    private ActivityBabyPredictionGenerateBinding binding;
    private BabyPredictionViewModel viewModel;

    private PhotoStyle photoStyle;
    private String monthImagePath;
    private String fatherImagePath;

    /**
     * Package-private, like generatedResults and refreshUi, so RetryDialogListener can change the
     * selection and read the cache.
     */
    String gender;
    /**
     * Maps a gender key to the generated image path. A missing or empty value counts as no result
     * in refreshUi and in the request checks.
     */
    final HashMap<String, String> generatedResults = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBabyPredictionGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // restoreState must run before setupViews and observeViewModel, because both read the
        // paths, gender and cached results it fills.
        restoreState(savedInstanceState, getIntent());
        setupViews();
        observeViewModel();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
        outState.putString(EXTRA_MONTH_IMAGE, monthImagePath);
        outState.putString(EXTRA_FATHER_IMAGE, fatherImagePath);
        outState.putString(EXTRA_GENDER, gender);
        outState.putSerializable(EXTRA_RESULTS, generatedResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityStateTracker.getInstance().onPageStart(16);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityStateTracker.getInstance().onPagePause(16);
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the back button ask for confirmation. Only the dialog's onOther
        // callback finishes the activity.
        CommonDialogFragment.showDiscardDialog(getSupportFragmentManager(), new CommonDialogFragment.CommonDialogCallback() {
            @Override
            public void onOther() {
                BabyPredictionGenerateActivity.this.finish();
            }
        });
    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(BabyPredictionViewModel.class);
        viewModel.getResultData().observe(this, result -> onGenerateSuccess(result));
        viewModel.getErrorData().observe(this, error -> onGenerateError(error));

        // A request is sent only when the current gender has no cached result, so a screen
        // restored with its result does not generate again.
        String curResult = generatedResults.get(gender);
        if (TextUtils.isEmpty(curResult)) {
            requestGeneration();
        }
    }

    private void setupViews() {
        // 点击事件
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);

        Glide.with(this).load(monthImagePath).into(binding.ivMotherFace);
        Glide.with(this).load(fatherImagePath).into(binding.ivFatherFace);

        binding.itemGenderMale.setOnClickListener(this::onBoySelected);
        binding.itemGenderFemale.setOnClickListener(this::onGirlSelected);

        refreshUi();
    }

    /**
     * The view model must already exist, so this can run only after observeViewModel has created
     * it.
     */
    final void requestGeneration() {
        viewModel.generateBabyPrediction(photoStyle, monthImagePath, fatherImagePath, gender);
    }

    private static void saveRecord(GenerateTaskRecord record) {
        GenerateTaskRepository.getInstance().save(record);
    }

    /**
     * The pair's second element is the image path. It is stored under the gender selected when the
     * result arrives, then shown and recorded.
     */
    private void onGenerateSuccess(Pair result) {
        if (Objects.equals(generatedResults.get(gender), result.second)) {
            // the view model hands its last result again to a recreated screen: shown and saved already
            return;
        }
        generatedResults.put(gender, (String) result.second);
        // 更新 UI
        refreshUi();
        // 保存生成记录
        long curTime = System.currentTimeMillis();
        // The record id is a decoded prefix followed by the millisecond timestamp. The same
        // curTime is the create time, so the id and the time match.
        GenerateTaskRecord record = new GenerateTaskRecord(StringFogHelper.decode("", "") + curTime,
                null, null,
                StringFogHelper.decode("", ""),
                photoStyle.getCategoryId(), photoStyle.getBusinessType(),
                photoStyle.getStyleId(), null);
        record.setCreateTime(curTime);
        record.setResultPath((String) result.second);
        // The repository write runs on an IO thread. The record is fully built before the lambda
        // captures it.
        ThreadUtils.runOnIoThread(() -> saveRecord(record));
    }

    /**
     * With a result, the success texts show, loading hides, the gender switch, parent faces and
     * save button appear, and the result image loads. Without one, loading shows and those
     * controls become INVISIBLE, which keeps their layout space. A blurred placeholder loads: the
     * girl image only when gender equals the suffix-32 key, the boy image for any other value,
     * null included.
     */
    final void refreshUi() {
        String curResult = generatedResults.get(gender);
        boolean resultAvailable = !TextUtils.isEmpty(curResult);
        // 更新文本
        binding.tvTitle.setText(resultAvailable ? R.string.wow_ : R.string.waiting_);
        binding.tvDesc.setText(resultAvailable ? R.string.your_baby_is_amazing : R.string.about_to_generate);
        // 更新
        binding.lyLoading.setVisibility(resultAvailable ? View.INVISIBLE : View.VISIBLE);
        // 更新控制区域
        binding.lySwitchGender.setVisibility(resultAvailable ? View.VISIBLE : View.INVISIBLE);
        binding.ivMotherFace.setVisibility(resultAvailable ? View.VISIBLE : View.INVISIBLE);
        binding.ivFatherFace.setVisibility(resultAvailable ? View.VISIBLE : View.INVISIBLE);
        binding.btnSave.setVisibility(resultAvailable ? View.VISIBLE : View.INVISIBLE);

        if (resultAvailable) {
            // 结果提示
            Glide.with(this).load(curResult).into(binding.ivResult);
        } else {
            // 展示静态图
            Glide.with(this).load((StringFogHelper.decode("", "") + 32).equals(gender)
                    ? R.drawable.img_blur_girl : R.drawable.img_blur_boy).into(binding.ivResult);
        }

        // 按钮选择框
        binding.itemGenderMale.setBackgroundResource(java.util.Objects.equals(gender, StringFogHelper.decode("", "") + 31) ? R.drawable.bg_btn_yellow_round30 : 0);
        // Only the button matching the current gender gets the highlight. 0 clears the background,
        // so a null or unknown gender highlights neither button.
        binding.itemGenderFemale.setBackgroundResource(java.util.Objects.equals(gender, StringFogHelper.decode("", "") + 32) ? R.drawable.bg_btn_yellow_round30 : 0);
    }

    private void onGenerateError(Pair error) {
        // Insufficient credit only adds a toast. The same retry dialog follows for every error,
        // and RetryDialogListener decides what its buttons do.
        if (error.second == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(this, R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }
        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.please_retry, R.string.image_generate_retry_dialog, R.string.retry, new RetryDialogListener(this));
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onSaveClicked(View v) {
        // The tap does nothing unless the current gender has a cached entry; the button also stays
        // hidden until a result exists.
        if (generatedResults.containsKey(gender)) {
            SimplePhotoSaveActivity.start(this, generatedResults.get(gender), true);
        }
    }

    private void onGirlSelected(View v) {
        // Choosing the gender already selected does nothing. A switch refreshes first, showing the
        // cached result or the placeholder with loading, and requests only when nothing is cached.
        if (!java.util.Objects.equals(gender, StringFogHelper.decode("", "") + 32)) {
            gender = StringFogHelper.decode("", "") + 32;
            // 更新 UI
            refreshUi();
            // 如果没有结果，请求生成
            if (TextUtils.isEmpty(generatedResults.get(gender))) {
                requestGeneration();
            }
        }
    }

    private void onBoySelected(View v) {
        // Mirrors onGirlSelected for the suffix-31 key.
        if (!java.util.Objects.equals(gender, StringFogHelper.decode("", "") + 31)) {
            gender = StringFogHelper.decode("", "") + 31;
            // 更新 UI
            refreshUi();
            // 如果没有结果，请求生成
            if (TextUtils.isEmpty(generatedResults.get(gender))) {
                requestGeneration();
            }
        }
    }

    /**
     * gender should be one of the two keys the selector uses. Any other value shows the boy
     * placeholder, highlights neither button and is still sent to the view model.
     */
    public static void start(Context context, PhotoStyle photoStyle, String monthImage, String fatherImage, String gender) {
        Intent intent = new Intent(context, BabyPredictionGenerateActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        intent.putExtra(EXTRA_MONTH_IMAGE, monthImage);
        intent.putExtra(EXTRA_FATHER_IMAGE, fatherImage);
        intent.putExtra(EXTRA_GENDER, gender);
        context.startActivity(intent);
    }

    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // Saved state wins over the intent. The intent never carries results, so a fresh start
        // begins with an empty cache; with neither source, every field stays null.
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
            monthImagePath = savedInstanceState.getString(EXTRA_MONTH_IMAGE);
            fatherImagePath = savedInstanceState.getString(EXTRA_FATHER_IMAGE);
            gender = savedInstanceState.getString(EXTRA_GENDER);
            generatedResults.putAll((HashMap<String, String>) savedInstanceState.getSerializable(EXTRA_RESULTS));
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            monthImagePath = intent.getStringExtra(EXTRA_MONTH_IMAGE);
            fatherImagePath = intent.getStringExtra(EXTRA_FATHER_IMAGE);
            gender = intent.getStringExtra(EXTRA_GENDER);
        }
    }
}
