/*
 * Holds the activity_html5 layout's root RelativeLayout and seven typed views: a progress bar, a
 * WebView from the imported com.tencent.smtt.sdk package rather than android.webkit, and header
 * views. Both inflate overloads lead into bind, which finds each view by id in order. If a view is
 * missing, bind throws a NullPointerException naming the first missing id, so any binding that is
 * returned has every field set.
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

import com.tencent.smtt.sdk.WebView;
import com.valtelix.parking.R;

public final class ActivityHtml5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar html5ProgressBar;

  /**
   * Typed as the imported WebView, so the layout must declare that class at html5_webview; a
   * platform WebView there would fail the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final WebView html5Webview;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleRefresh;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout viewHeader;

  @NonNull
  public final RelativeLayout viewHeaderTitle;

  private ActivityHtml5Binding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar html5ProgressBar, @NonNull WebView html5Webview,
      @NonNull ImageView titleBack, @NonNull TextView titleRefresh, @NonNull TextView titleText,
      @NonNull RelativeLayout viewHeader, @NonNull RelativeLayout viewHeaderTitle) {
    this.rootView = rootView;
    this.html5ProgressBar = html5ProgressBar;
    this.html5Webview = html5Webview;
    this.titleBack = titleBack;
    this.titleRefresh = titleRefresh;
    this.titleText = titleText;
    this.viewHeader = viewHeader;
    this.viewHeaderTitle = viewHeaderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtml5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtml5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. When attachToParent is true, parent
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_html5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtml5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.html5_progress_bar;
      ProgressBar html5ProgressBar = rootView.findViewById(id);
      if (html5ProgressBar == null) {
        break missingId;
      }

      id = R.id.html5_webview;
      // As with every lookup here, id is set first, so the error path after the block can name
      // html5_webview if this lookup returns null.
      WebView html5Webview = rootView.findViewById(id);
      if (html5Webview == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_refresh;
      TextView titleRefresh = rootView.findViewById(id);
      if (titleRefresh == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_header;
      RelativeLayout viewHeader = rootView.findViewById(id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_header_title;
      RelativeLayout viewHeaderTitle = rootView.findViewById(id);
      if (viewHeaderTitle == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a RelativeLayout, even after all seven
      // lookups have succeeded.
      return new ActivityHtml5Binding((RelativeLayout) rootView, html5ProgressBar, html5Webview,
          titleBack, titleRefresh, titleText, viewHeader, viewHeaderTitle);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
