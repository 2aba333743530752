/*
 * After the base class posts an error or a result, marks the style's business type in the
 * settings. On success it also updates usage: when the VIP type is 0 the first daily counter goes
 * up, a style costing 0 credits bumps the second counter, and any other style reloads the user
 * info.
 */
package com.ai.photoart.fx.ui.photo.basic;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.settings.SettingsManager;

public abstract class BasePhotoStyleViewModel<O> extends BasePhotoViewModel<PhotoStyle, O> {

    @Override
    public void postError(PhotoStyle photoStyle, int errorCode) {
        super.postError(photoStyle, errorCode);
        SettingsManager.getInstance().markBusinessFlag(App.context(), photoStyle.getBusinessType());
    }

    @Override
    public void postResult(PhotoStyle photoStyle, O o) {
        super.postResult(photoStyle, o);
        SettingsManager.getInstance().markBusinessFlag(App.context(), photoStyle.getBusinessType());
        if (SettingsManager.getVipType(App.context()) == 0) {
            SettingsManager.incrementDailyCount(App.context());
        } else if (photoStyle.getCreditNum() == 0) {
            SettingsManager.incrementDailyCount2(App.context());
        } else {
            // Nonzero credit count: fetchUserInfo reloads the user, and the reply is saved only
            // when it carries a uid.
            fetchUserInfo();
        }
    }
}
