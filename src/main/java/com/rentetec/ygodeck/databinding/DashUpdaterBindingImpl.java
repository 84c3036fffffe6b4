/*
 * Turns DbVm state into view properties for the dash_updater card. setVm and the two LiveData
 * observers only set bits in mDirtyFlags and request a rebind; executeBindings later takes those
 * bits, reads vm.newVer and vm.progress, and updates just the views whose inputs changed. While
 * progress is running, the progress text shows and the update button is disabled, and a click on
 * that button calls vm.updateDb(true).
 */
package com.rentetec.ygodeck.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.rentetec.ygodeck.R;

public class DashUpdaterBindingImpl extends DashUpdaterBinding implements com.rentetec.ygodeck.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.rentetec.ygodeck.view.component.DashCard boundRoot;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public DashUpdaterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views from the inflated tree; the private constructor takes
        // slot 0 as the root and slots 1 to 3 as newDb, progress and update.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DashUpdaterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData slots: slot 0 for vm.newVer and slot 1 for
        // vm.progress, matching updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.boundRoot = (com.rentetec.ygodeck.view.component.DashCard) bindings[0];
        this.boundRoot.setTag(null);
        this.newDb.setTag(null);
        this.progress.setTag(null);
        this.update.setTag(null);
        setRootTag(root);
        // Created once with source ID 1, it forwards clicks to _internalCallbackOnClick and is
        // attached on the first binding pass.
        mCallback1 = new com.rentetec.ygodeck.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x8 makes every branch of executeBindings run, because 0x8 is
                // part of each of the 0xd, 0xe and 0xf masks and is the bit the listener step
                // checks.
                mDirtyFlags = 8L;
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
        // Only variable ID 4 is handled here and goes to setVm; any other ID leaves the binding
        // unchanged and returns false.
        if (4 == variableId) {
            setVm((com.rentetec.ygodeck.arch.DbVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.rentetec.ygodeck.arch.DbVm Vm) {
        // The field is written before the flag so the rebind that follows reads the new model; the
        // old LiveData stay observed until executeBindings swaps the registrations.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the
        // base class a rebind is needed, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmNewVer((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmProgress((androidx.lifecycle.MediatorLiveData<com.rentetec.ygodeck.model.Progress>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmNewVer(androidx.lifecycle.MutableLiveData<java.lang.String> VmNewVer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmProgress(androidx.lifecycle.MediatorLiveData<com.rentetec.ygodeck.model.Progress> VmProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.rentetec.ygodeck.arch.DbVm vm = mVm;
        boolean vmNewVerIsNotNull = false;
        int rootVisibility = 0;
        java.lang.String newDbText = null;
        java.lang.String progressText = null;
        com.rentetec.ygodeck.model.Progress vmProgressValue = null;
        boolean vmProgressIsRunning = false;
        int progressVisibility = 0;
        androidx.lifecycle.MediatorLiveData<com.rentetec.ygodeck.model.Progress> vmProgress = null;
        boolean updateEnabled = false;
        int newDbVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmNewVer = null;
            java.lang.String vmNewVerValue = null;
            if (vm != null) {
                // read vm.newVer
                vmNewVer = vm.getNewVer();
            }
            // Registering slot 0 with the current LiveData moves observation to it whenever vm
            // changes, and a null vm leaves nothing observed in that slot.
            updateLiveDataRegistration(0, vmNewVer);
            if (vmNewVer != null) {
                // read vm.newVer.getValue()
                vmNewVerValue = vmNewVer.getValue();
            }
            // With no vm or no emitted value this stays false, so the root is set to GONE.
            vmNewVerIsNotNull = vmNewVerValue != null;
            if ((dirtyFlags & 0xdL) != 0) {
                if (vmNewVerIsNotNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (vmNewVerIsNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // the whole card shows only when a newer database version is known
                rootVisibility = vmNewVerIsNotNull ? android.view.View.VISIBLE : android.view.View.GONE;
                newDbText = newDb.getResources().getString(R.string.dashboard_new_db, vmNewVerValue);
            }
            // Mask 0xe covers vm.progress, vm and the first pass; when only vm.newVer changed,
            // this block is skipped and the progress state is recovered further down.
            if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    // read vm.progress
                    vmProgress = vm.getProgress();
                }
                updateLiveDataRegistration(1, vmProgress);
                if (vmProgress != null) {
                    // read vm.progress.getValue()
                    vmProgressValue = vmProgress.getValue();
                }
                if (vmProgressValue != null) {
                    // A null progress value leaves the text null and isRunning false, so the
                    // progress view is hidden and the button enabled.
                    progressText = vmProgressValue.toString();
                    vmProgressIsRunning = vmProgressValue.isRunning();
                }
                if (vmProgressIsRunning) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                updateEnabled = !vmProgressIsRunning;
                progressVisibility = vmProgressIsRunning ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Bit 0x200 is set above whenever a new version exists, because newDb visibility then
        // needs updateEnabled. This re-reads progress when the 0xe block did not run: with only
        // 0x1 dirty and progress running, updateEnabled becomes false and newDb is hidden.
        if ((dirtyFlags & 0x200L) != 0) {
            if (vm != null) {
                // read vm.progress
                vmProgress = vm.getProgress();
            }
            updateLiveDataRegistration(1, vmProgress);
            if (vmProgress != null) {
                vmProgressValue = vmProgress.getValue();
            }
            if (vmProgressValue != null) {
                vmProgressIsRunning = vmProgressValue.isRunning();
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (vmProgressIsRunning) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            updateEnabled = !vmProgressIsRunning;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // the new version text shows only while no update is running
            boolean newDbShown = vmNewVerIsNotNull ? updateEnabled : false;
            if (newDbShown) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            newDbVisibility = newDbShown ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Each view setter runs only when one of its inputs is in the snapshot: the root and newDb
        // text depend on 0xd, newDb visibility on all four low bits, and the progress views and
        // button on 0xe.
        if ((dirtyFlags & 0xdL) != 0) {
            this.boundRoot.setVisibility(rootVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newDb, newDbText);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.newDb.setVisibility(newDbVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progress, progressText);
            this.progress.setVisibility(progressVisibility);
            this.update.setEnabled(updateEnabled);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Neither setVm nor the observers set bit 0x8, so after the first pass the listener is
            // not attached again.
            this.update.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mVm is read once into a local so a concurrent setVm cannot swap it between the null
        // check and the call; with no vm the click does nothing.
        com.rentetec.ygodeck.arch.DbVm vm = mVm;
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {


            vm.updateDb(true);
        }
    }
    // dirty flags: 0x1 vm.newVer, 0x2 vm.progress, 0x4 vm, 0x8 first binding;
    // higher bits record which branch of each conditional expression was taken
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
