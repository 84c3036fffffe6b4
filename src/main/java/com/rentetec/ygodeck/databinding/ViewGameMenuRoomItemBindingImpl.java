/*
 * Implements the room item binding by recording which inputs changed in a bit mask and copying
 * them into the views on the next binding pass. Setting room or creator stores the value, raises
 * that value's flag, notifies property observers and requests a rebind. executeBindings then takes
 * and clears the mask and rewrites only the views whose inputs were flagged. The constructor sets
 * the invalidate-all flag, so the first pass fills every bound view.
 */
package com.rentetec.ygodeck.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rentetec.ygodeck.R;

public class ViewGameMenuRoomItemBindingImpl extends ViewGameMenuRoomItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only join is found by id, into slot 4; the constructor reads the remaining slots as root
        // 0, picture 1, name 2 and format 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.join, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ViewGameMenuRoomItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the length of the slot array, one entry for each mapped view including the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewGameMenuRoomItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        // Clears the tags on the views filled from the layout; setRootTag then tags the root with
        // this binding.
        this.format.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.user1Name.setTag(null);
        this.user1Pic.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending flags with only the invalidate-all bit, which both masks in
                // executeBindings include, so the next pass rewrites every view.
                mDirtyFlags = 0x4L;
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
        // Any variable id other than those two returns false, so callers can tell that this layout
        // has no such variable.
        boolean variableSet = true;
        // 3: room, 2: creator
        if (3 == variableId) {
            setRoom((com.rentetec.ygodeck.game.Room) variable);
        }
        else if (2 == variableId) {
            setCreator((com.rentetec.ygodeck.game.Duelist) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoom(@Nullable com.rentetec.ygodeck.game.Room Room) {
        this.mRoom = Room;
        synchronized(this) {
            // The flag is raised under the same lock that executeBindings uses to take and clear
            // the mask, so a set that races with a pass is kept for the next pass rather than
            // lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setCreator(@Nullable com.rentetec.ygodeck.game.Duelist Creator) {
        this.mCreator = Creator;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step makes hasPendingBindings report false
        // once a pass has started, and any flag raised after this point survives to the following
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.rentetec.ygodeck.game.Room room = mRoom;
        java.lang.String roomFormat = null;
        com.rentetec.ygodeck.game.Duelist creator = mCreator;
        java.lang.String creatorPicture = null;
        java.lang.String creatorName = null;

        // 0x5 covers room and invalidate-all. For example, after only setCreator the mask is 0x2,
        // and 0x2 & 0x5 is 0, so the format view is left alone while the creator views update.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null room leaves roomFormat null, so the format view is given null text rather
                // than keeping its old value.
                if (room != null) {
                    // read room.format
                    roomFormat = room.getFormat();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null creator leaves both creatorPicture and creatorName null, and those nulls
                // are still passed to the name view and to setImageURI below.
                if (creator != null) {
                    // read creator.picture
                    creatorPicture = creator.getPicture();
                }


                if (creator != null) {
                    // read creator.name
                    creatorName = creator.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.format, roomFormat);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.user1Name, creatorName);
            this.user1Pic.setImageURI(creatorPicture);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): room
        flag 1 (0x2L): creator
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
