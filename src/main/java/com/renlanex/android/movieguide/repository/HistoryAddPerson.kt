package com.renlanex.android.movieguide.repository

import android.content.ContentResolver

import com.renlanex.android.movieguide.data.PersonData

/**
 * @param maxHistoryItems is the maximum number of history items to store.
 * Adds a person (actor/crew) to the history list.
 */
fun historyAddPerson(contentResolver: ContentResolver, maxHistoryItems: Int,
                     data: PersonData) {
        // The limit is forwarded as given; no check on maxHistoryItems happens in this function.
        DBInterface.historyAddPerson(contentResolver, maxHistoryItems, data)
}
