/*
 * Holds typed, non-null references to sixteen views of one layout, filled by a subclass
 * constructor, plus static factories that return an instance. The bind methods wrap a view that
 * already exists, and the inflate methods build a new view tree first. Every overload without a
 * component argument passes DataBindingUtil's default component to a deprecated overload, and
 * those call ViewDataBinding's bind or inflateInternal with one fixed layout id, so all paths
 * resolve the same layout.
 */
package com.lanrevel.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView anchorAge;

  @NonNull
  public final TextView anchorCountry;

  @NonNull
  public final TextView anchorDes;

  @NonNull
  public final SimpleDraweeView anchorImg;

  @NonNull
  public final ConstraintLayout anchorInfo;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final ConstraintLayout anchorStatus;

  @NonNull
  public final TextView anchorStatusDes;

  /**
   * Declared as a plain View, so callers get only View methods on it, whatever widget the layout
   * puts there.
   */
  @NonNull
  public final View anchorStatusFlag;

  @NonNull
  public final Button btnCallAnchor;

  @NonNull
  public final ImageView ivCallPhone;

  @NonNull
  public final ConstraintLayout llCallAnchor;

  @NonNull
  public final LinearLayout middleParent;

  @NonNull
  public final RoundedImageView placeHolder;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvLabel;

  /**
   * Each argument is stored as given, so the order in which a subclass passes views must match
   * this parameter list exactly; swapping two TextView arguments still compiles but wires the
   * wrong views to the fields.
   */
  protected ItemUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView anchorAge, TextView anchorCountry, TextView anchorDes, SimpleDraweeView anchorImg,
      ConstraintLayout anchorInfo, TextView anchorName, ConstraintLayout anchorStatus,
      TextView anchorStatusDes, View anchorStatusFlag, Button btnCallAnchor, ImageView ivCallPhone,
      ConstraintLayout llCallAnchor, LinearLayout middleParent, RoundedImageView placeHolder,
      TextView tvFree, TextView tvLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorAge = anchorAge;
    this.anchorCountry = anchorCountry;
    this.anchorDes = anchorDes;
    this.anchorImg = anchorImg;
    this.anchorInfo = anchorInfo;
    this.anchorName = anchorName;
    this.anchorStatus = anchorStatus;
    this.anchorStatusDes = anchorStatusDes;
    this.anchorStatusFlag = anchorStatusFlag;
    this.btnCallAnchor = btnCallAnchor;
    this.ivCallPhone = ivCallPhone;
    this.llCallAnchor = llCallAnchor;
    this.middleParent = middleParent;
    this.placeHolder = placeHolder;
    this.tvFree = tvFree;
    this.tvLabel = tvLabel;
  }

  public static ItemUserInfoBinding bind(@NonNull View view) {
    // Wraps an already inflated view rather than creating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot true the new tree is added to root, with
    // false root only supplies layout parameters, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The integer is the layout id argument of ViewDataBinding.bind, and the cast holds only if
    // the library maps that layout to this class.
    return (ItemUserInfoBinding)bind(component, view, 2131493108);
  }

  @Deprecated
  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the same layout id as bind above, so both must change together or bind and inflate
    // would resolve different layouts.
    return (ItemUserInfoBinding)inflateInternal(inflater, 2131493108, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root has no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here matches the single-argument inflate, adding only an explicit
    // component.
    return (ItemUserInfoBinding)inflateInternal(inflater, 2131493108, null, false, component);
  }
}
