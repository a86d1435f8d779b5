/*
 * Builds the person-details binding from an inflated view. mapBindings fills an eighteen-slot
 * array, with the root scroll container in slot 0 and seventeen id-tagged views in slots 1 to 17.
 * The private constructor passes those slots to FragmentPersonBinding in that class's parameter
 * order. With no bound variables or observed fields, the rebind cycle only raises and clears one
 * dirty-flag word, which is guarded by this object's monitor.
 */
package com.renlanex.android.movieguide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renlanex.android.movieguide.R;

public class FragmentPersonBindingImpl extends FragmentPersonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These numbers are the bindings[] indexes the private constructor reads. Changing one
        // without changing the matching index would hand the wrong view to a field or make its
        // cast fail.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_poster, 1);
        sViewsWithIds.put(R.id.rating, 2);
        sViewsWithIds.put(R.id.star_rating, 3);
        sViewsWithIds.put(R.id.text_popularity, 4);
        sViewsWithIds.put(R.id.person, 5);
        sViewsWithIds.put(R.id.personal_image, 6);
        sViewsWithIds.put(R.id.placeOfBirth, 7);
        sViewsWithIds.put(R.id.birthday, 8);
        sViewsWithIds.put(R.id.deathday, 9);
        sViewsWithIds.put(R.id.homepage, 10);
        sViewsWithIds.put(R.id.imdb_id, 11);
        sViewsWithIds.put(R.id.biography, 12);
        sViewsWithIds.put(R.id.credit_movies_data, 13);
        sViewsWithIds.put(R.id.credit_cast_title, 14);
        sViewsWithIds.put(R.id.credit_cast_data, 15);
        sViewsWithIds.put(R.id.credit_crew_title, 16);
        sViewsWithIds.put(R.id.credit_crew_data, 17);
    }

    public FragmentPersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is the 17 mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentPersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FragmentPersonBinding's parameter order, not slot order. For example,
        // biography is second but reads slot 12, and scroll reads slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.renlanex.android.movieguide.utils.ExpandableHeightGridView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // scroll is the root here, so its tag is cleared before setRootTag links this binding to
        // the root view.
        this.scroll.setTag(null);
        setRootTag(root);
        // Replaces the field's all-ones starting value with 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value counts as pending in hasPendingBindings.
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
        // The variable is ignored and true is reported for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind, which matches the 0 local
        // fields given to super.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; the pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
