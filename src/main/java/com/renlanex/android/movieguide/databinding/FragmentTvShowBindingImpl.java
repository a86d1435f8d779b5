/*
 * Maps the 22 views listed in sViewsWithIds into the parent class's fields, with a
 * NestedScrollView as the root. Construction asks mapBindings for 23 slots: one per id plus slot 0
 * for the root. It casts each slot to the type the parent constructor expects, then records the
 * binding on the root and marks it dirty. No variables are bound, so one dirty bit is enough, and
 * executeBindings only clears it.
 */
package com.renlanex.android.movieguide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renlanex.android.movieguide.R;

public class FragmentTvShowBindingImpl extends FragmentTvShowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each put gives the slot the constructor below reads. For example, R.id.homepage goes to
        // slot 17, and bindings[17] is the TextView passed seventh to the parent constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_poster, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.rating, 3);
        sViewsWithIds.put(R.id.text_rating, 4);
        sViewsWithIds.put(R.id.star_rating, 5);
        sViewsWithIds.put(R.id.tvshow_poster, 6);
        sViewsWithIds.put(R.id.movie_date, 7);
        sViewsWithIds.put(R.id.text_language, 8);
        sViewsWithIds.put(R.id.status, 9);
        sViewsWithIds.put(R.id.genre, 10);
        sViewsWithIds.put(R.id.countries, 11);
        sViewsWithIds.put(R.id.prod_companies, 12);
        sViewsWithIds.put(R.id.first_air_date, 13);
        sViewsWithIds.put(R.id.last_air_date, 14);
        sViewsWithIds.put(R.id.num_seasons, 15);
        sViewsWithIds.put(R.id.num_episodes, 16);
        sViewsWithIds.put(R.id.homepage, 17);
        sViewsWithIds.put(R.id.overview, 18);
        sViewsWithIds.put(R.id.play_trailers, 19);
        sViewsWithIds.put(R.id.trailers_title, 20);
        sViewsWithIds.put(R.id.cast_title, 21);
        sViewsWithIds.put(R.id.cast_data, 22);
    }

    public FragmentTvShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentTvShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not the slot order, so changing the
        // table above means updating the indices here. Slot 22 is cast to ExpandableHeightGridView
        // and slots 3 and 19 to LinearLayout. A view of another type at that id throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.renlanex.android.movieguide.utils.ExpandableHeightGridView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[6]
            );
        // scroll is the parent field that received bindings[0], the root. Its tag is cleared
        // before setRootTag records this binding on the root view.
        this.scroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag this layout uses, then asks the base class to schedule
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock the writers use, so a flag set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing, because the class declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
