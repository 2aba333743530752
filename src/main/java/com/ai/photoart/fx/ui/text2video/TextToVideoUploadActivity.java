/*
 * Collects the inputs for a video generation request: a style template, an optional uploaded
 * image, a prompt, and resolution, duration and aspect ratio choices. The choices live in activity
 * fields, which are restored from the saved bundle or the launching intent. Most changes go
 * through an update method that refreshes selection states and re-evaluates whether the continue
 * button is enabled. Resolution and duration changes ask the view model to reload the credit cost,
 * and its credits LiveData then refreshes the button. Continue runs a limit check and then asks
 * the view model to generate; a result opens the generate screen, and an error shows a retry
 * dialog.
 */
package com.ai.photoart.fx.ui.text2video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.GenVideoEnums;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.billing.BillingLauncher;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.TextViewUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityTextToVideoUploadBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;
import com.ai.photoart.fx.ui.text2video.adapter.GenVideoStyleAdapter;
import com.ai.photoart.fx.ui.text2video.viewmodel.TextToVideoUploadViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserManager2;
import com.ai.photoart.fx.StringFogHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

public class TextToVideoUploadActivity extends BaseActivity {

    /**
     * Utm source used for billing when the credit view is tapped or a generation passes through
     * the limit check.
     */
    private static final String utmSource = StringFogHelper.decode("", "");

    /**
     * Keys shared by the launching intent and the saved-state bundle; only the photo style is read
     * from the intent.
     */
    public static final String extraPhotoStyle = StringFogHelper.decode("", "");
    public static final String extraImageUrl = StringFogHelper.decode("", "");
    public static final String extraPrompt = StringFogHelper.decode("", "");
    public static final String extraAspectRatio = StringFogHelper.decode("", "");
    public static final String extraResolution = StringFogHelper.decode("", "");
    public static final String extraDuration = StringFogHelper.decode("", "");

    private ActivityTextToVideoUploadBinding binding;
    private GenVideoStyleAdapter styleAdapter;

    /**
     * Built from a decoded prefix plus a number; updateAspectRatioButtons compares by string
     * equality, so every assignment must use the same construction.
     */
    @GenVideoEnums.AspectRatio
    String aspectRatio =  StringFogHelper.decode("", "") + 916;
    @GenVideoEnums.Resolution
    String resolution = StringFogHelper.decode("", "") + 720;
    /**
     * Only 5 or 8 is ever assigned; updateGenerateButton keeps continue disabled for 0.
     */
    @GenVideoEnums.Duration
    int duration = 5;

    /**
     * Dereferenced without a null check by updateStyleSelection, updateModeUi, clearStyle and
     * onImagePickClicked, so the launching intent is expected to carry a style.
     */
    private PhotoStyle photoStyle;
    String uploadedImageUrl;
    String prompt;
    /**
     * Derived only in updateStyleSelection from the style's category id, so it is not saved with
     * the instance state.
     */
    private boolean imageToVideoMode;

    /**
     * Package-private so UploadFailedCallback can retry; it stays null until observeViewModel
     * runs, which is why the update methods check it.
     */
    TextToVideoUploadViewModel viewModel;
    /**
     * Pool of surprise prompt numbers not yet used; it is refilled once empty, so no prompt
     * repeats until all four have been shown.
     */
    private ArrayList<Integer> surprisePromptIndexes;

