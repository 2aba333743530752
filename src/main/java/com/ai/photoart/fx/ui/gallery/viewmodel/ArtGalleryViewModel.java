package com.ai.photoart.fx.ui.gallery.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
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
