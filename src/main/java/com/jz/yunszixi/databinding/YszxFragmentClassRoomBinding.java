/*
 * Gathers the classroom layout's views into one object of typed, final references found once, so
 * callers need no further findViewById calls. inflate creates the view tree and passes it to bind,
 * which looks up and checks every view before calling the private constructor, so every instance
 * has all its views present.
 */
package com.jz.yunszixi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jz.yunszixi.R;

/**
 * Binding for yszx_fragment_class_room, the classroom page: title, status and hint lines, the seat
 * grid and the back button. The root must be a LinearLayout.
 */
public final class YszxFragmentClassRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backFloorButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView seatRecycler;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  private YszxFragmentClassRoomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backFloorButton, @NonNull TextView hintText,
      @NonNull RecyclerView seatRecycler, @NonNull TextView statusText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backFloorButton = backFloorButton;
    this.hintText = hintText;
    this.seatRecycler = seatRecycler;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent, when given, only supplies layout parameters during inflation. Attaching is done by
   * hand afterwards, so with attachToParent true the parent must not be null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static YszxFragmentClassRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.yszx_fragment_class_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YszxFragmentClassRoomBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // Views are checked in order, and the first missing id is the one named in the exception.
    missingId: {
      id = R.id.back_floor_button;
      ImageView backFloorButton = rootView.findViewById(id);
      if (backFloorButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.seat_recycler;
      RecyclerView seatRecycler = rootView.findViewById(id);
      if (seatRecycler == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new YszxFragmentClassRoomBinding((LinearLayout) rootView, backFloorButton, hintText,
          seatRecycler, statusText, titleText);
    }
    // For example, with back_floor_button present but hint_text absent, id still holds
    // R.id.hint_text, the remaining three ids are never searched, and its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
