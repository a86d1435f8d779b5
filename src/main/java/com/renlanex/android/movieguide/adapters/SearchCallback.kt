/*
 * Handles the answer to one multiSearch request started by SearchAdapter's filter. onResponse
 * keeps a successful answer only if its query still equals adapter.latestQuery. It stores the
 * items and count in the shared FilterResults, submits a non-null list to the adapter and logs a
 * view-results event. A failed request has no effect.
 */
package com.renlanex.android.movieguide.adapters

import android.widget.Filter
import com.renlanex.android.movieguide.model.MultiSearch
import com.renlanex.android.movieguide.utils.ActivityUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("EXPOSED_PARAMETER_TYPE", "INVISIBLE_REFERENCE")
class SearchCallback (private val results: Filter.FilterResults, private val adapter: SearchAdapter,
                      private val sequence:CharSequence): Callback<MultiSearch> {

    override fun onResponse(call: Call<MultiSearch>, response: Response<MultiSearch>) {
        // An answer that arrives after a newer query was sent is out of date.
        if (response.isSuccessful && sequence.toString() == adapter.latestQuery) {
            val multiSearch = response.body()
            val multiSearchItems = multiSearch!!.multiSearchItems
            results.values = multiSearchItems
            results.count = multiSearchItems?.size ?: 0
            if (multiSearchItems != null) adapter.submitList(multiSearchItems)
            ActivityUtils.firebaseAnalyticsLogEventViewSearchResults(adapter.analytics, sequence.toString())
        }
    }

    override fun onFailure(call: Call<MultiSearch>, t: Throwable) {
    }
}
