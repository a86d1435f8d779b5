/*
 * Backs a search result row by mapping the row's views into a bindings array and handing them to
 * the parent binding. Setter calls become dirty bits, which a later executeBindings pass consumes.
 * Setters and invalidateAll mark their bits under a lock and then call requestRebind.
 * executeBindings takes and clears the bits in one locked step, then applies the click listener to
 * the root layout.
 */
package com.renlanex.android.movieguide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renlanex.android.movieguide.R;

public class ItemSearchBindingImpl extends ItemSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each id'd view its index in the bindings array that mapBindings fills. Index 0 is
        // the root, so seven ids plus the root give the array size 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_poster, 1);
        sViewsWithIds.put(R.id.search_type, 2);
        sViewsWithIds.put(R.id.search_name, 3);
        sViewsWithIds.put(R.id.search_original_name, 4);
        sViewsWithIds.put(R.id.search_year, 5);
        sViewsWithIds.put(R.id.search_vote_average, 6);
        sViewsWithIds.put(R.id.search_vote_count, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast depends on the index set in sViewsWithIds. For example, search_type sits at 2
        // and is cast to ImageView, so moving an index without changing the matching cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 0x4 alone forces every binding, because each
                // mask in executeBindings includes it.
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

    public void setItem(@Nullable com.renlanex.android.movieguide.model.MultiSearch.MultiSearchItem item) {
        this.mItem = item;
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
        // Snapshot and clear happen in one locked step. A setter that runs during this pass then
        // sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // 0x5 is listener bit 0x1 plus invalidate bit 0x4. After setClickListener the flags are
        // 0x1, and 0x1 & 0x5 = 1, so the listener is set, and a null listener clears the old one.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
