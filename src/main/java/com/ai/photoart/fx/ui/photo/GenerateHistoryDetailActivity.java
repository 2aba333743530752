/*
 * Pages through the whole generate history, starting at the entry it was opened with, and acts on
 * whichever entry is showing. The start entry comes from the intent or, after recreation, from
 * saved state. The view model then loads the full list. Each list delivery is copied into the
 * pager adapter; on the first one the start entry's position is found and the pager jumps there.
 * Page swipes update currentIndex and currentModel. The save, edit, zoom and delete actions all
 * read currentModel, and the screen closes once the list is empty.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.common.utils.AdShowHelper;
import com.ai.photoart.fx.databinding.ActivityGenerateHistoryDetailBinding;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.viewmodel.HistoryViewModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * GenerateHistoryDetailActivity
 */
public class GenerateHistoryDetailActivity extends BaseActivity {
    private static final String TAG = StringFogHelper.decode("", "");

    public static final String EXTRA_HISTORY = StringFogHelper.decode("", "");

    private ActivityGenerateHistoryDetailBinding binding;

    /**
     * Package-private because DeleteConfirmListener reads it on an IO thread. It is null whenever
     * currentIndex is out of use, and each action button then does nothing.
     */
    @Nullable
    GenerateHistoryModel currentModel;

    private PhotoPagerAdapter pagerAdapter;
    /**
     * Package-private so DeleteConfirmListener can ask it to delete the entry.
     */
    HistoryViewModel viewModel;
    @Nullable
    private ArrayList<GenerateHistoryModel> models;

    /**
     * This stays -1 until the first list arrives. It is not saved with the instance state, so
     * after recreation the position is found again from currentModel.
     */
    private int currentIndex = -1;
    public static void start(Context context, GenerateHistoryModel model) {
        Intent intent = new Intent(context, GenerateHistoryDetailActivity.class);
        intent.putExtra(EXTRA_HISTORY, model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        binding = ActivityGenerateHistoryDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The order matters. The start model must be set before the first list delivery looks it
        // up with indexOf. The pager adapter must exist before observing, because LiveData may
        // deliver a value held from before at once.
        restoreModel(savedInstanceState);
        setupViews();
        setupViewModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdShowHelper.showAdIfLoaded(this, StringFogHelper.decode("", ""));
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this).get(HistoryViewModel.class);
        viewModel.getHistoryLiveData().observe(this, this::onModelsChanged);
        viewModel.loadHistory();
    }

    // 更新当前数据模型
    private void updateCurrentModel() {
        // Clamps a stale index to the last entry. With 3 entries and currentIndex 3, left after
        // the last page was deleted, currentModel becomes entry 2.
        if (currentIndex >= 0 && this.models != null && !this.models.isEmpty()) {
            if (this.models.size() > currentIndex) {
                this.currentModel = this.models.get(currentIndex);
            } else {
                this.currentModel = this.models.get(this.models.size() - 1);
            }
        } else {
            // This also happens when indexOf found no match and returned -1.
            this.currentModel = null;
        }
    }

    private void setupViews() {
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.btnSave.setOnClickListener(this::onUseStyleClick);
        binding.btnDelete.setOnClickListener(this::onDeleteClick);
        binding.btnEdit.setOnClickListener(this::onEditClick);
        pagerAdapter = new PhotoPagerAdapter(this::onImageClick);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                updateCurrentModel();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void onModelsChanged(List<GenerateHistoryModel> models) {
        // The list is copied, so the adapter holds a list that this screen owns rather than the
        // LiveData's instance.
        this.models = new ArrayList<>(models);
        pagerAdapter.setData(this.models);
        // Only the first delivery positions the pager from currentModel; later deliveries, such as
        // after a delete, keep the index the user is on.
        if (currentIndex == -1) {
            currentIndex = this.models.indexOf(currentModel);
        }
        updateCurrentModel();
        // Passing false jumps without a scroll animation.
        binding.viewPager.setCurrentItem(currentIndex, false);
        // Deleting the only remaining entry yields an empty list, so the screen closes instead of
        // showing an empty pager.
        if (models.isEmpty()) {
            finish();
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onUseStyleClick(View view) {
        if (currentModel == null) {
            return;
        }
        // The style is built from the entry's business type, style id, gender and skin tone, with
        // gender and tone wrapped as one-element lists.
        PhotoStyle style = new PhotoStyle();
        style.setBusinessType(currentModel.getBusinessType());
        style.setStyleId(currentModel.getStyleId());
        // 设置性别
        style.setGenderList(Collections.singletonList(currentModel.getGender()));
        // 设置肤色
        style.setSkinToneList(Collections.singletonList(currentModel.getSkinTone()));
        PhotoStyleSaveActivity.start(this, new PhotoStyleParamsResult(style, currentModel.getImagePath()));
    }

    private void onDeleteClick(View view) {
        if (currentModel == null) {
            return;
        }
        // 展示删除历史记录确认弹窗
        CommonDialogFragment.showDeleteHistoryDialog(getSupportFragmentManager(), new DeleteConfirmListener(this));
    }

    private void onEditClick(View view) {
        if (currentModel == null) {
            return;
        }

        PhotoResultEditorActivity.startEditorWithPath(this, currentModel.getImagePath());
    }

    private void onImageClick(View view) {
        if (currentModel == null) {
            return;
        }
        // 跳转到图片查看页面
        PictureZoomActivity.start(this, view, currentModel.getImagePath());
    }

    /**
     * After recreation, the bundle holds the entry that was on screen when state was saved, not
     * necessarily the one first passed in the intent.
     */
    private void restoreModel(@Nullable Bundle bundle) {
        if (bundle == null) {
            currentModel = getIntent().getParcelableExtra(EXTRA_HISTORY);
        } else {
            currentModel = bundle.getParcelable(EXTRA_HISTORY);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_HISTORY, currentModel);
    }

    public static class PhotoPagerAdapter extends PagerAdapter {
        private final View.OnClickListener clickListener;
        private List<GenerateHistoryModel> models;

        public PhotoPagerAdapter(View.OnClickListener itemOnClickListener) {
            clickListener = itemOnClickListener;
        }

        public void setData(List<GenerateHistoryModel> models) {
            this.models = models;
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return this.models == null ? 0 : this.models.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page after setData(), so a deleted
            // entry's page is not left in place.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            ImageView imageView = new ImageView(context);
            // Glide fills the image view asynchronously from the entry's file path.
            Glide.with(context).load(models.get(position).getImagePath()).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Every page shares one listener, and onImageClick() opens currentModel rather than
            // looking up the tapped page.
            imageView.setOnClickListener(clickListener);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem() returns the view itself as the page key, so a page matches its key
            // only by identity.
            return view == object;
        }
    }
}
