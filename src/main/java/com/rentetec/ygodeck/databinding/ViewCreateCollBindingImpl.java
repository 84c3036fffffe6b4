/*
 * Implements the view_create_coll binding by collecting the layout's six views into an array,
 * handing them to the parent constructor, and later copying a Coll's color, name and note into the
 * picker and the two text fields. Pending work is tracked in mDirtyFlags, a bit set guarded by
 * synchronizing on this. setColl and invalidateAll set bits and request a rebind, and
 * executeBindings then takes and clears the bits and writes the views. No field of Coll is
 * observed, so the views change only after setColl or invalidateAll.
 */
package com.rentetec.ygodeck.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.model.Coll;
import com.rentetec.ygodeck.view.component.ColorPicker;

public class ViewCreateCollBindingImpl extends ViewCreateCollBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the two wrapper ids to slots 4 and 5 of the six-slot bindings array; the constructor
   * casts slot 0 to the root LinearLayout and slots 1 to 3 to the picker, name and note.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.nameWrapper, 4);
    sViewsWithIds.put(R.id.noteWrapper, 5);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ViewCreateCollBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ViewCreateCollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ColorPicker) bindings[1]
      , (TextInputEditText) bindings[2]
      , (TextInputLayout) bindings[4]
      , (TextInputEditText) bindings[3]
      , (TextInputLayout) bindings[5]
      );
    this.color.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.name.setTag(null);
    this.note.setTag(null);
    // Tags on the bound views are cleared and setRootTag attaches this binding to the root, then
    // invalidateAll schedules the first pass that fills the views.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier flags with bit 0x2 only; executeBindings treats it like a changed
        // Coll because it tests the mask 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the only one handled here and goes to setColl; any other id leaves
    // everything untouched and returns false.
    if (1 == variableId) {
      setColl((Coll) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setColl(@Nullable Coll Coll) {
    this.mColl = Coll;
    synchronized(this) {
      // Sets bit 0x1 before requesting the rebind, so the pending pass sees a change; for example
      // flags 0 become 0x1, and 0x1 & 0x3 is nonzero.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false: this binding registers no observable fields, so none can report a change.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step, so a setColl arriving while the views are
    // being written sets a fresh bit for a later pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int coloredCollColor = 0;
    String collName = null;
    Coll coll = mColl;
    String collNote = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // read coll != null
        boolean collJavaLangObjectNull = false;
        // read coll
        Coll collJavaLangObjectNullColl = null;
        // read coll != null ? coll?.color ?: 0 : 0
        int collJavaLangObjectNullCollColorJavaLangObjectNullInt0Int0 = 0;
        // read coll.name
        String collName1 = null;
        // read coll.note
        String collNote1 = null;

        collJavaLangObjectNull = (coll) != (null);
        // A null Coll leaves color at 0 and name and note at null, so the fields are cleared
        // rather than left showing old values.
        if (collJavaLangObjectNull) {
            collJavaLangObjectNullColl = coll;
        }
        if (collJavaLangObjectNull) {
                if (collJavaLangObjectNullColl != null) {
                    // read coll?.color
                    collJavaLangObjectNullCollColorJavaLangObjectNullInt0Int0 = collJavaLangObjectNullColl.getColor();
                }

                // read coll.name
                collName1 = collJavaLangObjectNullColl.getName();
                // read coll.note
                collNote1 = collJavaLangObjectNullColl.getNote();
        }

        // read coll != null ? coll?.color ?: 0 : 0
        coloredCollColor = collJavaLangObjectNullCollColorJavaLangObjectNullInt0Int0;
        // read coll.name
        collName = collName1;
        // read coll.note
        collNote = collNote1;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.color.setSelectedColor(coloredCollColor);
        TextViewBindingAdapter.setText(this.name, collName);
        TextViewBindingAdapter.setText(this.note, collNote);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): coll
      flag 1 (0x2L): null
    flag mapping end*/
}
