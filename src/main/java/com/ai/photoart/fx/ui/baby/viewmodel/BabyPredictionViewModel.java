/*
 * Runs a baby prediction request for one style and posts either the result or an error code. Both
 * parent images are uploaded in parallel, their stored skin tones are looked up by local path, and
 * the remote paths, tones and gender are passed to predictBaby. The response is checked step by
 * step, and then handleStyleResponse turns its data into a result through
 * BabyPredictionResultCallback.
 */
package com.ai.photoart.fx.ui.baby.viewmodel;

import com.ai.photoart.fx.common.utils.RxSchedulers;

import android.text.TextUtils;
import android.util.Pair;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.repository.ApiErrorParser;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoStyleViewModel;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.Logger;

import io.reactivex.Observable;

/**
 * @Description: Baby Prediction VM
 */
public class BabyPredictionViewModel extends BasePhotoStyleViewModel<String> {

    public void generateBabyPrediction(PhotoStyle photoStyle, String motherImagePath, String fatherImagePath, String selectedGender) {
        // Missing input fails fast with code -1 before any request is made.
        if (TextUtils.isEmpty(motherImagePath) || TextUtils.isEmpty(fatherImagePath) || TextUtils.isEmpty(selectedGender)) {
            postError(photoStyle, -1);
            return;
        }
        // Earlier requests are cancelled before the new chain is started.
        cancelRequests();
        AnalyticsHelper.logEvent(StringFogHelper.decode("", ""));

        // 上传图片并获取文件信息
        replaceRequest(Observable.zip(getPhotoRepository().uploadImage(motherImagePath),
                getPhotoRepository().uploadImage(fatherImagePath), Pair::new
        ).flatMap(uploadPair -> {

            // zip emits only after both uploads finish and errors if either one fails, so both
            // remote paths are present here.
            String motherRemotePath = (String) uploadPair.first;
            String fatherRemotePath = (String) uploadPair.second;

            // Get mother and father face skin tones
            FacialFeature motherFeature = SettingsManager.getInstance().findFeatureByPath(motherImagePath);
            // A missing feature record or an empty skin tone falls back to a fixed default tone,
            // and the same applies to the father below.
            String motherSkinTone = motherFeature == null || TextUtils.isEmpty(motherFeature.getSkinTone())
                    ? StringFogHelper.decode("", "") : motherFeature.getSkinTone();

            FacialFeature fatherFeature = SettingsManager.getInstance().findFeatureByPath(fatherImagePath);
            String fatherSkinTone = fatherFeature == null || TextUtils.isEmpty(fatherFeature.getSkinTone())
                    ? StringFogHelper.decode("", "") : fatherFeature.getSkinTone();

            // Generate baby prediction using both parent paths, their face skin tones and gender
            return getPhotoRepository().predictBaby(motherRemotePath,
                    fatherRemotePath, motherSkinTone, fatherSkinTone, selectedGender);
        }).compose(RxSchedulers.applySchedulers())
                .subscribe(response -> handleResponse(photoStyle, response),
                        throwable -> handleError(photoStyle, throwable)));
    }

    /**
     * The checks run in order: a null response or null data posts -1, and an unsuccessful response
     * posts its own code, so a failure carrying code 7 posts 7.
     */
    private void handleResponse(PhotoStyle photoStyle, BaseResponse response) throws Exception {
        if (null == response) {
            postError(photoStyle, -1);
            Logger.error(tag, StringFogHelper.decode("", ""));
            return;
        }

        if (!response.isSuccess()) {
            postError(photoStyle, response.getCode());
            Logger.error(tag, StringFogHelper.decode("", "") + response.getCode());
            return;
        }

        if (response.getData() == null) {
            postError(photoStyle, -1);
            return;
        }

        // The data is cast to PhotoStyleResponse, and the callback keeps the response so that a
        // later error can report its code.
        handleStyleResponse((PhotoStyleResponse) response.getData(), new BabyPredictionResultCallback(this, photoStyle, response));
    }

    private void handleError(PhotoStyle photoStyle, Throwable throwable) throws Exception {
        // Stream failures are reduced to an error code by ApiErrorParser before they are posted.
        postError(photoStyle, ApiErrorParser.parse(throwable).getCode());
        Logger.error(tag, StringFogHelper.decode("", "") + throwable);
    }
}
