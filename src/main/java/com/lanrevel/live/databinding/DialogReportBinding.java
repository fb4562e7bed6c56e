/*
 * Gives typed access to the fourteen id'd views of dialog_report, among them an avatar image view,
 * an edit field and four radio buttons, along with static factories for the layout. All creation
 * funnels into inflateInternal or bind with R.layout.dialog_report; the fields are final and set
 * only by the constructor, which the subclass feeds in the same order it maps the views.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.R;

public abstract class DialogReportBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText et;

  /**
   * SimpleDraweeView comes from Fresco, so that library must be initialized before this layout is
   * inflated.
   */
  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView viewReport;

  /**
   * After the count come the fourteen views in alphabetical order of field name; the subclass
   * relies on this order when casting bindings[1] through [14].
   */
  protected DialogReportBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cancel, EditText et, SimpleDraweeView ivAvatar, LinearLayout ll1, LinearLayout ll2, LinearLayout ll3, LinearLayout ll4, RadioButton rb1, RadioButton rb2, RadioButton rb3, RadioButton rb4, TextView textSize, TextView tvId, TextView viewReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.et = et;
    this.ivAvatar = ivAvatar;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.textSize = textSize;
    this.tvId = tvId;
    this.viewReport = viewReport;
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets the root take layout params from it even when attachToRoot is false.
    return ViewDataBinding.<DialogReportBinding>inflateInternal(inflater, R.layout.dialog_report, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the root gets no layout params from one until the caller adds it somewhere.
    return ViewDataBinding.<DialogReportBinding>inflateInternal(inflater, R.layout.dialog_report, null, false, component);
  }

  public static DialogReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from dialog_report.
    return (DialogReportBinding)bind(component, view, R.layout.dialog_report);
  }
}
