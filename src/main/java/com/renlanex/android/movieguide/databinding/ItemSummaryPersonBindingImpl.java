/*
 * Concrete binding for a person summary row that maps the root and two id'd views. On each pass it
 * writes the person's name into the title view and the click listener onto the root. Setters set
 * dirty bits under a lock and call requestRebind. executeBindings swaps the bits to zero in one
 * locked step and does only the writes whose bits were set.
 */
package com.renlanex.android.movieguide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renlanex.android.movieguide.R;

public class ItemSummaryPersonBindingImpl extends ItemSummaryPersonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The poster is index 1 and the title is index 2, so with the root at 0 the bindings array
        // has size 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_home_poster, 1);
        sViewsWithIds.put(R.id.item_home_title, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemSummaryPersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSummaryPersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x4, so the first pass applies both the
        // listener and the name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // No BR ids are generated here: the variables are set through their setters.
        return false;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setPerson(@Nullable com.renlanex.android.movieguide.model.PersonPopular person) {
        this.mPerson = person;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setter running during this pass keeps its
        // bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.renlanex.android.movieguide.model.PersonPopular person = mPerson;
        java.lang.String personTitle = null;

        // 0x6 is person bit 0x2 plus invalidate bit 0x4. The title comes from getName, and a null
        // person leaves it null, so the view is still written. For example, setPerson(null) sets
        // 0x2, 0x2 & 0x6 = 2, and the old name is replaced by null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (person != null) {
                    personTitle = person.getName();
                }
        }
        // Entered only on a listener change or full invalidation. After setPerson alone, 0x2 & 0x5
        // = 0, so the listener is not touched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemHomeTitle, personTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
