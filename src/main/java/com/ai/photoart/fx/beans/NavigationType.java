/*
 * Collects the int codes used as navigation types; because it is declared as an annotation type,
 * every member is implicitly a public static final int.
 */
package com.ai.photoart.fx.beans;

public @interface NavigationType {
    // 未知
    int UNKNOWN = 0;
    int SELECT_TOOL_PHOTO = 101;
    int SELECT_TOOL_FACE = 102;
    int SELECT_FACEME_FACE = 201;
    int SELECT_AI_AVATAR_FACE = 202;
    int SELECT_SINGLE_FACE = 301;
    int UPLOAD_SINGLE_FACE = 401;
    int UPLOAD_MULTI_FACE = 501;
    int UPLOAD_SINGLE_VIDEO = 601;
    int UPLOAD_MULTI_VIDEO = 701;
    // Custom
    int UPLOAD_CUSTOM_FACE = 901;
    int UPLOAD_CUSTOM_BODY = 902;
    // Change Face
    int CHANGE_FACEME_FACE = 211;
    int CHANGE_SINGLE_FACE = 801;
    int CHANGE_MULTI_FACE = 802;
    // Change Video
    int CHANGE_SINGLE_VIDEO = 803;
    int CHANGE_MULTI_VIDEO = 804;
    // Upload Avatar
    int UPLOAD_AVATAR_HOME = 1202;
    int UPLOAD_AVATAR_CATEGORY = 1203;
    // Upload Portrait
    int UPLOAD_PORTRAIT_FACE = 1101;
    // Upload Guide
    int UPLOAD_GUIDE_FACE = 1301;
    // Select Editor Photo
    int SELECT_EDITOR_PHOTO = 1001;
}
