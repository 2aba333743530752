/*
 * Singleton that fetches a user's credit history from the server as an Observable that runs on the
 * io scheduler.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.api.UserApi;
import com.ai.photoart.fx.beans.CreditHistoryModel;
import com.quametix.common.http.HttpClientProvider;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The history of the user's credits, from the app server.
 */
public class CreditRepository {
    private static volatile CreditRepository instance;

    private CreditRepository() {
    }

    /**
     * Double-checked locking on the volatile field creates the instance once, even with concurrent
     * first calls.
     */
    public static CreditRepository getInstance() {
        if (instance == null) {
            synchronized (CreditRepository.class) {
                if (instance == null) {
                    instance = new CreditRepository();
                }
            }
        }
        return instance;
    }

    public Observable<List<CreditHistoryModel>> getCreditHistory(String uid) {
        // defer builds the Retrofit service and call again for each subscriber, so nothing is
        // requested until subscription. Each emitted response passes through
        // UserRepository.requireData.
        return Observable.defer(() -> HttpClientProvider.getInstance().getRetrofit().create(UserApi.class)
                        .getCreditHistory(uid))
                .map(UserRepository::requireData)
                .subscribeOn(Schedulers.io());
    }
}
