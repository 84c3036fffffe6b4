/*
 * Declares the data-binding shape of the view_create_coll layout: a color picker, name and note
 * text fields with their TextInputLayout wrappers, and one bindable Coll variable. A subclass
 * implements setColl and pushes the Coll's values into the views; this class keeps only the view
 * references and the current Coll. The static inflate and bind methods route through
 * ViewDataBinding with the view_create_coll layout id. They use DataBindingUtil's default
 * component unless a component object is passed explicitly.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.model.Coll;
import com.rentetec.ygodeck.view.component.ColorPicker;

public abstract class ViewCreateCollBinding extends ViewDataBinding {
  @NonNull
  public final ColorPicker color;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameWrapper;

  @NonNull
  public final TextInputEditText note;

  @NonNull
  public final TextInputLayout noteWrapper;

  /**
   * Holds the last Coll given to setColl; it is null until one is set, and getColl returns it as
   * is.
   */
  @Bindable
  protected Coll mColl;

  protected ViewCreateCollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorPicker color, TextInputEditText name, TextInputLayout nameWrapper,
      TextInputEditText note, TextInputLayout noteWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.color = color;
    this.name = name;
    this.nameWrapper = nameWrapper;
    this.note = note;
    this.noteWrapper = noteWrapper;
  }

  public abstract void setColl(@Nullable Coll coll);

  @Nullable
  public Coll getColl() {
    return mColl;
  }

  @NonNull
  public static ViewCreateCollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fetch DataBindingUtil's default component and forward to the
    // deprecated ones, which do the actual inflation with the view_create_coll layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCreateCollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCreateCollBinding>inflateInternal(inflater, R.layout.view_create_coll, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCreateCollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCreateCollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, inflateInternal gets null and false, so the returned root is detached and
    // must be added to a view tree by the caller.
    return ViewDataBinding.<ViewCreateCollBinding>inflateInternal(inflater, R.layout.view_create_coll, null, false, component);
  }

  public static ViewCreateCollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCreateCollBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the inherited bind with the view_create_coll layout id and casts the returned
    // binding to this type.
    return (ViewCreateCollBinding)bind(component, view, R.layout.view_create_coll);
  }
}
