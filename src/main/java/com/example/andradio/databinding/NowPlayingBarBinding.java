/*
 * Binds the now-playing bar layout, a card holding a station logo, a station name, the now-playing
 * text and a play/pause button. inflate loads the layout and passes the root to bind. bind
 * resolves the four children by ID in a fixed order and stops at the first one that is absent,
 * throwing with that ID's resource name. The root card is exposed both through getRoot and as
 * nowPlayingBar.
 */
package com.example.andradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.andradio.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class NowPlayingBarBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind casts the root instead of looking it up, so this view never
   * fails the missing-ID check.
   */
  @NonNull
  public final MaterialCardView nowPlayingBar;

  @NonNull
  public final TextView nowPlayingText;

  @NonNull
  public final MaterialButton playPauseButton;

  @NonNull
  public final ShapeableImageView stationLogo;

  @NonNull
  public final TextView stationName;

  private NowPlayingBarBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView nowPlayingBar, @NonNull TextView nowPlayingText,
      @NonNull MaterialButton playPauseButton, @NonNull ShapeableImageView stationLogo,
      @NonNull TextView stationName) {
    this.rootView = rootView;
    this.nowPlayingBar = nowPlayingBar;
    this.nowPlayingText = nowPlayingText;
    this.playPauseButton = playPauseButton;
    this.stationLogo = stationLogo;
    this.stationName = stationName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NowPlayingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowPlayingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens by addView afterwards, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.now_playing_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowPlayingBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a MaterialCardView throws
      // ClassCastException rather than the missing-view error.
      MaterialCardView nowPlayingBar = (MaterialCardView) rootView;

      // Setting id before each lookup is what the error path relies on; for example, if
      // playPauseButton is absent, id still holds R.id.playPauseButton when the block breaks.
      id = R.id.nowPlayingText;
      TextView nowPlayingText = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingText == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      MaterialButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.stationLogo;
      ShapeableImageView stationLogo = ViewBindings.findChildViewById(rootView, id);
      if (stationLogo == null) {
        break missingId;
      }

      id = R.id.stationName;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      return new NowPlayingBarBinding((MaterialCardView) rootView, nowPlayingBar, nowPlayingText,
          playPauseButton, stationLogo, stationName);
    }
    // getResourceName returns the package-qualified form, such as package:id/stationName, so the
    // message points at the exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
