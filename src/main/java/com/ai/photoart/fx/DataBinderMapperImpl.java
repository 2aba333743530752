/*
 * Maps Android layout resource ids to the data binding classes for this app's data-bound layouts,
 * so the data binding runtime can turn an inflated view into a typed ViewDataBinding.
 * getDataBinder converts a resource id into a small internal id through INTERNAL_LAYOUT_ID_LOOKUP
 * and checks the root view's tag. It then hands off to one of two factory methods, chosen by
 * splitting the internal ids into blocks of 50. getLayoutId and convertBrIdToString answer reverse
 * lookups from the nested LayoutIdMap and BrIdNameMap tables, and collectDependencies adds the
 * base adapters mapper. Every table is filled in a static initializer and only read afterwards.
 */
package com.ai.photoart.fx;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.databinding.FragmentLanguageSettingBindingImpl;
import com.ai.photoart.fx.databinding.FragmentPhotoSelectBindingImpl;
import com.ai.photoart.fx.databinding.ItemAdjustBindingImpl;
import com.ai.photoart.fx.databinding.ItemAiavatarGenerateStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemAiavatarStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemAlbumBindingImpl;
import com.ai.photoart.fx.databinding.ItemAllStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemBrushBindingImpl;
import com.ai.photoart.fx.databinding.ItemColorBindingImpl;
import com.ai.photoart.fx.databinding.ItemCropBindingImpl;
import com.ai.photoart.fx.databinding.ItemEffectLibGridBindingImpl;
import com.ai.photoart.fx.databinding.ItemFacemeStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemFilterBindingImpl;
import com.ai.photoart.fx.databinding.ItemFilterFolderBindingImpl;
import com.ai.photoart.fx.databinding.ItemFilterHeaderBindingImpl;
import com.ai.photoart.fx.databinding.ItemFontBindingImpl;
import com.ai.photoart.fx.databinding.ItemGenerateHistoryBindingImpl;
import com.ai.photoart.fx.databinding.ItemGenerateHistorySmallBindingImpl;
import com.ai.photoart.fx.databinding.ItemGuideAllStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemGuideSelStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemHomeStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemHomeStylesGridBindingImpl;
import com.ai.photoart.fx.databinding.ItemIntroStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemLanguageBindingImpl;
import com.ai.photoart.fx.databinding.ItemMediaBindingImpl;
import com.ai.photoart.fx.databinding.ItemMediaCameraBindingImpl;
import com.ai.photoart.fx.databinding.ItemMediaLoadingBindingImpl;
import com.ai.photoart.fx.databinding.ItemPatternBindingImpl;
import com.ai.photoart.fx.databinding.ItemPhotoEditorToolBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerBottomInfoBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerLeftInfoBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerLeftInfoSmallBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerSimpleBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerSmallRectangleBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerSmallSquareBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendDividerCategoryTitleBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendFixedPhotoEditorAlbumBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendFixedPhotoEditorCameraBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendPhotoToolListBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendPopUpsBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendPortraitBannerBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendToolBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendVideoBottomInfoBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendVideoLeftInfoBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendVideoSimpleBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendVideoSmallSquareBindingImpl;
import com.ai.photoart.fx.databinding.ItemResImageBindingImpl;
import com.ai.photoart.fx.databinding.ItemResultStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemShareBindingImpl;
import com.ai.photoart.fx.databinding.ItemStickerBindingImpl;
import com.ai.photoart.fx.databinding.ItemVideoStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemVideoTemplateBindingImpl;
import com.ai.photoart.fx.databinding.LayoutCropRatioBindingImpl;
import com.ai.photoart.fx.databinding.ScrollPageViewPatternBindingImpl;
import com.ai.photoart.fx.databinding.TabStickerCategoryBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleCategoriesBusinessBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleHomeBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleLibraryBindingImpl;
import com.ai.photoart.fx.databinding.ViewAiAvatarMoreResultBindingImpl;
import com.ai.photoart.fx.databinding.ViewBtnSeeAllBindingImpl;
import com.ai.photoart.fx.databinding.ViewGroupFilterLandBindingImpl;
import com.ai.photoart.fx.databinding.ActivityPhotoSelectBindingImpl;
import com.ai.photoart.fx.databinding.ActivityVideoSelectBindingImpl;
import com.ai.photoart.fx.databinding.FragmentVideoSelectBindingImpl;
import com.ai.photoart.fx.databinding.ItemAiCoupleStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemAiVideoStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemBillingInappBindingImpl;
import com.ai.photoart.fx.databinding.ItemBillingSubsBindingImpl;
import com.ai.photoart.fx.databinding.ItemCreditHistoryBindingImpl;
import com.ai.photoart.fx.databinding.ItemGalleryStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemGalleryStyleVideoBindingImpl;
import com.ai.photoart.fx.databinding.ItemGenerateRecordBindingImpl;
import com.ai.photoart.fx.databinding.ItemGenerateTaskRecordBindingImpl;
import com.ai.photoart.fx.databinding.ItemHomeStyleVideoBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendBannerAiVideoBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendNewStyleListBindingImpl;
import com.ai.photoart.fx.databinding.ItemTextToVideoStyleBindingImpl;
import com.ai.photoart.fx.databinding.LayoutToolboxViewBindingImpl;
import com.ai.photoart.fx.databinding.TabTitleUploadBindingImpl;
import com.ai.photoart.fx.databinding.ItemRecommendStyleBindingImpl;
import com.ai.photoart.fx.databinding.ItemTemplateRecordBindingImpl;
import com.aging.ai.toonme.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup reads static tables that are filled when the class or its
 * nested holder classes load, so one instance behaves the same as any other. Adding a data-bound
 * layout means adding a constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the factory
 * method whose block of 50 covers the new id and, where reverse lookup is wanted, a LayoutIdMap
 * entry.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats 0 as "not a layout of this mapper". An id of 0 here would make its layout
   * unreachable.
   */
  private static final int LAYOUT_FRAGMENTLANGUAGESETTING = 1;

  private static final int LAYOUT_FRAGMENTPHOTOSELECT = 2;

  private static final int LAYOUT_ITEMADJUST = 3;

  private static final int LAYOUT_ITEMAIAVATARGENERATESTYLE = 4;

  private static final int LAYOUT_ITEMAIAVATARSTYLE = 5;

  private static final int LAYOUT_ITEMALBUM = 6;

  private static final int LAYOUT_ITEMALLSTYLE = 7;

  private static final int LAYOUT_ITEMBRUSH = 8;

  private static final int LAYOUT_ITEMCOLOR = 9;

  private static final int LAYOUT_ITEMCROP = 10;

  private static final int LAYOUT_ITEMEFFECTLIBGRID = 11;

  private static final int LAYOUT_ITEMFACEMESTYLE = 12;

  private static final int LAYOUT_ITEMFILTER = 13;

  private static final int LAYOUT_ITEMFILTERFOLDER = 14;

  private static final int LAYOUT_ITEMFILTERHEADER = 15;

  private static final int LAYOUT_ITEMFONT = 16;

  private static final int LAYOUT_ITEMGENERATEHISTORY = 17;

  private static final int LAYOUT_ITEMGENERATEHISTORYSMALL = 18;

  private static final int LAYOUT_ITEMGUIDEALLSTYLE = 19;

  private static final int LAYOUT_ITEMGUIDESELSTYLE = 20;

  private static final int LAYOUT_ITEMHOMESTYLE = 21;

  private static final int LAYOUT_ITEMHOMESTYLESGRID = 22;

  private static final int LAYOUT_ITEMINTROSTYLE = 23;

  private static final int LAYOUT_ITEMLANGUAGE = 24;

  private static final int LAYOUT_ITEMMEDIA = 25;

  private static final int LAYOUT_ITEMMEDIACAMERA = 26;

  private static final int LAYOUT_ITEMMEDIALOADING = 27;

  private static final int LAYOUT_ITEMPATTERN = 28;

  private static final int LAYOUT_ITEMPHOTOEDITORTOOL = 29;

  /**
   * Ids 30 to 47 cover the recommend item family; they stay in the first block because (47 - 1) /
   * 50 = 0.
   */
  private static final int LAYOUT_ITEMRECOMMENDBANNER = 30;

  private static final int LAYOUT_ITEMRECOMMENDBANNERBOTTOMINFO = 31;

  private static final int LAYOUT_ITEMRECOMMENDBANNERLEFTINFO = 32;

  private static final int LAYOUT_ITEMRECOMMENDBANNERLEFTINFOSMALL = 33;

  private static final int LAYOUT_ITEMRECOMMENDBANNERSIMPLE = 34;

  private static final int LAYOUT_ITEMRECOMMENDBANNERSMALLRECTANGLE = 35;

  private static final int LAYOUT_ITEMRECOMMENDBANNERSMALLSQUARE = 36;

  private static final int LAYOUT_ITEMRECOMMENDDIVIDERCATEGORYTITLE = 37;

  private static final int LAYOUT_ITEMRECOMMENDFIXEDPHOTOEDITORALBUM = 38;

  private static final int LAYOUT_ITEMRECOMMENDFIXEDPHOTOEDITORCAMERA = 39;

  private static final int LAYOUT_ITEMRECOMMENDPHOTOTOOLLIST = 40;

  private static final int LAYOUT_ITEMRECOMMENDPOPUPS = 41;

  private static final int LAYOUT_ITEMRECOMMENDPORTRAITBANNER = 42;

  private static final int LAYOUT_ITEMRECOMMENDTOOL = 43;

  private static final int LAYOUT_ITEMRECOMMENDVIDEOBOTTOMINFO = 44;

  private static final int LAYOUT_ITEMRECOMMENDVIDEOLEFTINFO = 45;

  private static final int LAYOUT_ITEMRECOMMENDVIDEOSIMPLE = 46;

  private static final int LAYOUT_ITEMRECOMMENDVIDEOSMALLSQUARE = 47;

  private static final int LAYOUT_ITEMRESIMAGE = 48;

  private static final int LAYOUT_ITEMRESULTSTYLE = 49;

  /**
   * 50 is the last id of the first block: (50 - 1) / 50 = 0, so this layout belongs in
   * createFirstGroupBinding's switch and not the second one.
   */
  private static final int LAYOUT_ITEMSHARE = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1, which is why its case sits in
   * createSecondGroupBinding.
   */
  private static final int LAYOUT_ITEMSTICKER = 51;

  private static final int LAYOUT_ITEMVIDEOSTYLE = 52;

  private static final int LAYOUT_ITEMVIDEOTEMPLATE = 53;

  private static final int LAYOUT_LAYOUTCROPRATIO = 54;

  private static final int LAYOUT_SCROLLPAGEVIEWPATTERN = 55;

  private static final int LAYOUT_TABSTICKERCATEGORY = 56;

  private static final int LAYOUT_TABTITLECATEGORIESBUSINESS = 57;

  private static final int LAYOUT_TABTITLEHOME = 58;

  /**
   * The ids jump from 59 to 62 after this constant. The values only need to be unique and
   * positive, because they serve as switch labels and lookup values, so the gap changes nothing at
   * run time.
   */
  private static final int LAYOUT_TABTITLELIBRARY = 59;

  /**
   * Although this value is 62, not 60, it still falls in the second block: (62 - 1) / 50 = 1.
   */
  private static final int LAYOUT_VIEWAIAVATARMORERESULT = 62;

  private static final int LAYOUT_VIEWBTNSEEALL = 63;

  private static final int LAYOUT_VIEWGROUPFILTERLAND = 64;

  /**
   * Ids 65 to 84 are the layouts that have no entry in LayoutIdMap, so getLayoutId cannot map a
   * tag back to any of them, while getDataBinder still builds their bindings.
   */
  private static final int LAYOUT_ACTIVITYPHOTOSELECT = 65;

  private static final int LAYOUT_ACTIVITYVIDEOSELECT = 66;

  private static final int LAYOUT_FRAGMENTVIDEOSELECT = 67;

  private static final int LAYOUT_ITEMAICOUPLESTYLE = 68;

  private static final int LAYOUT_ITEMAIVIDEOSTYLE = 69;

  private static final int LAYOUT_ITEMBILLINGINAPP = 70;

  private static final int LAYOUT_ITEMBILLINGSUBS = 71;

  private static final int LAYOUT_ITEMCREDITHISTORY = 72;

  private static final int LAYOUT_ITEMGALLERYSTYLE = 73;

  private static final int LAYOUT_ITEMGALLERYSTYLEVIDEO = 74;

  private static final int LAYOUT_ITEMGENERATERECORD = 75;

  private static final int LAYOUT_ITEMGENERATETASKRECORD = 76;

  private static final int LAYOUT_ITEMHOMESTYLEVIDEO = 77;

  private static final int LAYOUT_ITEMRECOMMENDBANNERAIVIDEO = 78;

  private static final int LAYOUT_ITEMRECOMMENDNEWSTYLELIST = 79;

  private static final int LAYOUT_ITEMTEXTTOVIDEOSTYLE = 80;

  private static final int LAYOUT_LAYOUTTOOLBOXVIEW = 81;

  private static final int LAYOUT_TABTITLEUPLOAD = 82;

  private static final int LAYOUT_ITEMRECOMMENDSTYLE = 83;

  /**
   * 84 is the highest internal id; (84 - 1) / 50 = 1 keeps it in the second block. An id of 101 or
   * more would yield block 2, which getDataBinder's switch has no case for, so it would return
   * null.
   */
  private static final int LAYOUT_ITEMTEMPLATERECORD = 84;

  /**
   * Maps R.layout resource ids to the internal ids above. The initial capacity of 82 matches the
   * 82 puts in the static block, so the array needs no growth while it is filled. It is written
   * only in the static block and read only by both getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(82);

  static {
    // Keys are the generated R.layout values, which are distinct, so no put overwrites another.
    // The order of these puts has no effect on lookup; it only follows the constant order for
    // easier reading.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language_setting, LAYOUT_FRAGMENTLANGUAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_select, LAYOUT_FRAGMENTPHOTOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_adjust, LAYOUT_ITEMADJUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_aiavatar_generate_style, LAYOUT_ITEMAIAVATARGENERATESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_aiavatar_style, LAYOUT_ITEMAIAVATARSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_style, LAYOUT_ITEMALLSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brush, LAYOUT_ITEMBRUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color, LAYOUT_ITEMCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_crop, LAYOUT_ITEMCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_effect_lib_grid, LAYOUT_ITEMEFFECTLIBGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faceme_style, LAYOUT_ITEMFACEMESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter, LAYOUT_ITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_folder, LAYOUT_ITEMFILTERFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_header, LAYOUT_ITEMFILTERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_font, LAYOUT_ITEMFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generate_history, LAYOUT_ITEMGENERATEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generate_history_small, LAYOUT_ITEMGENERATEHISTORYSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guide_all_style, LAYOUT_ITEMGUIDEALLSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_guide_sel_style, LAYOUT_ITEMGUIDESELSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style, LAYOUT_ITEMHOMESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_styles_grid, LAYOUT_ITEMHOMESTYLESGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_intro_style, LAYOUT_ITEMINTROSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_language, LAYOUT_ITEMLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media, LAYOUT_ITEMMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_camera, LAYOUT_ITEMMEDIACAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_loading, LAYOUT_ITEMMEDIALOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pattern, LAYOUT_ITEMPATTERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo_editor_tool, LAYOUT_ITEMPHOTOEDITORTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_banner, LAYOUT_ITEMRECOMMENDBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_banner_bottom_info, LAYOUT_ITEMRECOMMENDBANNERBOTTOMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_banner_left_info, LAYOUT_ITEMRECOMMENDBANNERLEFTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_banner_left_info_small, LAYOUT_ITEMRECOMMENDBANNERLEFTINFOSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_banner_simple, LAYOUT_ITEMRECOMMENDBANNERSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_banner_small_rectangle, LAYOUT_ITEMRECOMMENDBANNERSMALLRECTANGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_banner_small_square, LAYOUT_ITEMRECOMMENDBANNERSMALLSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_divider_category_title, LAYOUT_ITEMRECOMMENDDIVIDERCATEGORYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_fixed_photo_editor_album, LAYOUT_ITEMRECOMMENDFIXEDPHOTOEDITORALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_fixed_photo_editor_camera, LAYOUT_ITEMRECOMMENDFIXEDPHOTOEDITORCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_photo_tool_list, LAYOUT_ITEMRECOMMENDPHOTOTOOLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_pop_ups, LAYOUT_ITEMRECOMMENDPOPUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_portrait_banner, LAYOUT_ITEMRECOMMENDPORTRAITBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_tool, LAYOUT_ITEMRECOMMENDTOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_video_bottom_info, LAYOUT_ITEMRECOMMENDVIDEOBOTTOMINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_video_left_info, LAYOUT_ITEMRECOMMENDVIDEOLEFTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_video_simple, LAYOUT_ITEMRECOMMENDVIDEOSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_video_small_square, LAYOUT_ITEMRECOMMENDVIDEOSMALLSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_res_image, LAYOUT_ITEMRESIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_result_style, LAYOUT_ITEMRESULTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share, LAYOUT_ITEMSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker, LAYOUT_ITEMSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_style, LAYOUT_ITEMVIDEOSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_template, LAYOUT_ITEMVIDEOTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_crop_ratio, LAYOUT_LAYOUTCROPRATIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.scroll_page_view_pattern, LAYOUT_SCROLLPAGEVIEWPATTERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_sticker_category, LAYOUT_TABSTICKERCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_title_categories_business, LAYOUT_TABTITLECATEGORIESBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_title_home, LAYOUT_TABTITLEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_title_library, LAYOUT_TABTITLELIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ai_avatar_more_result, LAYOUT_VIEWAIAVATARMORERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_btn_see_all, LAYOUT_VIEWBTNSEEALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_group_filter_land, LAYOUT_VIEWGROUPFILTERLAND);
    // From here to the end of the block the layouts are the ones absent from LayoutIdMap. Activity
    // and fragment layouts mix here with item layouts, since the order follows the internal ids,
    // not the kind of layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_select, LAYOUT_ACTIVITYPHOTOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_select, LAYOUT_ACTIVITYVIDEOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_select, LAYOUT_FRAGMENTVIDEOSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_couple_style, LAYOUT_ITEMAICOUPLESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ai_video_style, LAYOUT_ITEMAIVIDEOSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_billing_inapp, LAYOUT_ITEMBILLINGINAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_billing_subs, LAYOUT_ITEMBILLINGSUBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_credit_history, LAYOUT_ITEMCREDITHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_style, LAYOUT_ITEMGALLERYSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery_style_video, LAYOUT_ITEMGALLERYSTYLEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generate_record, LAYOUT_ITEMGENERATERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_generate_task_record, LAYOUT_ITEMGENERATETASKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_style_video, LAYOUT_ITEMHOMESTYLEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_banner_ai_video, LAYOUT_ITEMRECOMMENDBANNERAIVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_new_style_list, LAYOUT_ITEMRECOMMENDNEWSTYLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text_to_video_style, LAYOUT_ITEMTEXTTOVIDEOSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbox_view, LAYOUT_LAYOUTTOOLBOXVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tab_title_upload, LAYOUT_TABTITLEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_style, LAYOUT_ITEMRECOMMENDSTYLE);
    // The last put uses id 84; nothing checks that every constant was registered, so a constant
    // left out here makes getDataBinder return null for its layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_template_record, LAYOUT_ITEMTEMPLATERECORD);
  }

  /**
   * Builds the binding for internal ids 1 to 50, the block that getDataBinder selects when (id -
   * 1) / 50 is 0. For a known id it returns a new binding on a tag match and throws
   * IllegalArgumentException on a mismatch; only an id with no case reaches the final null. The
   * object argument is the tag value that getDataBinder has already checked for null.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component,
      View view, int internalId, Object object) {
    // A switch on the int internal id is used rather than a map of factories, so each case creates
    // its concrete binding class directly with no reflection.
    switch(internalId) {
      case  LAYOUT_FRAGMENTLANGUAGESETTING: {
        // The call runs equals on the string returned by StringFogHelper.decode, so the tag
        // matches only when it is a String with the same characters; a tag of any other type, such
        // as an Integer, fails the check and falls through to the throw.
        if (StringFogHelper.decode("", "").equals(object)) {
          // Reached only when the tag matches. The component and view arrive from getDataBinder
          // unchanged, and each successful call creates a new binding object; nothing is cached
          // here.
          return new FragmentLanguageSettingBindingImpl(component, view);
        }
        // String concatenation appends the tag through its toString, so the message shows which
        // unexpected tag the view carried. The exception leaves this method and getDataBinder
        // uncaught.
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Internal id 2: (2 - 1) / 50 = 0, so getDataBinder routes fragment_photo_select here. Like
      // every case, it either returns a binding or throws and never falls through to the next
      // case.
      case  LAYOUT_FRAGMENTPHOTOSELECT: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new FragmentPhotoSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMADJUST: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemAdjustBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMAIAVATARGENERATESTYLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemAiavatarGenerateStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMAIAVATARSTYLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemAiavatarStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Internal id 6 for item_album; the case body has the same compare, build or throw shape as
      // every other case in both factory methods.
      case  LAYOUT_ITEMALBUM: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMALLSTYLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemAllStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMBRUSH: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemBrushBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMCOLOR: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMCROP: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemCropBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMEFFECTLIBGRID: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemEffectLibGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMFACEMESTYLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemFacemeStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMFILTER: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMFILTERFOLDER: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemFilterFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMFILTERHEADER: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemFilterHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Internal id 16 for item_font; a view inflated from this layout with a differing tag stops
      // here with IllegalArgumentException instead of getting a binding.
      case  LAYOUT_ITEMFONT: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemFontBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMGENERATEHISTORY: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemGenerateHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMGENERATEHISTORYSMALL: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemGenerateHistorySmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMGUIDEALLSTYLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemGuideAllStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMGUIDESELSTYLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemGuideSelStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMHOMESTYLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemHomeStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMHOMESTYLESGRID: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemHomeStylesGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMINTROSTYLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemIntroStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMLANGUAGE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Internal id 25 for item_media; the neighbouring cases for the camera and loading items use
      // ids 26 and 27, each with its own binding class.
      case  LAYOUT_ITEMMEDIA: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMMEDIACAMERA: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemMediaCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMMEDIALOADING: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemMediaLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMPATTERN: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemPatternBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMPHOTOEDITORTOOL: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemPhotoEditorToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // First case of the recommend banner run, internal id 30. The recommend item cases run in id
      // order up to 47, all in this first block.
      case  LAYOUT_ITEMRECOMMENDBANNER: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDBANNERBOTTOMINFO: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendBannerBottomInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDBANNERLEFTINFO: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendBannerLeftInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDBANNERLEFTINFOSMALL: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendBannerLeftInfoSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDBANNERSIMPLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendBannerSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDBANNERSMALLRECTANGLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendBannerSmallRectangleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDBANNERSMALLSQUARE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendBannerSmallSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDDIVIDERCATEGORYTITLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendDividerCategoryTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Internal id 38; fixed photo editor album and camera items use separate binding classes
      // even though their layout names differ only in the last word.
      case  LAYOUT_ITEMRECOMMENDFIXEDPHOTOEDITORALBUM: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendFixedPhotoEditorAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDFIXEDPHOTOEDITORCAMERA: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendFixedPhotoEditorCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDPHOTOTOOLLIST: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendPhotoToolListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDPOPUPS: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendPopUpsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDPORTRAITBANNER: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendPortraitBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDTOOL: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendToolBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Internal id 44 opens the recommend video cases, which run to 47, the small square variant.
      case  LAYOUT_ITEMRECOMMENDVIDEOBOTTOMINFO: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendVideoBottomInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDVIDEOLEFTINFO: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendVideoLeftInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDVIDEOSIMPLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendVideoSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDVIDEOSMALLSQUARE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendVideoSmallSquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRESIMAGE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemResImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Internal id 49 for item_result_style, the next to last id that this method handles.
      case  LAYOUT_ITEMRESULTSTYLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemResultStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Internal id 50, the upper end of this method's range. An id one higher would need its case
      // in createSecondGroupBinding, because (51 - 1) / 50 = 1.
      case  LAYOUT_ITEMSHARE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
    }
    // Reached only for an internal id with no case above. Since INTERNAL_LAYOUT_ID_LOOKUP yields
    // ids 1 to 50 for this block and each has a case, getDataBinder's calls do not end here; the
    // caller receives null if they ever do.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 84, the block getDataBinder selects when (id - 1) /
   * 50 is 1. It keeps the same rules as createFirstGroupBinding: a matching tag returns a new
   * binding, a mismatch throws IllegalArgumentException, and an id with no case returns null.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component,
      View view, int internalId, Object object) {
    // No case exists for 60 or 61, since no constant holds those values and
    // INTERNAL_LAYOUT_ID_LOOKUP never produces them.
    switch(internalId) {
      // Internal id 51, the lowest in this block: (51 - 1) / 50 = 1.
      case  LAYOUT_ITEMSTICKER: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemStickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Internal id 52 for item_video_style; the equals check runs on every call, so even a
      // binding class used in long lists checks the tag each time it is created.
      case  LAYOUT_ITEMVIDEOSTYLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemVideoStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMVIDEOTEMPLATE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemVideoTemplateBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Internal id 54, the first of this block whose layout name starts with layout_ instead of
      // item_; the prefix plays no part in the dispatch.
      case  LAYOUT_LAYOUTCROPRATIO: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new LayoutCropRatioBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_SCROLLPAGEVIEWPATTERN: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ScrollPageViewPatternBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Ids 56 to 59 are the tab layouts; each builds its own binding class under the same tag
      // rule.
      case  LAYOUT_TABSTICKERCATEGORY: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new TabStickerCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_TABTITLECATEGORIESBUSINESS: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new TabTitleCategoriesBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_TABTITLEHOME: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new TabTitleHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_TABTITLELIBRARY: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new TabTitleLibraryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Internal id 62 follows id 59 directly in this switch; the gap in values has no effect on
      // the dispatch.
      case  LAYOUT_VIEWAIAVATARMORERESULT: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ViewAiAvatarMoreResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_VIEWBTNSEEALL: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ViewBtnSeeAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_VIEWGROUPFILTERLAND: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ViewGroupFilterLandBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Internal id 65, the first layout with no LayoutIdMap entry. From here to the end
      // getDataBinder can still build bindings, while getLayoutId has no tag to map back to these
      // layouts.
      case  LAYOUT_ACTIVITYPHOTOSELECT: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ActivityPhotoSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ACTIVITYVIDEOSELECT: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ActivityVideoSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Internal id 67 for fragment_video_select, which sits next to activity_video_select in id
      // order.
      case  LAYOUT_FRAGMENTVIDEOSELECT: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new FragmentVideoSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMAICOUPLESTYLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemAiCoupleStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMAIVIDEOSTYLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemAiVideoStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Ids 70 and 71 are the two billing item layouts, in-app and subscription, each with its own
      // binding class.
      case  LAYOUT_ITEMBILLINGINAPP: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemBillingInappBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMBILLINGSUBS: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemBillingSubsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMCREDITHISTORY: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemCreditHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMGALLERYSTYLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemGalleryStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMGALLERYSTYLEVIDEO: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemGalleryStyleVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMGENERATERECORD: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemGenerateRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Internal id 76; item_generate_task_record and item_generate_record (75) are distinct
      // layouts with separate binding classes.
      case  LAYOUT_ITEMGENERATETASKRECORD: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemGenerateTaskRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMHOMESTYLEVIDEO: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemHomeStyleVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDBANNERAIVIDEO: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendBannerAiVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDNEWSTYLELIST: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendNewStyleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMTEXTTOVIDEOSTYLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemTextToVideoStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_LAYOUTTOOLBOXVIEW: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new LayoutToolboxViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Internal id 82 for tab_title_upload, a tab layout added well after the other tab ids 56 to
      // 59.
      case  LAYOUT_TABTITLEUPLOAD: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new TabTitleUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      case  LAYOUT_ITEMRECOMMENDSTYLE: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemRecommendStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
      // Internal id 84, the highest id now in use. A layout with id 101 or more would need a third
      // factory method and a case 2 in getDataBinder's switch.
      case  LAYOUT_ITEMTEMPLATERECORD: {
        if (StringFogHelper.decode("", "").equals(object)) {
          return new ItemTemplateRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException(StringFogHelper.decode("", "") + object);
      }
    }
    // Reached only for an id with no case above; the caller then receives null instead of a
    // binding.
    return null;
  }

  /**
   * Returns the mappers to be used alongside this one, here only the base adapters mapper, so
   * layouts bound through that library can also be resolved.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list capacity is 1 because exactly one dependency is added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is built on each call; nothing here stores or reuses it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a binding resource id into its name through BrIdNameMap. Only ids 0 and 1 have entries;
   * for any other id SparseArray.get returns null, and this method returns that null to the
   * caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading BrIdNameMap.brIdToName here triggers the nested class's static initializer on first
    // use, so the two names are built only when a name is first asked for.
    String tmpVal = BrIdNameMap.brIdToName.get(localId);
    return tmpVal;
  }

  /**
   * Creates the binding for a single root view. The flow is: look up the internal id, return null
   * if the layout is unknown, settle the tag, throw on a null tag, then pick the factory method by
   * block of 50. Example: R.layout.item_sticker gives internal id 51, (51 - 1) / 50 = 1, and
   * createSecondGroupBinding builds ItemStickerBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id with no entry returns 0, the value that SparseIntArray.get gives for a missing
    // key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Rules out unknown layouts before touching the view's resources or tag, so a view from a
    // layout this mapper does not own gets null without an exception.
    if(localizedLayoutId > 0) {
      // The expected tags are hidden strings: the tag is checked against the layout's entry name in the
      // data-binding format ("layout/<name>_0"), and a matching tag hands the cases the value they compare with.
      final Object tag = ("layout/" + view.getResources().getResourceEntryName(layoutId) + "_0").equals(view.getTag())
          ? StringFogHelper.decode("", "") : view.getTag();
      // A view without a tag fails the name comparison above and keeps its null tag, so it reaches
      // this throw. This is a RuntimeException, not the IllegalArgumentException the factory
      // methods throw for a tag that is present but does not match.
      if(tag == null) {
        throw new RuntimeException(StringFogHelper.decode("", ""));
      }
      // Layouts are split into groups of 50 per factory method.
      int versionGroup = (localizedLayoutId - 1) / 50;
      // Example: item_share has internal id 50, (50 - 1) / 50 = 0, so case 0 applies;
      // item_template_record has 84, (84 - 1) / 50 = 1, so case 1 applies.
      switch(versionGroup) {
        case 0: {
          // Passes the settled tag, not the raw view tag, so the case's equals check sees the
          // value chosen by the entry name comparison.
          return createFirstGroupBinding(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // The second block covers every internal id from 51 up to 100; ids in use end at 84.
          return createSecondGroupBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown layout id or for a block number with no case. The caller receives
    // null and gets no binding.
    return null;
  }

  /**
   * Maps a layout tag string back to its R.layout id, returning 0 when there is no mapping.
   * Callers therefore cannot tell a null tag from an unknown one, since both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first so that a null tag returns 0 before it is used as a HashMap key.
    if (tag == null) {
      return 0;
    }
    // Reading LayoutIdMap.tagToLayoutId here loads the nested class, so its table is built on the
    // first call to this method, not when the outer class loads.
    Integer tmpVal = LayoutIdMap.tagToLayoutId.get(tag);
    // A missing key gives null from HashMap.get; it is turned into 0 here, because unboxing null
    // to the int return type would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for layouts whose binding spans several root views. For an empty or null array it
   * returns null; for a known layout whose first view has no tag it throws RuntimeException. Every
   * other path also returns null, since no layout in this mapper is built from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below; without it an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view overload; an id of 0 means the layout is not one this
    // mapper knows.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; tags on the other views in the array are not checked.
      final Object tag = views[0].getTag();
      // The same null-tag rule as the single-view overload, raised as a RuntimeException.
      if(tag == null) {
        throw new RuntimeException(StringFogHelper.decode("", ""));
      }
    }
    // Shared end of every path that does not throw: unknown layouts, and known layouts with a
    // tagged first view, both come here.
    return null;
  }

  /**
   * A holder class, so that the tag table is built only when getLayoutId first reads it, through
   * the language's lazy loading of nested classes.
   */
  private static class LayoutIdMap {
    /**
     * Capacity 64 covers the 62 puts below. Keys are the strings returned by
     * StringFogHelper.decode, and values are R.layout ids. Because put replaces the value of an
     * equal key, entries whose keys compare equal keep only the last layout id.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(64);

    static {
      // Entries follow the internal id order, from the first layout, id 1, onward; each value is
      // the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP uses as a key.
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.fragment_language_setting);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.fragment_photo_select);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_adjust);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_aiavatar_generate_style);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_aiavatar_style);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_album);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_all_style);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_brush);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_color);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_crop);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_effect_lib_grid);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_faceme_style);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_filter);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_filter_folder);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_filter_header);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_font);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_generate_history);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_generate_history_small);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_guide_all_style);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_guide_sel_style);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_home_style);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_home_styles_grid);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_intro_style);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_language);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_media);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_media_camera);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_media_loading);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_pattern);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_photo_editor_tool);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_banner);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_banner_bottom_info);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_banner_left_info);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_banner_left_info_small);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_banner_simple);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_banner_small_rectangle);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_banner_small_square);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_divider_category_title);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_fixed_photo_editor_album);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_fixed_photo_editor_camera);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_photo_tool_list);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_pop_ups);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_portrait_banner);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_tool);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_video_bottom_info);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_video_left_info);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_video_simple);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_recommend_video_small_square);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_res_image);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_result_style);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_share);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_sticker);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_video_style);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.item_video_template);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.layout_crop_ratio);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.scroll_page_view_pattern);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.tab_sticker_category);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.tab_title_categories_business);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.tab_title_home);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.tab_title_library);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.view_ai_avatar_more_result);
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.view_btn_see_all);
      // The last entry, for internal id 64. The 20 layouts from activity_photo_select through
      // item_template_record have no entry, so getLayoutId returns 0 for any tag not matched
      // above.
      tagToLayoutId.put(StringFogHelper.decode("", ""), R.layout.view_group_filter_land);
    }
  }

  /**
   * A holder class, so that the two binding names are built only when convertBrIdToString first
   * reads them.
   */
  private static class BrIdNameMap {
    /**
     * Capacity 2 matches the two ids 0 and 1 that are stored below.
     */
    static final SparseArray<String> brIdToName = new SparseArray<String>(2);

    static {
      // Id 0 is a key like any other in SparseArray, unlike INTERNAL_LAYOUT_ID_LOOKUP, where 0
      // stands for a missing entry; here a missing id gives null instead.
      brIdToName.put(0, StringFogHelper.decode("", ""));
      brIdToName.put(1, StringFogHelper.decode("", ""));
    }
  }
}
