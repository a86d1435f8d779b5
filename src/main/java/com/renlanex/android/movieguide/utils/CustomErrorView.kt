/*
 * A frame layout that inflates its error layout into itself when built and, on setError, shows a
 * fixed network-error title above the message of the given throwable.
 */
package com.renlanex.android.movieguide.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.renlanex.android.movieguide.R

class CustomErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val errorTextView: TextView
    private val errorMessageTextView: TextView

    init {
        val view = View.inflate(context, R.layout.custom_error_view, this)
        errorTextView = view.findViewById(R.id.error_text)
        errorMessageTextView = view.findViewById(R.id.error_message_text)
    }

    fun setError(t: Throwable) {
        errorTextView.text = resources.getString(R.string.network_error)
        // A throwable without a message leaves this text view showing nothing.
        errorMessageTextView.text = t.message
    }
}
