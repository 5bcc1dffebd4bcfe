/*
 * Inflates the fragment_h5 layout, or takes a tree that already exists, and returns one object
 * whose final fields point at six views of that tree. Both inflate overloads end in bind. bind
 * looks up each view by id in a fixed order and either builds the holder or throws a
 * NullPointerException naming the first id it could not find. The holder keeps no state beyond
 * these references, so its fields stay tied to that one inflated tree.
 */
package com.valtelix.parking.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtelix.parking.R;

import wendu.dsbridge.DWebView;

public final class FragmentH5Binding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to RelativeLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fHtml5Home;

  @NonNull
  public final ProgressBar fHtml5ProgressBar;

  @NonNull
  public final ImageView fHtml5Retry;

  @NonNull
  public final TextView fHtml5TitleText;

  @NonNull
  public final DWebView fHtml5Webview;

  @NonNull
  public final RelativeLayout viewHeader;

  private FragmentH5Binding(@NonNull RelativeLayout rootView, @NonNull ImageView fHtml5Home,
      @NonNull ProgressBar fHtml5ProgressBar, @NonNull ImageView fHtml5Retry,
      @NonNull TextView fHtml5TitleText, @NonNull DWebView fHtml5Webview,
      @NonNull RelativeLayout viewHeader) {
    this.rootView = rootView;
    this.fHtml5Home = fHtml5Home;
    this.fHtml5ProgressBar = fHtml5ProgressBar;
    this.fHtml5Retry = fHtml5Retry;
    this.fHtml5TitleText = fHtml5TitleText;
    this.fHtml5Webview = fHtml5Webview;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into layout params;
    // that waits until a caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root's layout_ attributes become params for that parent.
    // Attaching stays false here and is done by hand below, so a true flag with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentH5Binding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.f_html5_home;
      ImageView fHtml5Home = rootView.findViewById(id);
      if (fHtml5Home == null) {
        break missingId;
      }

      id = R.id.f_html5_progress_bar;
      ProgressBar fHtml5ProgressBar = rootView.findViewById(id);
      if (fHtml5ProgressBar == null) {
        break missingId;
      }

      id = R.id.f_html5_retry;
      ImageView fHtml5Retry = rootView.findViewById(id);
      if (fHtml5Retry == null) {
        break missingId;
      }

      id = R.id.f_html5_title_text;
      TextView fHtml5TitleText = rootView.findViewById(id);
      if (fHtml5TitleText == null) {
        break missingId;
      }

      id = R.id.f_html5_webview;
      DWebView fHtml5Webview = rootView.findViewById(id);
      if (fHtml5Webview == null) {
        break missingId;
      }

      id = R.id.view_header;
      RelativeLayout viewHeader = rootView.findViewById(id);
      if (viewHeader == null) {
        break missingId;
      }

      return new FragmentH5Binding((RelativeLayout) rootView, fHtml5Home, fHtml5ProgressBar,
          fHtml5Retry, fHtml5TitleText, fHtml5Webview, viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
