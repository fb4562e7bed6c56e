/*
 * Holds final references to the thirteen id-bearing views of the rating_dialog layout: one
 * EditText, eight ImageViews (five of them star images) and four TextViews. It also provides the
 * static factories that create or attach the binding. Because no variables are declared, these
 * fields are the only way to reach the views. The convenience inflate and bind overloads pass
 * DataBindingUtil's default component to the deprecated forms, which call inflateInternal or the
 * inherited bind with this layout's id.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class RatingDialogBinding extends ViewDataBinding {
  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHand;

  /**
   * The star images are five separate fields, ivStar1 to ivStar5, rather than a collection, so any
   * per-star logic has to address them one by one.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTap;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order must match the order in which the subclass passes its mapped views.
   * Swapping two parameters of the same type, such as two ImageViews, still compiles but binds the
   * wrong view to each field.
   */
  protected RatingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText et, ImageView ivClose, ImageView ivHand, ImageView ivStar1, ImageView ivStar2, ImageView ivStar3, ImageView ivStar4, ImageView ivStar5, ImageView ivThumb, TextView tvEmail, TextView tvSubmit, TextView tvTap, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.et = et;
    this.ivClose = ivClose;
    this.ivHand = ivHand;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.ivThumb = ivThumb;
    this.tvEmail = tvEmail;
    this.tvSubmit = tvSubmit;
    this.tvTap = tvTap;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RatingDialogBinding>inflateInternal(inflater, R.layout.rating_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RatingDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller has to attach the returned root.
    return ViewDataBinding.<RatingDialogBinding>inflateInternal(inflater, R.layout.rating_dialog, null, false, component);
  }

  public static RatingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RatingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (RatingDialogBinding)bind(component, view, R.layout.rating_dialog);
  }
}
