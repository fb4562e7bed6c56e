/*
 * Gives typed, non-null access to the nineteen views of the fragment_complaints layout: three
 * dividers, an input field, two images, seven radio buttons with their group, and five text views.
 * Instances come from static factories, which either inflate the layout or bind an existing view.
 * Factories without a component argument pass DataBindingUtil.getDefaultComponent() to deprecated
 * overloads, which pass R.layout.fragment_complaints to the base helpers and cast the result. The
 * class declares no layout variables, so it only holds view references.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanrevel.live.R;

public abstract class FragmentComplaintsBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RadioButton rbOption1;

  @NonNull
  public final RadioButton rbOption2;

  @NonNull
  public final RadioButton rbOption3;

  @NonNull
  public final RadioButton rbOption4;

  @NonNull
  public final RadioButton rbOption5;

  @NonNull
  public final RadioButton rbOption6;

  @NonNull
  public final RadioButton rbOption7;

  @NonNull
  public final RadioGroup rgOptions;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Parameters arrive in alphabetical order of field name, not in layout order, so a subclass must
   * pass each view in the matching position. Many parameters share a type, so swapping two
   * RadioButtons or TextViews would still compile but would bind the wrong view.
   */
  protected FragmentComplaintsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, View divider1, View divider2, EditText etInput, AppCompatImageView ivBack,
      ImageView ivIcon, RadioButton rbOption1, RadioButton rbOption2, RadioButton rbOption3,
      RadioButton rbOption4, RadioButton rbOption5, RadioButton rbOption6, RadioButton rbOption7,
      RadioGroup rgOptions, TextView tvCancel, TextView tvCount, TextView tvDesc, TextView tvName,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.rbOption1 = rbOption1;
    this.rbOption2 = rbOption2;
    this.rbOption3 = rbOption3;
    this.rbOption4 = rbOption4;
    this.rbOption5 = rbOption5;
    this.rbOption6 = rbOption6;
    this.rbOption7 = rbOption7;
    this.rgOptions = rgOptions;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
  }

  public static FragmentComplaintsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentComplaintsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComplaintsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps this layout id to a subclass of this type, and the view
    // must be the root inflated from fragment_complaints.
    return (FragmentComplaintsBinding)bind(component, view, R.layout.fragment_complaints);
  }

  @Deprecated
  @NonNull
  public static FragmentComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated views, and attachToRoot decides whether
    // they are also added to it.
    return (FragmentComplaintsBinding)inflateInternal(inflater, R.layout.fragment_complaints, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentComplaintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated view detached, and its root's layout parameters
    // are not resolved against any parent.
    return (FragmentComplaintsBinding)inflateInternal(inflater, R.layout.fragment_complaints, null, false, component);
  }
}
