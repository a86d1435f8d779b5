/*
 * Exposes eight SQLite tables of favorites, history and watch-list entries for movies, TV shows
 * and persons through a ContentProvider under one authority. A static UriMatcher maps each path,
 * either bare or with one trailing segment, to an integer code. Query, insert, update, delete and
 * getType each switch on that code to pick a table or a MIME type. Item URIs limit the rows to the
 * id in their last path segment: query does this through the builder's appendWhere, and update and
 * delete do it through itemSelection. The helper is created in onCreate and every data method
 * dereferences it, and successful writes notify observers of the request URI.
 */
package com.renlanex.android.movieguide.data

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteQueryBuilder
import android.net.Uri
import com.renlanex.android.movieguide.R

class MovieGuideProvider : ContentProvider() {

    /**
     * Set once in onCreate; the data methods use !! on it, so a call made before onCreate would
     * throw NullPointerException.
     */
    private var helper: MovieGuideDbHelper? = null

    private val TAG = "MovieGuideProvider"

    override fun query(uri: Uri, projection: Array<String>?,
                       selection: String?, selectionArgs: Array<String>?,
                       sortOrder: String?): Cursor? {

        // A readable database is enough because only a select runs; the builder collects the table
        // and any id restriction before the query is built.
        val sqLiteDatabase = helper!!.readableDatabase
        val sqLiteQueryBuilder = SQLiteQueryBuilder()
        // Codes come from sUriMatcher; an unregistered path gives NO_MATCH, which falls to the
        // else branch and throws IllegalArgumentException.
        val match = sUriMatcher.match(uri)
        when (match) {
            FAV_MOVIES -> sqLiteQueryBuilder.tables = "FAVORITE_MOVIES_TBL"
            FAV_MOVIE_ID -> {
                sqLiteQueryBuilder.tables = "FAVORITE_MOVIES_TBL"
                //For the item whose movieid is the one in the uri.
                sqLiteQueryBuilder.appendWhere("movieid = ")
                // appendWhereEscapeString quotes the segment as an SQL string literal, so for
                // fmovie/550 the builder's where part becomes movieid = '550', and the builder
                // ANDs the caller's selection onto it.
                sqLiteQueryBuilder.appendWhereEscapeString(uri.lastPathSegment.toString())
            }

            FAV_TV_SHOWS -> sqLiteQueryBuilder.tables = "FAVORITE_TV_SHOWS_TBL"
            FAV_TV_SHOW_ID -> {
                sqLiteQueryBuilder.tables = "FAVORITE_TV_SHOWS_TBL"
                //For the item whose tvshowid is the one in the uri.
                sqLiteQueryBuilder.appendWhere("tvshowid = ")
                sqLiteQueryBuilder.appendWhereEscapeString(uri.lastPathSegment.toString())
            }

            FAV_PERSONS -> sqLiteQueryBuilder.tables = "FAVORITE_PERSON_TBL"
            FAV_PERSON_ID -> {
                sqLiteQueryBuilder.tables = "FAVORITE_PERSON_TBL"
                //For the item whose personid is the one in the uri.
                sqLiteQueryBuilder.appendWhere("personid = ")
                sqLiteQueryBuilder.appendWhereEscapeString(uri.lastPathSegment.toString())
            }
            HIS_MOVIES -> sqLiteQueryBuilder.tables = "HISTORY_MOVIES_TBL"
            HIS_MOVIE_ID -> {
                sqLiteQueryBuilder.tables = "HISTORY_MOVIES_TBL"
                sqLiteQueryBuilder.appendWhere("movieid = ")
                sqLiteQueryBuilder.appendWhereEscapeString(uri.lastPathSegment.toString())
            }
            HIS_TV_SHOWS -> sqLiteQueryBuilder.tables = "HISTORY_TV_SHOWS_TBL"
            HIS_TV_SHOW_ID -> {
                sqLiteQueryBuilder.tables = "HISTORY_TV_SHOWS_TBL"
                sqLiteQueryBuilder.appendWhere("tvshowid = ")
                sqLiteQueryBuilder.appendWhereEscapeString(uri.lastPathSegment.toString())
            }

            HIS_PERSONS -> sqLiteQueryBuilder.tables = "HISTORY_PERSON_TBL"
            HIS_PERSON_ID -> {
                sqLiteQueryBuilder.tables = "HISTORY_PERSON_TBL"
                sqLiteQueryBuilder.appendWhere("personid = ")
                sqLiteQueryBuilder.appendWhereEscapeString(uri.lastPathSegment.toString())
            }

            WAT_MOVIES -> sqLiteQueryBuilder.tables = "WATCH_LIST_MOVIES_TBL"
            WAT_MOVIE_ID -> {
                sqLiteQueryBuilder.tables = "WATCH_LIST_MOVIES_TBL"
                sqLiteQueryBuilder.appendWhere("movieid = ")
                sqLiteQueryBuilder.appendWhereEscapeString(uri.lastPathSegment.toString())
            }
            WAT_TV_SHOWS -> sqLiteQueryBuilder.tables = "WATCH_LIST_TV_SHOWS_TBL"
            WAT_TV_SHOW_ID -> {
                sqLiteQueryBuilder.tables = "WATCH_LIST_TV_SHOWS_TBL"
                sqLiteQueryBuilder.appendWhere("tvshowid = ")
                sqLiteQueryBuilder.appendWhereEscapeString(uri.lastPathSegment.toString())
            }
            else -> throw IllegalArgumentException("Unsupported URI: $uri")
        }
        // groupBy and having are null; a null projection returns all columns of the chosen table.
        val cursor = sqLiteQueryBuilder.query(sqLiteDatabase, projection, selection, selectionArgs,
            null, null, sortOrder)
        // Registering the request URI lets this cursor receive the notifyChange calls that insert,
        // update and delete make on matching URIs.
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // An item URI maps to the same table as its collection URI, so the trailing segment plays
        // no part in the insert itself.
        val sqLiteDatabase = helper!!.writableDatabase
        val match = sUriMatcher.match(uri)
        val tablename: String = when (match) {
            FAV_MOVIES, FAV_MOVIE_ID -> "FAVORITE_MOVIES_TBL"
            FAV_TV_SHOWS, FAV_TV_SHOW_ID -> "FAVORITE_TV_SHOWS_TBL"
            FAV_PERSONS, FAV_PERSON_ID -> "FAVORITE_PERSON_TBL"
            HIS_MOVIES, HIS_MOVIE_ID -> "HISTORY_MOVIES_TBL"
            HIS_TV_SHOWS, HIS_TV_SHOW_ID -> "HISTORY_TV_SHOWS_TBL"
            HIS_PERSONS, HIS_PERSON_ID -> "HISTORY_PERSON_TBL"
            WAT_MOVIES, WAT_MOVIE_ID -> "WATCH_LIST_MOVIES_TBL"
            WAT_TV_SHOWS, WAT_TV_SHOW_ID -> "WATCH_LIST_TV_SHOWS_TBL"
            else -> throw UnsupportedOperationException(context!!.getString(R.string.error_unknown_uri) + uri)
        }
        // SQLiteDatabase.insert returns -1 when the row cannot be added, and the check below turns
        // that into an SQLException carrying the error text and the URI.
        val rowId: Long = sqLiteDatabase.insert(tablename, null, values)
        if (rowId <= 0) {
            throw SQLException(context!!.getString(R.string.error_failed_insert_row) + uri)
        }
        // The new row id is appended to the request URI, so fmovie with row 7 gives fmovie/7; the
        // change notification goes to the request URI, not to the returned one.
        val returnUri = ContentUris.withAppendedId(uri, rowId)
        context!!.contentResolver.notifyChange(uri, null)
        return returnUri
    }

