/*
 * Builds the concrete binding for fragment_help. It walks the inflated tree once, looks up each
 * view id in a fixed table, and hands the found views to the parent constructor. The layout binds
 * no variables and no observable fields, so the only state is the mDirtyFlags word, guarded by the
 * instance lock. Construction marks it dirty and schedules a rebind, and executeBindings only
 * clears it.
 */
package com.renlanex.android.movieguide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renlanex.android.movieguide.R;

public class FragmentHelpBindingImpl extends FragmentHelpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array. Slot 0 is kept for the root, so the
        // array needs 7 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_movies, 1);
        sViewsWithIds.put(R.id.description_movies, 2);
        sViewsWithIds.put(R.id.header_tv_shows, 3);
        sViewsWithIds.put(R.id.description_tvshows, 4);
        sViewsWithIds.put(R.id.header_people, 5);
        sViewsWithIds.put(R.id.description_people, 6);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScroll;

    public FragmentHelpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-element array. For example, R.id.header_movies lands at index 1
        // and is later passed as headerMovies.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Slot 0 holds the root NestedScrollView, which is kept only here and not exposed.
        this.rootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the layout tag that mapBindings read from the root. setRootTag then records this
        // binding on the root view.
        this.rootScroll.setTag(null);
        setRootTag(root);
        // Starts out dirty so that the scheduled rebind runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single set bit is enough, because hasPendingBindings only tests for a nonzero
                // value.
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
        // With zero observed local fields, no change notification ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to write into the views, so this only marks the bindings as
        // done.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