    /**
     * The picker's string result is taken as the uploaded image URL and passed to onImageUploaded.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> imagePickerLauncher = registerContractLauncher(PhotoActionContract.createForEntry(0), imagethis -> onImageUploaded(imagethis));

    /**
     * Order matters: restoreState must run before setupListeners, whose initial updates read
     * photoStyle. setupListeners also runs before observeViewModel, so the first
     * updateGenerateButton sees no view model and leaves continue disabled until credits arrive.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTextToVideoUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        restoreState(savedInstanceState, getIntent());
        bindWindowInsets();
        setupListeners();
        observeViewModel();
        setupKeyboardListener();
    }

    /**
     * Saves every user choice; the mode flag is left out because updateStyleSelection recomputes
     * it from the style.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(extraPhotoStyle, photoStyle);
        outState.putString(extraImageUrl, uploadedImageUrl);
        outState.putString(extraPrompt, prompt);
        outState.putString(extraAspectRatio, aspectRatio);
        outState.putString(extraResolution, resolution);
        outState.putInt(extraDuration, duration);
    }

    /**
     * A saved bundle takes precedence. On a fresh launch only the style comes from the intent, and
     * the other choices keep their field defaults.
     */
    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(extraPhotoStyle);
            uploadedImageUrl = savedInstanceState.getString(extraImageUrl);
            prompt = savedInstanceState.getString(extraPrompt);
            // These fallbacks repeat the field initializers, so a missing key restores the same
            // defaults a fresh launch would use.
            aspectRatio = savedInstanceState.getString(extraAspectRatio, StringFogHelper.decode("", "") + 916);
            resolution = savedInstanceState.getString(extraResolution, StringFogHelper.decode("", "") + 720);
            duration = savedInstanceState.getInt(extraDuration, 5);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(extraPhotoStyle);
        }
    }

    private void bindWindowInsets() {
        binding.rootView.setOnApplyWindowInsetsListener((v, insets) -> onApplyInsets(v, insets));
    }

    /**
     * The vip-type value controls the credit view and the continue button's look, and the user
     * info supplies the displayed balance. The first loadCredits call fetches the cost for the
     * initial resolution and duration.
     */
    private void observeViewModel() {
        SettingsManager.getInstance().liveData.getVipTypeLiveData().observe(this, coins -> onCoinsChanged(coins));

        UserManager2.getInstance().getUserInfoLiveData().observe(this, userInfo -> onUserInfoChanged(userInfo));

        viewModel = new ViewModelProvider(this).get(TextToVideoUploadViewModel.class);
        viewModel.getResultData().observe(this, pair -> onGenerateReady(pair));
        viewModel.getErrorData().observe(this, pair -> onUploadFailed(pair));
        viewModel.getCreditsLiveData().observe(this, coins -> onLimitChanged(coins));
        viewModel.loadCredits(resolution, duration);
    }

    /**
     * Infers the soft keyboard appearing or disappearing from changes in the height of the
     * window's visible frame.
     */
    private void setupKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = 0;
            private final Rect visibleFrame = new Rect();
            private static final int SCROLL_THRESHOLD = 200;

            @Override
            public void onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                final int visibleHeight = visibleFrame.height();
                // The first layout only records a baseline height.
                if (lastHeight == 0) {
                    lastHeight = visibleHeight;
                    return;
                }
                // Changes of 200 px or less leave lastHeight unchanged, so small shifts are always
                // measured against the last large change.
                final int heightDiff = lastHeight - visibleHeight;
                if (heightDiff == 0) {
                    return;
                }
                // A shrink over the threshold counts as the keyboard opening. The offset is how
                // far lyPrompt's bottom sits below the gradient mask's top within the scroll view.
                // Example: prompt bottom 1500, mask top 1200, scroll view top 100 gives 1500 -
                // 1100 = 400, so it scrolls to 400. Math.max means it never scrolls back up.
                if (heightDiff > SCROLL_THRESHOLD) {
                    final int offset = binding.lyPrompt.getBottom() - (binding.maskBottomGradient.getTop() - binding.scrollView.getTop());

                    binding.scrollView.scrollTo(0, Math.max(offset, binding.scrollView.getScrollY()));
                    lastHeight = visibleHeight;
                    return;
                }
                // A growth over the threshold counts as the keyboard closing, so the prompt loses
                // focus.
                if (-heightDiff > SCROLL_THRESHOLD) {
                    binding.etPrompt.clearFocus();
                    lastHeight = visibleHeight;
                }
            }
        });
    }

    private void setupListeners() {
        binding.btnBack.setOnClickListener(this::onBackClicked);

        binding.creditView.setOnClickListener(this::onCreditsClicked);
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));

        binding.lyImage.setOnClickListener(this::onImagePickClicked);
        binding.btnClearImage.setOnClickListener(this::onClearImageClicked);

        // Lets the prompt field scroll its own text inside the outer scroll view. On down, the
        // parent is blocked from intercepting the gesture. The first mostly vertical move past the
        // touch slop decides: if the field cannot scroll that way, the gesture goes back to the
        // parent. Returning false keeps the EditText's normal touch handling.
        binding.etPrompt.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private boolean dragging;
            private final float touchSlop = ViewConfiguration.get(TextToVideoUploadActivity.this).getScaledTouchSlop();

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        downY = event.getY();
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        dragging = true;
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (dragging) {
                            final float x = event.getX();
                            final float y = event.getY();
                            final float dx = Math.abs(x - downX);
                            final float dy = Math.abs(y - downY);
                            if (dy > dx && dy > touchSlop) {
                                // A finger moving down (y > downY) scrolls content up, which is
                                // checked with direction -1.
                                if (!v.canScrollVertically(y > downY ? -1 : 1)) {
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                }
                                dragging = false;
                            }
                        }
                        break;
                    }
                }
                return false;
            }
        });

        binding.etPrompt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String newValue = s.toString();
                // Stops the feedback loop: updatePromptView calls setText, which fires this
                // watcher again with text already equal to prompt.
                if (Objects.equals(newValue, prompt)) {
                    return;
                }
                prompt = newValue;
                updatePromptView();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        TextViewUtils.setStyledText(binding.btnSurpriseMe, getString(R.string.surprise_me));
        binding.btnSurpriseMe.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.UNDERLINE_TEXT_FLAG);
        binding.btnSurpriseMe.setOnClickListener(this::onSurpriseClicked);
        binding.btnClearPrompt.setOnClickListener(this::onClearPromptClicked);

        binding.btnMoreTemplate.setOnClickListener(this::openTemplateList);
        binding.btnEmptyTemplate.setOnClickListener(this::clearStyle);
        // Clicking a template in the list selects it directly, the same path as choosing from the
        // template dialog.
        styleAdapter = new GenVideoStyleAdapter(false, new GenVideoStyleAdapter.OnStyleClickListener() {
            @Override
            public void onStyleClick(PhotoStyle item) {
                photoStyle = item;
                updateStyleSelection();

            }
        });
        binding.styleRecyclerView.setAdapter(styleAdapter);

        binding.btnResolution540p.setOnClickListener(this::selectResolutionOption1);
        binding.btnResolution720p.setOnClickListener(this::selectResolutionOption2);
        binding.btnResolution1080p.setOnClickListener(this::selectResolutionOption3);

        binding.btnDuration5s.setOnClickListener(this::selectDuration5s);
        binding.btnDuration8s.setOnClickListener(this::selectDuration8s);

        binding.btnRatio43.setOnClickListener(this::selectAspectRatioOption1);
        binding.btnRatio916.setOnClickListener(this::selectAspectRatioOption2);
        binding.btnRatio11.setOnClickListener(this::selectAspectRatioOption3);
        binding.btnRatio169.setOnClickListener(this::selectAspectRatioOption4);
        binding.btnRatio34.setOnClickListener(this::selectAspectRatioOption5);

        binding.btnContinue.setOnClickListener(this::onGenerateClicked);

        // Brings every control in line with the restored state once all listeners are attached.
        updateStyleSelection();
        updateImagePreview();
        updatePromptView();
        updateResolutionButtons();
        updateDurationButtons();
        updateAspectRatioButtons();
        updateModeUi();
    }

    /**
     * The title takes the top inset. The scroll view's bottom padding adds 105 dp on top of the
     * bottom inset so content can scroll clear of the bottom bar. The insets are returned
     * unconsumed.
     */
    private WindowInsets onApplyInsets(View v, WindowInsets insets) {
        binding.lyTitle.setPadding(
                insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), 0
        );
        binding.scrollView.setPadding(
                insets.getSystemWindowInsetLeft(), 0,
                insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom() + DeviceUtils.dpToPx(TextToVideoUploadActivity.this, 105.0f)
        );
        binding.lyBottom.setPadding(
                insets.getSystemWindowInsetLeft(), 0,
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()
        );
        return insets;
    }

    private void onCoinsChanged(Integer coins) {
        // A value of 0 hides the credit view, and any other value shows it.
        binding.creditView.setVisibility(coins != 0
                ? View.VISIBLE
                : View.GONE
        );
        binding.btnContinue.setVipType(coins);
    }

    private void onUserInfoChanged(UserInfo userInfo) {
        // A missing user shows a balance of 0.
        if (null != userInfo) {
            binding.creditView.updateCredit(userInfo.getCreditNum());
        } else {
            binding.creditView.updateCredit(0);
        }
    }

    /**
     * The pair's second value is passed as the first data argument to the generate screen, and its
     * first value is the style. The other arguments are the activity's current choices.
     */
    private void onGenerateReady(Pair<PhotoStyle, String> readyPair) {
        TextToVideoGenerateActivity.start(
                this,
                readyPair.second,
                readyPair.first,
                uploadedImageUrl,
                prompt,
                aspectRatio,
                resolution,
                duration
        );
        hideLoading();
    }

    /**
     * The retry dialog and handleError both run, so an insufficient-credit error shows the dialog
     * and also opens the purchase screen.
     */
    private void onUploadFailed(Pair<PhotoStyle, ErrorCode> failedPair) {
        CommonDialogFragment.showCustomDialog(getSupportFragmentManager(), R.string.upload_failed_title, R.string.upload_failed_desc, R.string.retry, new UploadFailedCallback(this, failedPair));

        handleError(failedPair.second, BillingUtm.obtain(
                this,
                failedPair.second.name(),
                photoStyle
        ));
    }

    /**
     * Opens the credits page when the server refused the task for lack of credits.
     */
    private void handleError(ErrorCode errorCode, BillingUtm utm) {
        if (errorCode == ErrorCode.INSUFFICIENT_CREDIT) {
            BillingLauncher.startPurchase(this, utm);
        }
    }

    /**
     * The argument is ignored; updateGenerateButton reads the credit cost from the view model
     * itself.
     */
    private void onLimitChanged(Integer credits) {
        updateGenerateButton();
    }

    private void openTemplateList(View v) {
        TemplateListDialogFragment.showDialog(getSupportFragmentManager(), photoStyle, style -> onStyleSelected(style));
    }

    /**
     * Keeps the business type and category so the mode does not change. The new style has no style
     * id, which selects the empty-template button in updateStyleSelection.
     */
    private void clearStyle(View v) {
        final PhotoStyle clearStyle = new PhotoStyle();
        clearStyle.setBusinessType(photoStyle.getBusinessType());
        clearStyle.setCategoryId(photoStyle.getCategoryId());
        photoStyle = clearStyle;
        updateStyleSelection();
    }

    /**
     * The resolution values must match the strings built in updateResolutionButtons, or no button
     * shows as selected.
     */
    private void selectResolutionOption1(View v) {
        resolution = StringFogHelper.decode("", "") + 540;
        updateResolutionButtons();
    }

    private void selectResolutionOption2(View v) {
        resolution = StringFogHelper.decode("", "") + 720;
        updateResolutionButtons();
    }

    private void selectResolutionOption3(View v) {
        resolution = StringFogHelper.decode("", "") + 1080;
        updateResolutionButtons();
    }

    private void selectDuration5s(View v) {
        duration = 5;
        updateDurationButtons();
    }

    private void selectDuration8s(View v) {
        duration = 8;
        updateDurationButtons();
    }

    /**
     * The ratio options map to the buttons in the order 4:3, 9:16, 1:1, 16:9 and 3:4, as wired in
     * setupListeners.
     */
    private void selectAspectRatioOption1(View v) {
        aspectRatio = StringFogHelper.decode("", "") + 43;
        updateAspectRatioButtons();
    }

    private void selectAspectRatioOption2(View v) {
        aspectRatio = StringFogHelper.decode("", "") + 916;
        updateAspectRatioButtons();
    }

    private void selectAspectRatioOption3(View v) {
        aspectRatio = StringFogHelper.decode("", "") + 11;
        updateAspectRatioButtons();
    }

    private void selectAspectRatioOption4(View v) {
        aspectRatio = StringFogHelper.decode("", "") + 169;
        updateAspectRatioButtons();
    }

    private void selectAspectRatioOption5(View v) {
        aspectRatio = StringFogHelper.decode("", "") + 34;
        updateAspectRatioButtons();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onGenerateClicked(View v) {
        startGenerate();
    }

    private void onCreditsClicked(View v) {
        BillingLauncher.startPurchase(this, BillingUtm.obtain(this, utmSource, photoStyle));
    }

    /**
     * The header fades over a third of its height. Example: height 600 and scrollY 100 give 1 -
     * 300/600 = 0.5, and scrollY 200 or more gives 0. In image mode the toolbar title stays
     * invisible while the header is still above 0.1 alpha, then appears once it has mostly faded.
     */
    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        float alpha = 1 - 3f * scrollY / binding.videoTop.getHeight();
        alpha = Math.max(0f, alpha);
        binding.tvTitle.setVisibility(imageToVideoMode && alpha > 0.1f
                ? View.INVISIBLE
                : View.VISIBLE
        );
        binding.videoTop.setAlpha(alpha);
        binding.videoTop.setTranslationY(-scrollY);
    }

    private void onImagePickClicked(View v) {
        // An existing image blocks picking again; the user must clear it first.
        if (!TextUtils.isEmpty(uploadedImageUrl)) {
            return;
        }

        // The picker contract receives the current style's business type before it launches.
        imagePickerLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        imagePickerLauncher.launch(null);
    }

    private void onImageUploaded(String imageurl) {
        uploadedImageUrl = imageurl;
        updateImagePreview();
    }

    private void onClearImageClicked(View v) {
        uploadedImageUrl = null;
        updateImagePreview();
    }

    private void onSurpriseClicked(View v) {
        prompt = randomSurprisePrompt();
        updatePromptView();
    }

    private void onClearPromptClicked(View v) {
        prompt = null;
        updatePromptView();
    }

    private void onStyleSelected(PhotoStyle selectedStyle) {
        photoStyle = selectedStyle;
        updateStyleSelection();
    }

    private void updateAspectRatioButtons() {
        binding.btnRatio43.setSelected((StringFogHelper.decode("", "") + 43)
                .equals(aspectRatio));
        binding.btnRatio916.setSelected((StringFogHelper.decode("", "") + 916)
                .equals(aspectRatio));
        binding.btnRatio11.setSelected((StringFogHelper.decode("", "") + 11)
                .equals(aspectRatio));
        binding.btnRatio169.setSelected((StringFogHelper.decode("", "") + 169)
                .equals(aspectRatio));
        binding.btnRatio34.setSelected((StringFogHelper.decode("", "") + 34)
                .equals(aspectRatio));
        updateGenerateButton();
    }

    private void updateResolutionButtons() {
        // 1080p and 8 s exclude each other: this disables 8 s at 1080p, and updateDurationButtons
        // disables 1080p at 8 s.
        binding.btnDuration8s.setEnabled(!(StringFogHelper.decode("", "") + 1080)
                .equals(resolution));

        binding.btnResolution540p.setSelected((StringFogHelper.decode("", "") + 540)
                .equals(resolution));
        binding.btnResolution720p.setSelected((StringFogHelper.decode("", "") + 720)
                .equals(resolution));
        binding.btnResolution1080p.setSelected((StringFogHelper.decode("", "") + 1080)
                .equals(resolution));
        // Null during the initial updates in setupListeners; observeViewModel then loads the
        // credits itself.
        if (null != viewModel) {
            viewModel.loadCredits(resolution, duration);
        }
    }

    private void updateDurationButtons() {
        binding.btnResolution1080p.setEnabled(8 != duration);
        binding.btnDuration5s.setSelected(5 == duration);
        binding.btnDuration8s.setSelected(8 == duration);
        if (null != viewModel) {
            viewModel.loadCredits(resolution, duration);
        }
    }

    private void updatePromptView() {
        final Editable editValue = binding.etPrompt.getText();
        // setText only runs when the text differs, which avoids resetting the cursor on every
        // keystroke.
        if (null == editValue || (!Objects.equals(editValue.toString(), prompt))) {
            binding.etPrompt.setText(prompt);
        }

        // Shows the prompt length against a limit of 1500 using a decoded format string; a null
        // prompt counts as 0.
        binding.tvCountPrompt.setText(String.format(Locale.getDefault(),
                StringFogHelper.decode("", ""), null == prompt ? 0 : prompt.length(), 1500));
        updateGenerateButton();
    }

    /**
     * Rebuilt only when the mode flips, or once from setupListeners. Image mode prepares and plays
     * the intro video, and text mode releases the player. Templates come from the cache for the
     * style's business type, and an empty list hides the whole template section.
     */
    private void updateModeUi() {
        if (imageToVideoMode) {
            binding.videoTop.setRawResId(R.raw.video_intro_image_to_video);
            binding.videoTop.preparePlayer();
            binding.videoTop.play();
        } else {
            binding.videoTop.releasePlayer();
        }
        binding.videoTop.setVisibility(imageToVideoMode
                ? View.VISIBLE
                : View.GONE
        );
        binding.tvTitle.setText(imageToVideoMode
                ? R.string.toolbox_content_image_to_video_title
                : R.string.toolbox_content_text_to_video_title
        );
        // INVISIBLE rather than GONE keeps the title's space, so onScrollChanged can reveal it
        // without shifting the layout.
        binding.tvTitle.setVisibility(imageToVideoMode
                ? View.INVISIBLE
                : View.VISIBLE
        );

        binding.tvTitleImageToVideo.setVisibility(imageToVideoMode
                ? View.VISIBLE
                : View.GONE
        );
        binding.tvDescImageToVideo.setVisibility(imageToVideoMode
                ? View.VISIBLE
                : View.GONE
        );

        binding.tvTitleImage.setVisibility(imageToVideoMode
                ? View.VISIBLE
                : View.GONE
        );
        binding.lyImage.setVisibility(imageToVideoMode
                ? View.VISIBLE
                : View.GONE
        );

        binding.tvTitleAspectRatio.setVisibility(imageToVideoMode
                ? View.GONE
                : View.VISIBLE
        );
        binding.lyAspectRatio.setVisibility(imageToVideoMode
                ? View.GONE
                : View.VISIBLE
        );

        final ArrayList<PhotoStyle> allTemplateTypes = PhotoStyleCache.getInstance().getPhotoStyles(photoStyle.getBusinessType(), null);
        styleAdapter.setConfigs(allTemplateTypes);
        final boolean hasTemplate = !allTemplateTypes.isEmpty();
        binding.tvTitleTemplate.setVisibility(hasTemplate
                ? View.VISIBLE
                : View.GONE
        );
        binding.tvOptionalTemplate.setVisibility(hasTemplate && !imageToVideoMode
                ? View.VISIBLE
                : View.GONE
        );
        binding.btnMoreTemplate.setVisibility(hasTemplate
                ? View.VISIBLE
                : View.GONE
        );
        binding.btnEmptyTemplate.setVisibility(hasTemplate
                ? View.VISIBLE
                : View.GONE
        );
        binding.styleRecyclerView.setVisibility(hasTemplate
                ? View.VISIBLE
                : View.GONE
        );
        updateGenerateButton();
    }

    /**
     * With no view model the credits stay -1, which keeps continue disabled. Text mode needs a
     * prompt. Image mode needs an uploaded image plus either a prompt or a chosen template style
     * id.
     */
    private void updateGenerateButton() {
        int credits = -1;
        if (null != viewModel) {
            credits = viewModel.getCredits();
        }
        binding.btnContinue.setLimitCondition(LimitCondition.obtain( true, credits));
        binding.btnContinue.setEnabled(
                credits > 0
                && null != resolution
                && 0 != duration
                && null != aspectRatio
                && (imageToVideoMode
                    ? (!TextUtils.isEmpty(uploadedImageUrl)
                    && (!TextUtils.isEmpty(prompt) || !TextUtils.isEmpty(photoStyle.getStyleId())))
                    : !TextUtils.isEmpty(prompt))
        );
    }

    /**
     * Loads the image twice, once sharp and once blurred with radius 25 and sampling 4. Clearing
     * cancels pending loads and empties both views.
     */
    private void updateImagePreview() {
        if (!TextUtils.isEmpty(uploadedImageUrl)) {
            Glide.with(this)
                    .load(uploadedImageUrl)
                    .priority(Priority.IMMEDIATE)
                    .into(binding.ivImage);
            Glide.with(this)
                    .load(uploadedImageUrl)
                    .priority(Priority.IMMEDIATE)
                    .transform(
                            new BlurTransformation(
                                    25,
                                    4
                            )
                    )
                    .into(binding.ivImageBlur);
            binding.btnClearImage.setVisibility(View.VISIBLE);
        } else {
            Glide.with(this).clear(binding.ivImage);
            Glide.with(this).clear(binding.ivImageBlur);
            binding.btnClearImage.setVisibility(View.GONE);
        }
        updateGenerateButton();
    }

    private void updateStyleSelection() {
        // Category id 18 selects image-to-video mode; the mode UI is rebuilt only when this
        // changes.
        final boolean newMode = photoStyle.getCategoryId() == 18;
        if (newMode != imageToVideoMode) {
            imageToVideoMode = newMode;
            updateModeUi();
        }
        styleAdapter.setSelectedStyle(photoStyle);
        // Scrolls the template list so the selected style is in view.
        binding.styleRecyclerView.scrollToPosition(styleAdapter.getConfigPosition(photoStyle));
        binding.btnEmptyTemplate.setSelected(TextUtils.isEmpty(photoStyle.getStyleId()));
        updateGenerateButton();
    }

    /**
     * Picks a random number from the pool and builds a resource name from a mode-specific decoded
     * format. It then looks that name up with getIdentifier in the app package. remove(int)
     * removes by position and returns the value: pool [1,2,3,4] with nextInt returning 2 yields 3
     * and leaves [1,2,4].
     */
    private String randomSurprisePrompt() {
        if (null == surprisePromptIndexes || surprisePromptIndexes.isEmpty()) {
            surprisePromptIndexes = new ArrayList<>(Arrays.asList(1, 2, 3, 4));
        }
        Integer index = surprisePromptIndexes.remove(new Random().nextInt(surprisePromptIndexes.size()));
        return getString(getResources().getIdentifier(String.format(
                Locale.ENGLISH,
                imageToVideoMode
                        ? StringFogHelper.decode("", "")
                        : StringFogHelper.decode("", ""), index),
                StringFogHelper.decode("", ""),
                getPackageName()));
    }

    /**
     * A null style does nothing. Without a view model the check uses a cost of 10.
     * submitGeneration is passed to checkLimitCondition as the action to run.
     */
    public void startGenerate() {
        if (null == photoStyle) {
            return;
        }

        int credits = 10;
        if (null != viewModel) {
            credits = viewModel.getCredits();
        }
        checkLimitCondition(LimitCondition.obtain(true, credits), BillingUtm.obtain(
                this,
                utmSource,
                photoStyle
        ), () -> submitGeneration());
    }

    /**
     * The loading state shown here is hidden by onGenerateReady.
     */
    private void submitGeneration() {
        showLoading();
        viewModel.generateVideo(
                photoStyle,
                uploadedImageUrl,
                prompt,
                aspectRatio,
                resolution,
                duration
        );
    }

    /**
     * Only the style is passed; the screen restores nothing else from the intent.
     */
    public static void start(Context context, PhotoStyle style) {
        Intent intent = new Intent(context, TextToVideoUploadActivity.class);
        intent.putExtra(extraPhotoStyle, style);
        context.startActivity(intent);
    }
}