    //Called when the provider must be created.
    override fun onCreate(): Boolean {
        // Returning true reports the provider as loaded; the helper is kept for all later data
        // calls.
        helper = MovieGuideDbHelper(context!!)
        return true
    }

    override fun getType(uri: Uri): String? {
        // Collection codes give a dir type and item codes an item type, with the path name as
        // subtype; an unknown URI gives null here rather than an exception, unlike the data
        // methods.
        return when (sUriMatcher.match(uri)) {
            FAV_MOVIES -> "vnd.android.cursor.dir/fmovie"
            FAV_MOVIE_ID -> "vnd.android.cursor.item/fmovie"
            FAV_TV_SHOWS -> "vnd.android.cursor.dir/ftvshow"
            FAV_TV_SHOW_ID -> "vnd.android.cursor.item/ftvshow"
            FAV_PERSONS -> "vnd.android.cursor.dir/fperson"
            FAV_PERSON_ID -> "vnd.android.cursor.item/fperson"
            HIS_MOVIES -> "vnd.android.cursor.dir/hmovie"
            HIS_MOVIE_ID -> "vnd.android.cursor.item/hmovie"
            HIS_TV_SHOWS -> "vnd.android.cursor.dir/htvshow"
            HIS_TV_SHOW_ID -> "vnd.android.cursor.item/htvshow"
            HIS_PERSONS -> "vnd.android.cursor.dir/hperson"
            HIS_PERSON_ID -> "vnd.android.cursor.item/hperson"
            WAT_MOVIES -> "vnd.android.cursor.dir/wmovie"
            WAT_MOVIE_ID -> "vnd.android.cursor.item/wmovie"
            WAT_TV_SHOWS -> "vnd.android.cursor.dir/wtvshow"
            WAT_TV_SHOW_ID -> "vnd.android.cursor.item/wtvshow"
            else -> null
        }
    }

