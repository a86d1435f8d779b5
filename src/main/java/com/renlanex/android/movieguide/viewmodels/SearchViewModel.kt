/*
 * Keeps the current search text across configuration changes, starting empty.
 */
package com.renlanex.android.movieguide.viewmodels

import androidx.lifecycle.ViewModel

class SearchViewModel : ViewModel() {

    var searchQuery: String = ""

}
