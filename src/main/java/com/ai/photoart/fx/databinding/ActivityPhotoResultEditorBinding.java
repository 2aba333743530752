/*
 * Builds the photo editor screen's view holder from its layout: one inflate overload hands off to
 * the other, and that one inflates the layout and passes the root to bind. bind looks up 38 child
 * views by id in a fixed order and hands them to the private constructor, which only stores them.
 * The input container child is wrapped in its own LayoutInputContainerBinding. If any lookup
 * returns null, no instance is built and bind throws a NullPointerException naming the missing id.
 * The root view is exposed twice, as getRoot() and as the rootLayout field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aging.ai.toonme.R;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.ui.photo.editor.view.AdjustPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.BrushPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.CropPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.EffectsPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.FilterPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.PatternPageScrollView;
import com.ai.photoart.fx.ui.photo.editor.view.TextPageScrollView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.tuya.HollowCircleView;
import com.velritia.collage.stickers.view.StickerComposeView;
import com.velritia.collage.stickers.view.StickerPageScrollView;
import com.velritia.collage.ui.custom.text.TextStickerComposeView;
import com.velritia.collage.ui.poster.view.PosterComposeView;
import com.velritia.collage.ui.poster.view.PosterStyleScrollView;
import com.velritia.collage.view.TouchScaleImageView;

/**
 * Instances come only from bind, so every public field is non-null once an instance exists, and
 * the fields never change after construction.
 */
public final class ActivityPhotoResultEditorBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns it. The public rootLayout field
   * holds the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BrushPageScrollView brushScrollView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCompare;

  @NonNull
  public final FrameLayout btnFitscreen;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final FrameLayout composeContainer;

  @NonNull
  public final FrameLayout cropContainer;

  @NonNull
  public final CropPageScrollView cropScrollView;

  @NonNull
  public final FrameLayout doodleContainer;

  @NonNull
  public final FrameLayout gpuImageContainer;

  /**
   * A nested binding for the included input layout, not a View; reach its root or its children
   * through that binding.
   */
  @NonNull
  public final LayoutInputContainerBinding inputContainer;

  @NonNull
  public final ImageView ivHd;

  @NonNull
  public final AdjustPageScrollView lyAdjustList;

  @NonNull
  public final FrameLayout lyBottomActionTools;

  @NonNull
  public final FrameLayout lyBottomContain;

  @NonNull
  public final RecyclerView lyBottomTools;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final EffectsPageScrollView lyEffectList;

  @NonNull
  public final FilterPageScrollView lyFilterList;

  @NonNull
  public final FrameLayout lyLoading;

  @NonNull
  public final LinearLayout lyMain;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final PatternPageScrollView patternScrollView;

  @NonNull
  public final PosterStyleScrollView posterScrollView;

  @NonNull
  public final PosterComposeView posterView;

  /**
   * The same object as rootView, because bind casts rootView itself rather than searching for a
   * child with this id.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final CardView rubberCircleLayout;

  @NonNull
  public final HollowCircleView rubberCircleView;

  @NonNull
  public final TouchScaleImageView scaleImageView;

  @NonNull
  public final StickerPageScrollView stickerPageScrollView;

  @NonNull
  public final StickerComposeView stickerView;

  @NonNull
  public final TextPageScrollView textScrollView;

  @NonNull
  public final TextStickerComposeView textStickerView;

  @NonNull
  public final FrameLayout toolsContainer;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Only stores the views that bind has already found and null-checked, with no lookups or checks
   * of its own.
   */
  private ActivityPhotoResultEditorBinding(@NonNull FrameLayout rootView,
      @NonNull BrushPageScrollView brushScrollView, @NonNull ImageView btnBack,
      @NonNull ImageView btnCompare, @NonNull FrameLayout btnFitscreen, @NonNull ImageView btnNext,
      @NonNull ImageView btnPrevious, @NonNull ImageView btnReset, @NonNull ImageView btnSave,
      @NonNull FrameLayout composeContainer, @NonNull FrameLayout cropContainer,
      @NonNull CropPageScrollView cropScrollView, @NonNull FrameLayout doodleContainer,
      @NonNull FrameLayout gpuImageContainer, @NonNull LayoutInputContainerBinding inputContainer,
      @NonNull ImageView ivHd, @NonNull AdjustPageScrollView lyAdjustList,
      @NonNull FrameLayout lyBottomActionTools, @NonNull FrameLayout lyBottomContain,
      @NonNull RecyclerView lyBottomTools, @NonNull ConstraintLayout lyContainer,
      @NonNull EffectsPageScrollView lyEffectList, @NonNull FilterPageScrollView lyFilterList,
      @NonNull FrameLayout lyLoading, @NonNull LinearLayout lyMain, @NonNull LinearLayout lyTitle,
      @NonNull PatternPageScrollView patternScrollView,
      @NonNull PosterStyleScrollView posterScrollView, @NonNull PosterComposeView posterView,
      @NonNull FrameLayout rootLayout, @NonNull CardView rubberCircleLayout,
      @NonNull HollowCircleView rubberCircleView, @NonNull TouchScaleImageView scaleImageView,
      @NonNull StickerPageScrollView stickerPageScrollView, @NonNull StickerComposeView stickerView,
      @NonNull TextPageScrollView textScrollView, @NonNull TextStickerComposeView textStickerView,
      @NonNull FrameLayout toolsContainer, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.brushScrollView = brushScrollView;
    this.btnBack = btnBack;
    this.btnCompare = btnCompare;
    this.btnFitscreen = btnFitscreen;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.composeContainer = composeContainer;
    this.cropContainer = cropContainer;
    this.cropScrollView = cropScrollView;
    this.doodleContainer = doodleContainer;
    this.gpuImageContainer = gpuImageContainer;
    this.inputContainer = inputContainer;
    this.ivHd = ivHd;
    this.lyAdjustList = lyAdjustList;
    this.lyBottomActionTools = lyBottomActionTools;
    this.lyBottomContain = lyBottomContain;
    this.lyBottomTools = lyBottomTools;
    this.lyContainer = lyContainer;
    this.lyEffectList = lyEffectList;
    this.lyFilterList = lyFilterList;
    this.lyLoading = lyLoading;
    this.lyMain = lyMain;
    this.lyTitle = lyTitle;
    this.patternScrollView = patternScrollView;
    this.posterScrollView = posterScrollView;
    this.posterView = posterView;
    this.rootLayout = rootLayout;
    this.rubberCircleLayout = rubberCircleLayout;
    this.rubberCircleView = rubberCircleView;
    this.scaleImageView = scaleImageView;
    this.stickerPageScrollView = stickerPageScrollView;
    this.stickerView = stickerView;
    this.textScrollView = textScrollView;
    this.textStickerView = textStickerView;
    this.toolsContainer = toolsContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoResultEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoResultEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so that the inflater uses the parent only to build the root's
    // layout parameters. Attaching, if asked for, is done on the next lines.
    View root = inflater.inflate(R.layout.activity_photo_result_editor, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    // Returns the binding for the newly inflated root; a missing child id fails here with the
    // exception thrown at the end of bind.
    return bind(root);
  }

  /**
   * Takes an already inflated root. That root must be a FrameLayout, or the casts to FrameLayout
   * throw ClassCastException.
   */
  @NonNull
  public static ActivityPhotoResultEditorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // The block ends in a return only when every lookup succeeds. Any break skips the return, and
    // control falls through to the throw below, with id still holding the id of the view that
    // failed.
    missingId: {
      // Each step sets id before searching, so after a break id names exactly the view that was
      // not found, and the order of steps decides which missing view is reported first.
      id = R.id.brush_scroll_view;
      // findChildViewById searches the root's descendants, not the root itself. The generic result
      // is cast to the declared type on assignment, so a view of the wrong class throws
      // ClassCastException instead of returning null.
      BrushPageScrollView brushScrollView = ViewBindings.findChildViewById(rootView, id);
      if (brushScrollView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      ImageView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btn_fitscreen;
      FrameLayout btnFitscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFitscreen == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.compose_container;
      FrameLayout composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      id = R.id.crop_container;
      FrameLayout cropContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropContainer == null) {
        break missingId;
      }

      id = R.id.crop_scroll_view;
      CropPageScrollView cropScrollView = ViewBindings.findChildViewById(rootView, id);
      if (cropScrollView == null) {
        break missingId;
      }

      id = R.id.doodle_container;
      FrameLayout doodleContainer = ViewBindings.findChildViewById(rootView, id);
      if (doodleContainer == null) {
        break missingId;
      }

      id = R.id.gpu_image_container;
      FrameLayout gpuImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (gpuImageContainer == null) {
        break missingId;
      }

      id = R.id.input_container;
      // Looked up as a plain View because it is the root of an included layout; it is wrapped in
      // its own binding just below.
      View inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind never receives null.
      LayoutInputContainerBinding binding_inputContainer = LayoutInputContainerBinding.bind(inputContainer);

      id = R.id.iv_hd;
      ImageView ivHd = ViewBindings.findChildViewById(rootView, id);
      if (ivHd == null) {
        break missingId;
      }

      id = R.id.ly_adjust_list;
      AdjustPageScrollView lyAdjustList = ViewBindings.findChildViewById(rootView, id);
      if (lyAdjustList == null) {
        break missingId;
      }

      id = R.id.ly_bottom_action_tools;
      FrameLayout lyBottomActionTools = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomActionTools == null) {
        break missingId;
      }

      id = R.id.ly_bottom_contain;
      FrameLayout lyBottomContain = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomContain == null) {
        break missingId;
      }

      id = R.id.ly_bottom_tools;
      RecyclerView lyBottomTools = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomTools == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_effect_list;
      EffectsPageScrollView lyEffectList = ViewBindings.findChildViewById(rootView, id);
      if (lyEffectList == null) {
        break missingId;
      }

      id = R.id.ly_filter_list;
      FilterPageScrollView lyFilterList = ViewBindings.findChildViewById(rootView, id);
      if (lyFilterList == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      FrameLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.ly_main;
      LinearLayout lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.pattern_scroll_view;
      PatternPageScrollView patternScrollView = ViewBindings.findChildViewById(rootView, id);
      if (patternScrollView == null) {
        break missingId;
      }

      id = R.id.poster_scroll_view;
      PosterStyleScrollView posterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (posterScrollView == null) {
        break missingId;
      }

      id = R.id.poster_view;
      PosterComposeView posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      // No lookup is done for rootLayout: the root itself fills this field, so it cannot be
      // missing and takes no part in the id error path.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.rubber_circle_layout;
      CardView rubberCircleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rubberCircleLayout == null) {
        break missingId;
      }

      id = R.id.rubber_circle_view;
      HollowCircleView rubberCircleView = ViewBindings.findChildViewById(rootView, id);
      if (rubberCircleView == null) {
        break missingId;
      }

      id = R.id.scale_image_view;
      TouchScaleImageView scaleImageView = ViewBindings.findChildViewById(rootView, id);
      if (scaleImageView == null) {
        break missingId;
      }

      id = R.id.sticker_page_scroll_view;
      StickerPageScrollView stickerPageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (stickerPageScrollView == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerComposeView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.text_scroll_view;
      TextPageScrollView textScrollView = ViewBindings.findChildViewById(rootView, id);
      if (textScrollView == null) {
        break missingId;
      }

      id = R.id.text_sticker_view;
      TextStickerComposeView textStickerView = ViewBindings.findChildViewById(rootView, id);
      if (textStickerView == null) {
        break missingId;
      }

      id = R.id.tools_container;
      FrameLayout toolsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolsContainer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 37 lookups and the nested bind have succeeded. The argument order
      // must match the constructor's parameter order, since several parameters share a type and
      // would accept a swapped view without error.
      return new ActivityPhotoResultEditorBinding((FrameLayout) rootView, brushScrollView, btnBack,
          btnCompare, btnFitscreen, btnNext, btnPrevious, btnReset, btnSave, composeContainer,
          cropContainer, cropScrollView, doodleContainer, gpuImageContainer,
          binding_inputContainer, ivHd, lyAdjustList, lyBottomActionTools, lyBottomContain,
          lyBottomTools, lyContainer, lyEffectList, lyFilterList, lyLoading, lyMain, lyTitle,
          patternScrollView, posterScrollView, posterView, rootLayout, rubberCircleLayout,
          rubberCircleView, scaleImageView, stickerPageScrollView, stickerView, textScrollView,
          textStickerView, toolsContainer, tvTitle);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form. For example,
    // if btn_save is absent, the break leaves id set to R.id.btn_save and the name ends in
    // id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full name of the missing id. The exception type is
    // NullPointerException even though nothing was dereferenced.
    throw new NullPointerException(StringFogHelper.decode("", "").concat(missingId));
  }
}
