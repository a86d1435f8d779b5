/*
 * Builds the concrete binding for fragment_home. It maps the inflated tree into an eleven-slot
 * array using a fixed id table and passes the views to the parent constructor. Nothing is bound to
 * variables or observable fields. The only state is mDirtyFlags, guarded by the instance lock:
 * construction sets it and schedules a rebind, and executeBindings clears it.
 */
package com.renlanex.android.movieguide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renlanex.android.movieguide.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a slot from 1 to 10, and slot 0 is reserved for the root, which gives the
        // 11 used in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_movies, 1);
        sViewsWithIds.put(R.id.recycler_tv_shows, 2);
        sViewsWithIds.put(R.id.recycler_people, 3);
        sViewsWithIds.put(R.id.home_in_theaters, 4);
        sViewsWithIds.put(R.id.home_on_tv, 5);
        sViewsWithIds.put(R.id.home_people, 6);
        sViewsWithIds.put(R.id.progress_bar_movies, 7);
        sViewsWithIds.put(R.id.progress_bar_tv, 8);
        sViewsWithIds.put(R.id.progress_bar_people, 9);
        sViewsWithIds.put(R.id.error, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScroll;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers differ from the parameter order. bindings[4], the home_in_theaters
        // view, is passed second, and bindings[2], recycler_tv_shows, is passed last as
        // recyclerTvShows.
        super(bindingComponent, root, 0
            , (com.renlanex.android.movieguide.utils.CustomErrorView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // The root NestedScrollView from slot 0 stays private to this class.
        this.rootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the layout tag that mapBindings read. setRootTag then stores this binding on the
        // root view.
        this.rootScroll.setTag(null);
        setRootTag(root);
        // Begins dirty, so the rebind scheduled here runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One set bit is enough, because hasPendingBindings only checks for a nonzero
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
        // There are no variable fields, so nothing is stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write into the views, so the method only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
