/*
 * Builds FragmentDiscoverBinding from an inflated fragment_discover root whose top view is a
 * NestedScrollView. mapBindings fills a ten-slot array using the ids in sViewsWithIds, with the
 * scroll view in slot 0. The constructor passes nine slots to the base and keeps the root in its
 * own field. No variables are bound, so after construction the dirty flag is only set by
 * invalidateAll and cleared by executeBindings.
 */
package com.renlanex.android.movieguide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renlanex.android.movieguide.R;

public class FragmentDiscoverBindingImpl extends FragmentDiscoverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is the view's slot in the bindings array. Slots must stay distinct and
        // between 1 and 9, because slot 0 holds the root and the array has 10 entries.
        sViewsWithIds.put(R.id.radio_movies, 1);
        sViewsWithIds.put(R.id.radio_tv, 2);
        sViewsWithIds.put(R.id.genres_root, 3);
        sViewsWithIds.put(R.id.discover_genres, 4);
        sViewsWithIds.put(R.id.discover_sort, 5);
        sViewsWithIds.put(R.id.descending_switch, 6);
        sViewsWithIds.put(R.id.discover_rating, 7);
        sViewsWithIds.put(R.id.discover_rating_bar, 8);
        sViewsWithIds.put(R.id.discover_discover, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScroll;

    public FragmentDiscoverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root plus the nine ids above; any slot number of 10 or more would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[8]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            );
        // Slot 0 is the root, kept here because the base class has no field for it. Its layout tag
        // is cleared before setRootTag attaches this binding.
        this.rootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so hasPendingBindings returns true until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock keeps this write ordered with invalidateAll's set and
        // hasPendingBindings' read.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
