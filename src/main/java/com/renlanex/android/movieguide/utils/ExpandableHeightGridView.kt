/*
 * Measures the grid with an effectively unbounded height so every row is laid out, letting an
 * enclosing scroll view scroll the whole grid.
 */
package com.renlanex.android.movieguide.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * A GridView that takes the full height of its rows, so it can sit inside a scroll view.
 */
class ExpandableHeightGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // AT_MOST with the largest possible size makes GridView add up its rows' heights.
        val expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
        layoutParams?.height = measuredHeight
    }
}
