package com.ai.photoart.fx.ui.gallery.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.BusinessType;
import com.ai.photoart.fx.repository.GenerateTaskRepository;
import com.ai.photoart.fx.StringFogHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ArtGalleryViewModel extends ViewModel {
    private static final String tag = StringFogHelper.decode("", "");
    private final MutableLiveData<List<GenerateTaskRecord>> tasksLiveData = new MutableLiveData<>();
    private final GenerateTaskRepository repository = GenerateTaskRepository.getInstance();
    private Disposable subscription;

    /**
     * Category id of the custom (video template) swap records.
     */
    private static final int CUSTOM_SWAP_CATEGORY_ID = -2;

    /**
     * Whether a record of that style category belongs to the gallery section {@code categoryType}: custom swap
     * records, face swap styles (categories 2, 3, 4: photo, single and multi video face swap), the rest common AI.
     */
    public static boolean matchesCategory(@BusinessType int categoryType, int categoryId) {
        int recordType;
        if (categoryId == CUSTOM_SWAP_CATEGORY_ID) {
            recordType = BusinessType.CUSTOM_SWAP;
        } else if (categoryId == 2 || categoryId == 3 || categoryId == 4) {
            recordType = BusinessType.FACE_SWAP;
        } else {
            recordType = BusinessType.COMMON_AI;
        }
        return recordType == categoryType;
    }

    /**
     * The page id a gallery section's list reports to ActivityStateTracker; kept apart from the record
     * categories, since the list polls nothing itself and the tasks it shows must keep being polled.
     */
    public static int toBusinessType(@BusinessType int categoryType) {
        return -100 - categoryType;
    }

    /**
     * 加载数据
     */
    public void loadTasks() {
        cancelLoading();
        // 订阅数据变化，及时更新数据列表
        subscription = repository.observeTasks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tasksLiveData::setValue);
    }

    /**
     * 取消数据加载
     */
    public void cancelLoading() {
        if (null != subscription && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = null;
    }

    public MutableLiveData<List<GenerateTaskRecord>> getTasks() {
        return tasksLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cancelLoading();
    }
}