    //Update uri. selection will be used as selection.
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        val sqLiteDatabase = helper!!.writableDatabase
        // As in query, an item URI limits the rows to its id, ANDed with any selection.
        val tablename: String = when (sUriMatcher.match(uri)) {
            FAV_MOVIES, FAV_MOVIE_ID -> "FAVORITE_MOVIES_TBL"
            FAV_TV_SHOWS, FAV_TV_SHOW_ID -> "FAVORITE_TV_SHOWS_TBL"
            FAV_PERSONS, FAV_PERSON_ID -> "FAVORITE_PERSON_TBL"
            HIS_MOVIES, HIS_MOVIE_ID -> "HISTORY_MOVIES_TBL"
            HIS_TV_SHOWS, HIS_TV_SHOW_ID -> "HISTORY_TV_SHOWS_TBL"
            HIS_PERSONS, HIS_PERSON_ID -> "HISTORY_PERSON_TBL"
            WAT_MOVIES, WAT_MOVIE_ID -> "WATCH_LIST_MOVIES_TBL"
            WAT_TV_SHOWS, WAT_TV_SHOW_ID -> "WATCH_LIST_TV_SHOWS_TBL"
            else -> throw UnsupportedOperationException("Unknown uri: $uri")
        }
        // For a collection URI the caller's selection passes through unchanged, so a null
        // selection updates every row of the table.
        val (where, whereArgs) = itemSelection(uri, selection, selectionArgs)
        val rowsUpdated = sqLiteDatabase.update(tablename, values, where,
            whereArgs)
        // Observers are notified only when at least one row changed, so a no-op update triggers no
        // reload.
        if (rowsUpdated != 0) {
            context!!.contentResolver.notifyChange(uri, null)
        }
        return rowsUpdated
    }

    //Delete uri. selection will be used as selection.
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val sqLiteDatabase = helper!!.writableDatabase
        // An item URI deletes only the row with its id, as in update.
        val tablename: String = when (sUriMatcher.match(uri)) {
            FAV_MOVIES, FAV_MOVIE_ID -> "FAVORITE_MOVIES_TBL"
            FAV_TV_SHOWS, FAV_TV_SHOW_ID -> "FAVORITE_TV_SHOWS_TBL"
            FAV_PERSONS, FAV_PERSON_ID -> "FAVORITE_PERSON_TBL"
            HIS_MOVIES, HIS_MOVIE_ID -> "HISTORY_MOVIES_TBL"
            HIS_TV_SHOWS, HIS_TV_SHOW_ID -> "HISTORY_TV_SHOWS_TBL"
            HIS_PERSONS, HIS_PERSON_ID -> "HISTORY_PERSON_TBL"
            WAT_MOVIES, WAT_MOVIE_ID -> "WATCH_LIST_MOVIES_TBL"
            WAT_TV_SHOWS, WAT_TV_SHOW_ID -> "WATCH_LIST_TV_SHOWS_TBL"
            else -> throw UnsupportedOperationException(context!!.getString(R.string.error_unknown_uri) + uri)
        }
        // On a collection URI with a null selection, the delete removes every row of the table.
        val (where, whereArgs) = itemSelection(uri, selection, selectionArgs)
        val rowsDeleted = sqLiteDatabase.delete(tablename, where,
            whereArgs)
        // As in update, no notification is sent when nothing was deleted.
        if (rowsDeleted != 0) {
            context!!.contentResolver.notifyChange(uri, null)
        }
        return rowsDeleted
    }

    /**
     * For an item URI, the selection for the row whose id column equals the URI's last segment,
     * ANDed with the caller's; a collection URI keeps the caller's selection.
     */
    private fun itemSelection(uri: Uri, selection: String?, selectionArgs: Array<String>?): Pair<String?, Array<String>?> {
        // Any code that is not an item code, including NO_MATCH, takes the else branch and returns
        // the caller's selection and arguments as they are.
        val idColumn = when (sUriMatcher.match(uri)) {
            FAV_MOVIE_ID, HIS_MOVIE_ID, WAT_MOVIE_ID -> "movieid"
            FAV_TV_SHOW_ID, HIS_TV_SHOW_ID, WAT_TV_SHOW_ID -> "tvshowid"
            FAV_PERSON_ID, HIS_PERSON_ID -> "personid"
            else -> return Pair(selection, selectionArgs)
        }
        // The id is bound as an argument rather than inlined. For wmovie/42 with selection title =
        // ? and args [X], where becomes movieid = ? AND (title = ?), and the caller's selection is
        // wrapped in parentheses so any OR inside it stays under the id restriction.
        val where = if (selection.isNullOrEmpty()) "$idColumn = ?" else "$idColumn = ? AND ($selection)"
        // The id argument is put first so that it lines up with the first placeholder; a null
        // selectionArgs adds nothing after it.
        return Pair(where, arrayOf(uri.lastPathSegment.toString()) + (selectionArgs ?: emptyArray()))
    }

    /**
     * Shared by all instances; the matcher is built once, when the companion object is
     * initialized.
     */
    companion object {

        //The URI Matcher used by this content provider. Define it as an static.
        internal val sUriMatcher = buildUriMatcher()

        //The constants go here.
        const val FAV_MOVIES = 100
        /**
         * Each hundred block stands for one table, with the collection code ending in 0 and the
         * item code ending in 1.
         */
        const val FAV_MOVIE_ID = 101

        const val FAV_TV_SHOWS = 200
        const val FAV_TV_SHOW_ID = 201

        const val FAV_PERSONS = 300
        const val FAV_PERSON_ID = 301

        const val HIS_MOVIES = 400
        const val HIS_MOVIE_ID = 401

        const val HIS_TV_SHOWS = 500
        const val HIS_TV_SHOW_ID = 501

        const val HIS_PERSONS = 600
        const val HIS_PERSON_ID = 601

        const val WAT_MOVIES = 700
        const val WAT_MOVIE_ID = 701

        const val WAT_TV_SHOWS = 800
        const val WAT_TV_SHOW_ID = 801

        internal fun buildUriMatcher(): UriMatcher {
            // Using NO_MATCH as the root code makes match return -1 for any URI that fits no
            // pattern.
            val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            // Only URIs with exactly this authority can match any of the patterns below.
            val authority = "com.renlanex.android.movieguide"

            uriMatcher.addURI(authority, "fmovie", FAV_MOVIES)
            // The * wildcard matches one segment of any text, so fmovie/abc matches as well, while
            // fmovie/1/2 matches nothing; that single segment is the id the selections use.
            uriMatcher.addURI(authority, "fmovie/*", FAV_MOVIE_ID)

            uriMatcher.addURI(authority, "ftvshow", FAV_TV_SHOWS)
            uriMatcher.addURI(authority, "ftvshow/*", FAV_TV_SHOW_ID)

            uriMatcher.addURI(authority, "fperson", FAV_PERSONS)
            uriMatcher.addURI(authority, "fperson/*", FAV_PERSON_ID)

            uriMatcher.addURI(authority, "hmovie", HIS_MOVIES)
            uriMatcher.addURI(authority, "hmovie/*", HIS_MOVIE_ID)

            uriMatcher.addURI(authority, "htvshow", HIS_TV_SHOWS)
            uriMatcher.addURI(authority, "htvshow/*", HIS_TV_SHOW_ID)

            uriMatcher.addURI(authority, "hperson", HIS_PERSONS)
            uriMatcher.addURI(authority, "hperson/*", HIS_PERSON_ID)

            uriMatcher.addURI(authority, "wmovie", WAT_MOVIES)
            uriMatcher.addURI(authority, "wmovie/*", WAT_MOVIE_ID)

            uriMatcher.addURI(authority, "wtvshow", WAT_TV_SHOWS)
            uriMatcher.addURI(authority, "wtvshow/*", WAT_TV_SHOW_ID)
            // Codes are kept distinct across all patterns, so each one identifies a single table
            // and URI form.
            return uriMatcher
        }
    }
}
