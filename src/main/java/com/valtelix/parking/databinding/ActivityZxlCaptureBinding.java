/*
 * Binds the scanning screen's views: a camera PreviewView, a ViewfinderView overlay, flashlight
 * and back ImageViews, and a list icon with a count TextView. Either inflate overload loads the
 * layout and passes the root to bind. bind looks up the six ids in order and constructs the
 * binding only when all of them are present. A missing id ends the search and throws a
 * NullPointerException carrying that id's resource name. A root that is not a RelativeLayout fails
 * the final cast.
 */
package com.valtelix.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.king.zxing.ViewfinderView;
import com.valtelix.parking.R;

public final class ActivityZxlCaptureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final ViewfinderView viewfinderView;

  @NonNull
  public final ImageView zxlCaptureList;

  @NonNull
  public final TextView zxlCaptureListNum;

  private ActivityZxlCaptureBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivFlashlight, @NonNull PreviewView previewView,
      @NonNull ImageView titleBack, @NonNull ViewfinderView viewfinderView,
      @NonNull ImageView zxlCaptureList, @NonNull TextView zxlCaptureListNum) {
    this.rootView = rootView;
    this.ivFlashlight = ivFlashlight;
    this.previewView = previewView;
    this.titleBack = titleBack;
    this.viewfinderView = viewfinderView;
    this.zxlCaptureList = zxlCaptureList;
    this.zxlCaptureListNum = zxlCaptureListNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZxlCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is first inflated with the attach flag false, so the parent's layout params apply
   * without attaching the root twice. When attachToParent is true, the root is then added here, so
   * the parent must be non-null.
   */
  @NonNull
  public static ActivityZxlCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zxl_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZxlCaptureBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in `id`, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivFlashlight;
      ImageView ivFlashlight = rootView.findViewById(id);
      if (ivFlashlight == null) {
        break missingId;
      }

      // The found view must be a PreviewView; any other type at this id fails the typed assignment
      // with a ClassCastException rather than being reported as missing.
      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = rootView.findViewById(id);
      if (viewfinderView == null) {
        break missingId;
      }

      id = R.id.zxl_capture_list;
      ImageView zxlCaptureList = rootView.findViewById(id);
      if (zxlCaptureList == null) {
        break missingId;
      }

      id = R.id.zxl_capture_list_num;
      TextView zxlCaptureListNum = rootView.findViewById(id);
      if (zxlCaptureListNum == null) {
        break missingId;
      }

      return new ActivityZxlCaptureBinding((RelativeLayout) rootView, ivFlashlight, previewView,
          titleBack, viewfinderView, zxlCaptureList, zxlCaptureListNum);
    }
    // Reached only through a break, so id holds the first view id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
