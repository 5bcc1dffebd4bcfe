/*
 * Holds eleven required views of the item_monitor layout plus its RelativeLayout root, so code can
 * reach each one without its own lookup. inflate builds the tree and passes the root to bind. bind
 * fetches the views by id in the order the fields are declared, then either returns the filled
 * holder or throws a NullPointerException named after the earliest id that found nothing. The
 * holder keeps only final references into one tree, so each inflated tree needs its own instance.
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
import androidx.viewbinding.ViewBinding;

import com.valtelix.parking.R;
import com.valtelix.parking.view.MyJzvdStd;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ItemMonitorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView monitorCmdDown;

  @NonNull
  public final ImageView monitorCmdMore;

  @NonNull
  public final TextView monitorCmdUp;

  @NonNull
  public final RelativeLayout monitorContain;

  @NonNull
  public final RelativeLayout monitorHeader;

  @NonNull
  public final ImageView monitorLineStatus;

  @NonNull
  public final TextView monitorLineStatusText;

  @NonNull
  public final MagicIndicator monitorMagicIndicator;

  @NonNull
  public final TextView monitorTitleName;

  @NonNull
  public final MyJzvdStd monitorVideo;

  @NonNull
  public final ImageView monitorVideoPlay;

  /**
   * Private, and called only by bind once all eleven lookups have succeeded.
   */
  private ItemMonitorBinding(@NonNull RelativeLayout rootView, @NonNull TextView monitorCmdDown,
      @NonNull ImageView monitorCmdMore, @NonNull TextView monitorCmdUp,
      @NonNull RelativeLayout monitorContain, @NonNull RelativeLayout monitorHeader,
      @NonNull ImageView monitorLineStatus, @NonNull TextView monitorLineStatusText,
      @NonNull MagicIndicator monitorMagicIndicator, @NonNull TextView monitorTitleName,
      @NonNull MyJzvdStd monitorVideo, @NonNull ImageView monitorVideoPlay) {
    this.rootView = rootView;
    this.monitorCmdDown = monitorCmdDown;
    this.monitorCmdMore = monitorCmdMore;
    this.monitorCmdUp = monitorCmdUp;
    this.monitorContain = monitorContain;
    this.monitorHeader = monitorHeader;
    this.monitorLineStatus = monitorLineStatus;
    this.monitorLineStatusText = monitorLineStatusText;
    this.monitorMagicIndicator = monitorMagicIndicator;
    this.monitorTitleName = monitorTitleName;
    this.monitorVideo = monitorVideo;
    this.monitorVideoPlay = monitorVideoPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root is the view to return to a caller or add to a container; every other field refers
    // to a view found beneath it or to the root itself.
    return rootView;
  }

  @NonNull
  public static ItemMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater does not apply the root's layout_width and layout_height
    // as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a container with attachToParent false gives the root params suited to that container
    // but leaves adding it to whoever owns the container. Passing true adds it at once with
    // addView.
    View root = inflater.inflate(R.layout.item_monitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonitorBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.monitor_cmd_down;
      TextView monitorCmdDown = rootView.findViewById(id);
      if (monitorCmdDown == null) {
        break missingId;
      }

      id = R.id.monitor_cmd_more;
      ImageView monitorCmdMore = rootView.findViewById(id);
      if (monitorCmdMore == null) {
        break missingId;
      }

      id = R.id.monitor_cmd_up;
      TextView monitorCmdUp = rootView.findViewById(id);
      if (monitorCmdUp == null) {
        break missingId;
      }

      id = R.id.monitor_contain;
      // monitor_contain and monitor_header are looked up like any other view, while the root
      // itself enters only through the cast below.
      RelativeLayout monitorContain = rootView.findViewById(id);
      if (monitorContain == null) {
        break missingId;
      }

      id = R.id.monitor_header;
      RelativeLayout monitorHeader = rootView.findViewById(id);
      if (monitorHeader == null) {
        break missingId;
      }

      id = R.id.monitor_line_status;
      ImageView monitorLineStatus = rootView.findViewById(id);
      if (monitorLineStatus == null) {
        break missingId;
      }

      id = R.id.monitor_line_status_text;
      TextView monitorLineStatusText = rootView.findViewById(id);
      if (monitorLineStatusText == null) {
        break missingId;
      }

      id = R.id.monitor_magic_indicator;
      MagicIndicator monitorMagicIndicator = rootView.findViewById(id);
      if (monitorMagicIndicator == null) {
        break missingId;
      }

      id = R.id.monitor_title_name;
      TextView monitorTitleName = rootView.findViewById(id);
      if (monitorTitleName == null) {
        break missingId;
      }

      id = R.id.monitor_video;
      // The found view is cast to MyJzvdStd on assignment. A view of another class under this id
      // throws a ClassCastException rather than reaching the missing-view error.
      MyJzvdStd monitorVideo = rootView.findViewById(id);
      if (monitorVideo == null) {
        break missingId;
      }

      id = R.id.monitor_video_play;
      ImageView monitorVideoPlay = rootView.findViewById(id);
      if (monitorVideoPlay == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several neighbouring parameters
      // share a type, such as the two RelativeLayouts, so a swap would still compile and bind the
      // wrong view.
      return new ItemMonitorBinding((RelativeLayout) rootView, monitorCmdDown, monitorCmdMore,
          monitorCmdUp, monitorContain, monitorHeader, monitorLineStatus, monitorLineStatusText,
          monitorMagicIndicator, monitorTitleName, monitorVideo, monitorVideoPlay);
    }
    // The reported name is the last id assigned before the break, for example
    // com.valtelix.parking:id/monitor_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
