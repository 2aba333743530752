/*
 * Carries a style result from BasePhotoViewModel back into the view model's outputs for one photo
 * style. Success posts the result string. Failure posts the code of the response captured at
 * construction rather than anything taken from the throwable.
 */
package com.ai.photoart.fx.ui.baby.viewmodel;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoViewModel;
import com.quametix.common.http.beans.BaseResponse;

class BabyPredictionResultCallback implements BasePhotoViewModel.ResultCallback {
    final BabyPredictionViewModel s;
    final PhotoStyle photoStyle;
    final BaseResponse response;

    BabyPredictionResultCallback(final BabyPredictionViewModel s,
                   final PhotoStyle photoStyle,
                   final BaseResponse response) {
        this.s = s;
        this.photoStyle = photoStyle;
        this.response = response;
    }

    @Override
    public void onError(Throwable throwable) {
        s.postError(photoStyle, response.getCode());
    }

    @Override
    public void onSuccess(String result) {
        s.postResult(photoStyle, result);
    }
}
