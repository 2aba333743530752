package com.ai.photoart.fx.users;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.repository.UserRepository;

import io.reactivex.Observable;

/**
 * The signed-in user (a guest account the server keys to the device) and its credits, as last read from the server.
 */
public class UserManager2 {

    private static volatile UserManager2 instance;

    // starts at null (no user yet), which its observers answer by signing in
    private final MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>(null);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private volatile UserInfo userInfo;

    private UserManager2() {
    }

    public static UserManager2 getInstance() {
        if (instance == null) {
            synchronized (UserManager2.class) {
                if (instance == null) {
                    instance = new UserManager2();
                }
            }
        }
        return instance;
    }

    @Nullable
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public LiveData<UserInfo> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public void saveUser(@Nullable UserInfo info) {
        this.userInfo = info;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            userInfoLiveData.setValue(info);
        } else {
            mainHandler.post(() -> userInfoLiveData.setValue(info));
        }
    }

    /** Signs in as the device's guest account: the server answers with the user it keeps for this device. */
    public static Observable<UserInfo> guestLogin() {
        return syncUserInfo();
    }

    /** Reads the user (credits, status) from the server and keeps it. */
    public static Observable<UserInfo> syncUserInfo() {
        return UserRepository.getInstance().getUserInfo()
                .doOnNext(info -> {
                    if (!TextUtils.isEmpty(info.getUid())) {
                        getInstance().saveUser(info);
                    }
                });
    }
}
