/*
 * Shows filter groups as a list of cards, each with a banner, a count and a strip of filter icons,
 * and lets the user either use a downloaded group or open its detail page. onCreateView reads the
 * ComeFrom flag, builds the views and, after a 200 ms delay, parses the bundled filter JSON and
 * then the remote-config JSON. Both go through parseFilterJson, which drops glitch groups in the
 * camera flow and replaces groupList on the main thread, so a remote config that parses replaces
 * the bundled groups. Pulling to refresh reloads only the remote config.
 */
package com.velritia.collage.ui.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemResImageBinding;
import com.ai.photoart.fx.databinding.ViewGroupFilterLandBinding;
import com.ai.photoart.fx.repository.RemoteConfigRepository;
import com.ai.photoart.fx.ui.camera.DebouncedClickListener;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.PhotoResultEditorActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.filter.FilterParser;
import com.velritia.collage.model.BaseResInfo;
import com.velritia.collage.model.GroupBaseInfo;
import com.velritia.collage.util.io.FileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FilterMaterialFragment extends BaseLibFragment implements SwipeRefreshLayout.OnRefreshListener {

    private final String tag = "CustomFilterMaterialFragment";

    private FrameLayout btnLeft;
    private FrameLayout btnRight;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private FilterMaterialAdapter materialAdapter;

    /**
     * One CenterCrop shared by both adapters; it is wrapped in WebpDrawableTransformation so
     * animated WebP images are cropped too.
     */
    private final Transformation<Bitmap> bitmapPool = new com.bumptech.glide.load.resource.bitmap.CenterCrop();

    /**
     * Set from the ComeFrom intent extra; when true, parseFilterJson drops glitch groups.
     */
    private boolean fromCamera = false;
    /**
     * Owned by this fragment and handed as the same instance to materialAdapter; each successful
     * parse clears and refills it on the main thread.
     */
    private ArrayList<FilterGroupInfo> groupList = new ArrayList<>();
    /**
     * Set by selectGroupById to the position of the first group with a matching id.
     */
    private int selectedIndex = 0;


    private void loadLocalFilters() {
        try {
            // Any failure reading or parsing the asset is printed and swallowed, leaving the
            // current list as it was.
            String localFiltersJson = FileUtils.readAsset(getContext(), "config/json_filters_config.json");
            if (!TextUtils.isEmpty(localFiltersJson)) {
                parseFilterJson(localFiltersJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initViews(View root) {
        btnLeft = root.findViewById(R.id.btn_left);
        btnRight = root.findViewById(R.id.btn_right);
        // Both side buttons are hidden but still take their space, since INVISIBLE keeps them in
        // the layout.
        btnLeft.setVisibility(View.INVISIBLE);
        btnRight.setVisibility(View.INVISIBLE);

        refreshLayout = root.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.color_yellow);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = root.findViewById(R.id.filter_recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        final int spacing = DeviceUtils.dpToPx(getContext(), 3.0f);
        // Adds a 3 dp gap below every card.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = spacing;
            }
        });
        materialAdapter = new FilterMaterialAdapter();
        recyclerView.setAdapter(materialAdapter);
    }

    private boolean selectGroupById(int groupId) {
        // Ids of 0 or below never match. Otherwise the first group with that id wins, and a false
        // result leaves selectedIndex unchanged.
        if (groupId <= 0) {
            return false;
        }

        if (groupList != null) {
            for (int i = 0; i < groupList.size(); ++i) {
                if (groupList.get(i).groupId == groupId) {
                    selectedIndex = i;
                    return true;
                }
            }
        }

        return false;
    }

    private void loadFilters() {
        //1.加载assets文件里的滤镜
        loadLocalFilters();

        //2.加载最新的滤镜
        loadRemoteFilters();
    }

    /**
     * 从Intent加载相关的数据
     */
    private void readComeFromExtra() {
        // isAdded is checked before getActivity is used, and the flag keeps its false default
        // unless the ComeFrom extra is present.
        if (isAdded() && getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();
            if (intent.hasExtra("ComeFrom")) {
                fromCamera = intent.getBooleanExtra("ComeFrom", false);
            }
        }
    }

    /**
     * 解析分组数据
     */
    @SuppressLint("CheckResult")
    private void parseFilterJson(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }

        // Invalid JSON is printed and ends the parse, as does a null group list from FilterParser,
        // so the groups already shown stay in place.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }

        ArrayList<FilterGroupInfo> tempGroupList = FilterParser.parseGroups(jsonObject);
        ArrayList<FilterInfo> tempFilterList = new ArrayList<>();
        if (tempGroupList == null) {
            return;
        }

        // Filtering and toList run on the calling thread; only the subscriber moves to the main
        // thread, where the list and adapter are updated.
        Observable.fromIterable(tempGroupList).filter(new Predicate<FilterGroupInfo>() {
            @Override
            public boolean test(FilterGroupInfo filterGroupInfo) throws Exception {
                boolean isGlitchGroup = filterGroupInfo.isGlitch();
                // Outside the camera flow every group is kept; the glitch flag matters only when
                // fromCamera is true.
                if (!fromCamera) {
                    return true;
                }
                // 拍照进来编辑，需要过滤掉glitch
                return !isGlitchGroup;
            }
        }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<FilterGroupInfo>>() {
            @Override
            public void accept(List<FilterGroupInfo> filterGroupInfos) throws Exception {
                // Replaces the contents in place rather than swapping in a new list object, so
                // groupList stays the list the adapter was given.
                groupList.clear();
                groupList.addAll(filterGroupInfos);
                materialAdapter.submitList(groupList);
            }
        });

    }

    private void loadRemoteFilters() {
        String remoteJson = RemoteConfigRepository.getInstance().getStringForKey("json_filters_config_new");

        // The refresh spinner is stopped before parsing, and an empty remote value leaves the
        // current groups in place.
        refreshLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(remoteJson)) {
            parseFilterJson(remoteJson);
        }
    }

    //打开分组详情
    private void openGroupDetail(GroupBaseInfo<? extends BaseResInfo> groupInfo) {
        // Opens the detail page for a result, so GroupInfoDetailActivity launches with its request
        // code 1200.
        GroupInfoDetailActivity.start(getActivity(), groupInfo, true);
    }

    public static void start(Activity activity) {
        startFromCamera(activity, false);
    }


    /**
     * Opens MainLibraryActivity on the tool type made of the decoded string with 3 appended, using
     * request code 1003; the ComeFrom flag is what readComeFromExtra reads later.
     */
    public static void startFromCamera(Activity activity, boolean fromCamera) {
        Intent intent = new Intent(activity, MainLibraryActivity.class);
        intent.putExtra(MainLibraryActivity.EXTRA_TOOL_TYPE, StringFogHelper.decode("", "") + 3);
        intent.putExtra("ComeFrom", fromCamera);
        activity.startActivityForResult(intent, 1003);
    }

    //直接返回item选择结果
    private void returnGroupResult(int filterId) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            // The result type is the decoded string with 3 appended, and the value is the group id
            // passed in by the download button.
            intent.putExtra(PhotoResultEditorActivity.EXTRA_RESULT_TYPE, StringFogHelper.decode("", "") + 3);
            intent.putExtra(PhotoResultEditorActivity.EXTRA_RESULT_VALUE, filterId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.custom_filter_material_fragment, container, false);
        //读取外部传入参数
        readComeFromExtra();
        // Views must exist before loading, because loadRemoteFilters stops the refresh spinner and
        // each parse submits to materialAdapter.
        initViews(root);
        //加载数据
        new Handler().postDelayed(() -> {
            // Runs 200 ms later on the Handler created here, which uses the looper of the thread
            // calling onCreateView.
            loadFilters();
        }, 200);

        return root;
    }

    @Override
    public void onRefresh() {//刷新滤镜
        // Only the remote config is reloaded; the bundled filters are not parsed again.
        loadRemoteFilters();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean isVipGroup(FilterGroupInfo groupInfo) {
        if (groupInfo == null) {
            return false;
        }
        return groupInfo.isVip();
    }

    //默认的adapter
    public class FilterMaterialAdapter extends DataBoundListAdapter<FilterGroupInfo, ViewGroupFilterLandBinding> {


        /**
         * Returning false here and below treats every group as changed on each submit.
         */
        @Override
        protected boolean areItemsTheSame(FilterGroupInfo oldItem, FilterGroupInfo newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(FilterGroupInfo oldItem, FilterGroupInfo newItem) {
            return false;
        }

        @Override
        protected void bindItem(ViewGroupFilterLandBinding binding, FilterGroupInfo groupInfo) {
            if (groupInfo == null) {
                return;
            }

            binding.setFilterGroupInfo(groupInfo);

            Context context = binding.getRoot().getContext();
            Glide.with(binding.ivBanner)
                    .load(groupInfo.groupIcon)
                    .placeholder(R.color.color_black_800)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(bitmapPool))
                    .into(binding.ivBanner);

            binding.tvTitle.setText(groupInfo.groupName);
            // The card shows the number of filters in the group through the filters_num format
            // string.
            binding.tvDes.setText(String.format(context.getString(R.string.filters_num), groupInfo.items.size()));


            //设置滤镜图标
            ArrayList<String> iconList = new ArrayList<>();
            // A new icon adapter is built on every bind from the group's filter icons, in the
            // group's order.
            for (FilterInfo filterInfo : groupInfo.items) {
                iconList.add(filterInfo.getIcon());
            }
            ItemImageAdapter itemImageAdapter = new ItemImageAdapter();
            itemImageAdapter.submitList(iconList);
            binding.recyclerView.setAdapter(itemImageAdapter);

            boolean downloaded = FilterManager.getInstance().isDownloaded(groupInfo.groupId);
            boolean vipGroup = isVipGroup(groupInfo);
            // There are three states: a downloaded group shows use; a VIP group not yet downloaded
            // shows watch video with the 12 dp ad icon; any other group shows download. The yellow
            // background marks groups that are downloaded or VIP.
            binding.tvDownload.setText(downloaded ? R.string.use : (vipGroup ? R.string.watch_video : R.string.download));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_ad_b);
            drawable.setBounds(0,0,
                    DeviceUtils.dpToPx(getContext(),12.0f),DeviceUtils.dpToPx(getContext(),12.0f));
            binding.tvDownload.setCompoundDrawables(!downloaded && vipGroup ? drawable : null,null,null,null);
            binding.btnDownload.setBackgroundResource(downloaded || vipGroup ? R.drawable.bg_yellow_round30 : R.drawable.bg_white_round30);
            // 处理按钮事件
            binding.btnDownload.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // downloaded is captured at bind time, so the button keeps that action until
                    // the card is bound again.
                    if (downloaded) {
                        //返回使用
                        returnGroupResult(groupInfo.groupId);
                    } else {
                        //跳转到详情
                        openGroupDetail(groupInfo);
                    }
                }
            });
        }

        @NonNull
        @Override
        protected ViewGroupFilterLandBinding createBinding(ViewGroup parent) {
            ViewGroupFilterLandBinding binding =
                    ViewGroupFilterLandBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The click reads the group bound to this binding at click time, so a recycled view
            // opens the group it currently shows.
            binding.getRoot().setOnClickListener(v -> {
                onItemClick(binding, v);
            });
            return binding;
        }

        private void onItemClick(ViewGroupFilterLandBinding binding, View v) {
            openGroupDetail(binding.getFilterGroupInfo());
        }
    }

    //显示滤镜的adapter
    private class ItemImageAdapter extends DataBoundListAdapter<String, ItemResImageBinding> {


        @Override
        protected boolean areItemsTheSame(String oldItem, String newItem) {
            return false;
        }

        @Override
        protected boolean areContentsTheSame(String oldItem, String newItem) {
            return false;
        }

        @Override
        protected void bindItem(ItemResImageBinding binding, String item) {
            // Null icon entries are skipped, leaving whatever the recycled view last showed.
            if (item == null) {
                return;
            }
            binding.setItem(item);
            Glide.with(binding.ivImg)
                    .load(item)
                    .placeholder(R.color.color_black_800)
                    .optionalTransform(WebpDrawable.class,new WebpDrawableTransformation(bitmapPool))
                    .into(binding.ivImg);
        }

        @NonNull
        @Override
        protected ItemResImageBinding createBinding(ViewGroup parent) {
            return ItemResImageBinding.inflateWithRoot(LayoutInflater.from(parent.getContext()),parent,false);
        }
    }
}
