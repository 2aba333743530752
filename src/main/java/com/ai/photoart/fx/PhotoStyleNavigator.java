/*
 * Routes taps on styles, style groups and recommended items to the right screen or dialog. Each
 * entry point first finds the user's face photo: the main feature's path, or else the first saved
 * feature path. It then looks up the style's business in PhotoStyleCache and chooses the screen by
 * its category id. handleRecommendAction maps a recommendation's action type onto
 * handleStyleClick, openStyleGroup or other screens, and every entry point returns a decoded value
 * marked with ActionKeys.
 */
package com.ai.photoart.fx;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AnalyticsHelper;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.ui.camera.SimpleCameraActivity;
import com.ai.photoart.fx.ui.dialog.PortraitPreviewDialogFragment;
import com.ai.photoart.fx.ui.dialog.StylePreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.CustomSwapUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiFaceUploadActivity;
import com.ai.photoart.fx.ui.photo.MultiVideoUploadActivity;
import com.ai.photoart.fx.ui.photo.PhotoStyleGenerateActivity;
import com.ai.photoart.fx.ui.photo.SingleVideoUploadActivity;
import com.ai.photoart.fx.ui.photo.basic.BusinessTypeHelper;
import com.ai.photoart.fx.ui.photo.basic.PhotoSelectActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PhotoStyleNavigator {

    /**
     * Decoded once when the class is initialized.
     */
    private static final String SOURCE_TAG = StringFogHelper.decode("", "");

    /**
     * Annotation that marks the String results returned by the navigation methods.
     */
    public @interface ActionKeys {
        String ACTION_TYPE_MAIN = StringFogHelper.decode("", "");
        String ACTION_TYPE_SECONDARY = StringFogHelper.decode("", "");
        String ACTION_TYPE_EXTRA = StringFogHelper.decode("", "");
    }

    /**
     * Handle the click of a style.
     */
    @ActionKeys
    public static String handleStyleClick(@NonNull final Context context,
                                          @NonNull final FragmentManager fm,
                                          @NonNull PhotoStyle clickedPhotoStyle,
                                          @NonNull String clickTabCategory) {
        // The face path falls back in order: main feature photo, then the first saved feature
        // photo, then null when neither exists.
        FacialFeature mainFeature = SettingsManager.getMainFeature(context);
        String singlePath = null;
        if (mainFeature != null && !TextUtils.isEmpty(mainFeature.getPhotoPath())) {
            singlePath = mainFeature.getPhotoPath();
        } else {
            ArrayList<String> realFacePaths = SettingsManager.getFeaturePhotoPaths(context);
            if (!realFacePaths.isEmpty()) {
                singlePath = realFacePaths.get(0);
            }
        }

        // The business is looked up by the style's own business type, not by the tab category
        // passed in.
        final String businessType = clickedPhotoStyle.getBusinessType();
        PhotoStyleBusiness business =
                PhotoStyleCache.getInstance().findBusiness(businessType);
        // Without a known business there is no category to route by, so nothing is opened.
        if (null == business) return StringFogHelper.decode("", "");

        // With no face saved, a style made from the one face asks the picker for it; the upload
        // screens (categories 2, 3 and 4) ask for their faces themselves.
        if (TextUtils.isEmpty(singlePath) && (business.getCategoryId() < 2 || business.getCategoryId() > 4)) {
            PhotoSelectActivity.startWithStyle(context, businessType, clickedPhotoStyle, 301);
            return StringFogHelper.decode("", "");
        }

        // A category with no case here opens nothing when a face exists and still reaches the
        // final return.
        switch (business.getCategoryId()) {
            // These categories generate straight from the one face path already found.
            case 1:
            case 5:
            case 8:
            case 10:
                PhotoStyleGenerateActivity.start(context
                        , new PhotoStyleParamsOrigin(clickedPhotoStyle, singlePath));
                break;

            // Categories 2 to 4 get only the style, since those screens gather their own faces.
            case 2:
                MultiFaceUploadActivity.start(context, clickedPhotoStyle);
                break;

            case 3:
                SingleVideoUploadActivity.start(context, clickedPhotoStyle);
                break;

            case 4:
                MultiVideoUploadActivity.start(context, clickedPhotoStyle);
                break;

            // These categories first show a preview over the business's cached styles, and
            // generation starts only when the user confirms one.
            case 6:
            case 7:
                // Show img preview dialog
                String finalSinglePath = singlePath;
                StylePreviewDialogFragment.showStylePreview(fm, clickedPhotoStyle,
                        PhotoStyleCache.getInstance().getPhotoStyles(businessType, mainFeature)
                        , (confirmedSelectedStyle)
                                -> startGenerateFromDialog(context, finalSinglePath, confirmedSelectedStyle));
                break;
        }

        // Reached after any launch and after an unmatched category alike.
        return StringFogHelper.decode("", "");
    }

    /**
     * Open a style group.
     */
    @ActionKeys
    public static String openStyleGroup(@NonNull Context context,
                                        @NonNull FragmentManager fragmentManager,
                                        @NonNull PhotoStyleGroup clickedStyleGroup,
                                        @Nullable String clickedStyleId) {
        // Same face-path fallback as handleStyleClick.
        FacialFeature mainFeature = SettingsManager.getMainFeature(context);
        String singlePath = null;
        if (mainFeature != null && !TextUtils.isEmpty(mainFeature.getPhotoPath())) {
            singlePath = mainFeature.getPhotoPath();
        } else {
            ArrayList<String> realFacePaths = SettingsManager.getFeaturePhotoPaths(context);
            if (!realFacePaths.isEmpty()) {
                singlePath = realFacePaths.get(0);
            }
        }

        // Unlike handleStyleClick, a missing face opens nothing here; the method returns without
        // starting the picker.
        if (TextUtils.isEmpty(singlePath)) {
            return StringFogHelper.decode("", "");
        }

        // A null or empty child list means there is nothing to preview.
        List<PhotoStyle> resultStyles = clickedStyleGroup.getChildList();
        if (null == resultStyles || resultStyles.isEmpty()) {
            return StringFogHelper.decode("", "");
        }

        // find the clicked one, if not found, use the first
        PhotoStyle clickedPhotoStyle = resultStyles.get(0);
        // A null or empty id, or an id that matches no child, leaves the first child selected;
        // e.g. ids [a, b, c] with "b" selects b, and with "x" selects a.
        if (!TextUtils.isEmpty(clickedStyleId)) {
            for (PhotoStyle style : resultStyles) {
                if (clickedStyleId.equals(style.getStyleId())) {
                    clickedPhotoStyle = style;
                    break;
                }
            }
        }

        // The business comes from the group, not from the selected child.
        final String businessType = clickedStyleGroup.getBusinessType();
        PhotoStyleBusiness business =
                PhotoStyleCache.getInstance().findBusiness(businessType);
        if (null == business) return StringFogHelper.decode("", "");

        // Only categories 1, 5 and 8 open group previews; category 10, which handleStyleClick
        // sends to generation, is turned away here.
        int categoryId = business.getCategoryId();
        if (categoryId != 1 && categoryId != 5 && categoryId != 8) {
            return StringFogHelper.decode("", "");
        }

        // Show img preview dialog
        final String finalSinglePath = singlePath;
        PortraitPreviewDialogFragment.show(fragmentManager, clickedStyleGroup, clickedPhotoStyle
                , (confirmedSelectedStyle)
                        -> startGenerateFromPreview(context, finalSinglePath, confirmedSelectedStyle));

        // Returned as soon as the dialog is shown, before the user confirms.
        return StringFogHelper.decode("", "");
    }

    /**
     * Handle action from a recommended style item.
     */
    @ActionKeys
    public static String handleRecommendAction(@NonNull Context context,
                                               @NonNull FragmentManager fragmentManager,
                                               @NonNull PhotoStyleRecommend recommend,
                                               @NonNull String clickTabCategory) {
        // Action types are told apart by comparing against a decoded prefix, alone or with a digit
        // 2 to 7 appended.
        ArrayList<DisplayableStyle> displayStyles;
        // This branch resolves the recommendation to a cached style or group of its business type.
        if (StringFogHelper.decode("", "").equals(recommend.getActionType())) {
            // A null second argument is passed here, whereas handleStyleClick's preview uses the
            // main feature.
            displayStyles = PhotoStyleCache.getInstance().getStyles(recommend.getBusinessType(), null);
            if (!displayStyles.isEmpty()) {
                for (DisplayableStyle style : displayStyles) {
                    if (style instanceof PhotoStyle) {
                        PhotoStyle photoStyle = (PhotoStyle) style;
                        // Both business type and style id must match; Objects.equals lets two
                        // nulls count as equal.
                        if (Objects.equals(recommend.getBusinessType(), photoStyle.getBusinessType())
                                && Objects.equals(
                                recommend.getStyleId(),
                                photoStyle.getStyleId())) {
                            // The first match in list order wins, and its result is passed back as
                            // this method's result.
                            return handleStyleClick(context, fragmentManager, photoStyle
                                    , clickTabCategory);
                        }
                        // A non-matching single style cannot also be a group, so the search moves
                        // on.
                        continue;
                    }

                    // Groups match on group id; the recommendation's style id is then handed on so
                    // openStyleGroup can preselect that child.
                    if (style instanceof PhotoStyleGroup) {
                        PhotoStyleGroup group = (PhotoStyleGroup) style;
                        if (Objects.equals(recommend.getBusinessType(), group.getBusinessType())
                                && Objects.equals(
                                recommend.getGroupId(),
                                group.getGroupId())) {
                            return openStyleGroup(context, fragmentManager, group
                                    , recommend.getStyleId());
                        }
                    }
                }

                // not found, open the first style
                DisplayableStyle firstStyle = displayStyles.get(0);
                // In the fallback the delegate's result is dropped and a fixed value is returned
                // instead.
                if (firstStyle instanceof PhotoStyle) {
                    handleStyleClick(context, fragmentManager, (PhotoStyle) firstStyle
                            , clickTabCategory);
                    return StringFogHelper.decode("", "");
                }

                if (firstStyle instanceof PhotoStyleGroup) {
                    openStyleGroup(context, fragmentManager, (PhotoStyleGroup) firstStyle
                            , recommend.getStyleId());
                    return StringFogHelper.decode("", "");
                }
            }
            // Also reached when the cache holds no styles for the business, or when the first item
            // is neither a style nor a group.
            return StringFogHelper.decode("", "");
        }
        // Opens the photo picker for the business with source 102 for single mode and 101
        // otherwise.
        if ((StringFogHelper.decode("", "") + 2).equals(recommend.getActionType())) {
            // Open the corresponding business
            int source = BusinessTypeHelper.isSingleMode(recommend.getBusinessType()) ? 102 : 101;
            PhotoSelectActivity.start(context, recommend.getBusinessType(), source);
            return StringFogHelper.decode("", "");
        }
        // Actions 3, 4 and 5 act only when the business type also matches; with another business
        // type they fall through to the final return.
        if ((StringFogHelper.decode("", "") + 3).equals(recommend.getActionType())) {
            // Logs the tab category to analytics before opening the custom swap upload screen.
            if (StringFogHelper.decode("", "").equals(recommend.getBusinessType())) {
                AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), clickTabCategory);
                CustomSwapUploadActivity.start(context);
                return StringFogHelper.decode("", "");
            }
        } else if ((StringFogHelper.decode("", "") + 4).equals(recommend.getActionType())) {
            if (StringFogHelper.decode("", "").equals(recommend.getBusinessType())) {
                //Open pic selector
                AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), clickTabCategory);
                // The picker is opened with request source 1001 and a decoded business type, not
                // the recommendation's own business type.
                PhotoSelectActivity.start(context, StringFogHelper.decode("", ""), 1001);
                return StringFogHelper.decode("", "");
            }
        } else if ((StringFogHelper.decode("", "") + 5).equals(recommend.getActionType())) {
            if (StringFogHelper.decode("", "").equals(recommend.getBusinessType())) {
                //Open camera
                AnalyticsHelper.logFirebaseParam(StringFogHelper.decode("", ""), StringFogHelper.decode("", ""), clickTabCategory);
                // The camera gets the same 1001 source value as the picker above.
                SimpleCameraActivity.start(context, StringFogHelper.decode("", ""), 1001);
                return StringFogHelper.decode("", "");
            }
        } else {
            // Starts the billing screen with the tab category passed along as its source.
            if ((StringFogHelper.decode("", "") + 6).equals(recommend.getActionType())) {
                BillingManager.getInstance().startBillingActivity(context, clickTabCategory);
                return StringFogHelper.decode("", "");
            }
            // Opens the recommendation's action URI.
            if ((StringFogHelper.decode("", "") + 7).equals(recommend.getActionType())) {
                // Open link
                DeviceUtils.openUrl(context, recommend.getActionUri());
                return StringFogHelper.decode("", "");
            }
        }

        // Returned for unrecognized action types and for actions 3 to 5 whose business type did
        // not match.
        return StringFogHelper.decode("", "");
    }

    /**
     * Called when the style preview dialog is confirmed; it starts generation with the style
     * chosen in the dialog, not the one first tapped.
     */
    private static void startGenerateFromDialog(Context context
            , String singlePath
            , PhotoStyle confirmedSelectedStyle) {
        PhotoStyleGenerateActivity.start(context
                , new PhotoStyleParamsOrigin(confirmedSelectedStyle, singlePath));
    }

    /**
     * Called when the portrait preview is confirmed; its body matches startGenerateFromDialog,
     * pairing the confirmed style with the captured face path.
     */
    private static void startGenerateFromPreview(Context context, String singlePath
            , PhotoStyle clickedPhotoStyle) {
        PhotoStyleGenerateActivity.start(context
                , new PhotoStyleParamsOrigin(clickedPhotoStyle, singlePath));
    }
}
