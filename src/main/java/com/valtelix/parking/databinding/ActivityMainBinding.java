/*
 * Binds the main screen layout's six child views, including a CommonTabLayout, a ViewPager and a
 * PhotoDraweeView, to typed fields. inflate builds the layout and passes its root to bind, which
 * looks up the six ids in order, throws naming the first that is absent, and otherwise builds the
 * object through the private constructor.
 */
package com.valtelix.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.valtelix.parking.R;

import me.relex.photodraweeview.PhotoDraweeView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * CommonTabLayout comes from the com.flyco.tablayout library; its lookup runs first, so a layout
   * missing several views reports main_bottom before any other.
   */
  @NonNull
  public final CommonTabLayout mainBottom;

  @NonNull
  public final ImageView mainLine;

  /**
   * PhotoDraweeView comes from the me.relex.photodraweeview library; the view under main_photo
   * must be that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PhotoDraweeView mainPhoto;

  @NonNull
  public final ImageView mainPhotoExit;

  @NonNull
  public final RelativeLayout mainPhotoLayout;

  @NonNull
  public final ViewPager mainViewpager;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTabLayout mainBottom, @NonNull ImageView mainLine,
      @NonNull PhotoDraweeView mainPhoto, @NonNull ImageView mainPhotoExit,
      @NonNull RelativeLayout mainPhotoLayout, @NonNull ViewPager mainViewpager) {
    this.rootView = rootView;
    this.mainBottom = mainBottom;
    this.mainLine = mainLine;
    this.mainPhoto = mainPhoto;
    this.mainPhotoExit = mainPhotoExit;
    this.mainPhotoLayout = mainPhotoLayout;
    this.mainViewpager = mainViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off here and done below only on request, so a true flag needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id holds main_bottom before the first lookup and each later assignment moves it on, so the
      // exception names the first missing view in this order.
      id = R.id.main_bottom;
      CommonTabLayout mainBottom = rootView.findViewById(id);
      if (mainBottom == null) {
        break missingId;
      }

      id = R.id.main_line;
      ImageView mainLine = rootView.findViewById(id);
      if (mainLine == null) {
        break missingId;
      }

      id = R.id.main_photo;
      PhotoDraweeView mainPhoto = rootView.findViewById(id);
      if (mainPhoto == null) {
        break missingId;
      }

      id = R.id.main_photo_exit;
      ImageView mainPhotoExit = rootView.findViewById(id);
      if (mainPhotoExit == null) {
        break missingId;
      }

      id = R.id.main_photo_layout;
      RelativeLayout mainPhotoLayout = rootView.findViewById(id);
      if (mainPhotoLayout == null) {
        break missingId;
      }

      id = R.id.main_viewpager;
      ViewPager mainViewpager = rootView.findViewById(id);
      if (mainViewpager == null) {
        break missingId;
      }

      // Arguments follow the constructor order; mainLine and mainPhotoExit are both ImageView, so
      // swapping them would compile but bind the wrong views.
      return new ActivityMainBinding((RelativeLayout) rootView, mainBottom, mainLine, mainPhoto,
          mainPhotoExit, mainPhotoLayout, mainViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
