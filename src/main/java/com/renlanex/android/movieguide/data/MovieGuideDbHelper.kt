/*
 * Builds and migrates the local SQLite store that holds favorites, viewing history and a watch
 * list for movies, TV shows and people. SQLiteOpenHelper calls onCreate for a new file and
 * onUpgrade when the stored version is lower than DATABASE_VERSION. A new install gets the full
 * version 3 schema in one pass. An upgrade replays only the table groups that the stored version
 * lacks, so both paths share the same three table builders.
 */
package com.renlanex.android.movieguide.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

const val DATABASE_NAME = "Favorites.db"
/**
 * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, so any new table group
 * must be added both to onCreate and to the step loop in updateSchemaToCurrentVersion.
 */
const val DATABASE_VERSION = 3

class MovieGuideDbHelper(context: Context) :
        SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // A new database never runs the migration loop, so it gets every table group here at once.
        createSchemaVersion3(db)
    }

    private fun createSchemaVersion1(db: SQLiteDatabase) {
        createFavoriteTables(db)
    }

    private fun createSchemaVersion2(db: SQLiteDatabase) {
        createFavoriteTables(db)
        createHistoryTables(db)
    }

    private fun createSchemaVersion3(db: SQLiteDatabase) {
        createFavoriteTables(db)
        createHistoryTables(db)
        createWatchlistTables(db)
    }

    /**
     * Each table keys rows by _id alone, while movieid, tvshowid and personid are plain columns
     * with no uniqueness constraint. Inserting the same item twice therefore yields two rows.
     */
    private fun createFavoriteTables(db: SQLiteDatabase) {
        val createFavoriteMoviesTable = "CREATE TABLE FAVORITE_MOVIES_TBL " +
                "(_id INTEGER PRIMARY KEY, movieid INTEGER, title TEXT, movieplot TEXT, tagline TEXT, " +
                "path TEXT, year TEXT, duration INTEGER, vote_average REAL, vote_count INTEGER, " +
                "background_path TEXT, original_language TEXT, status TEXT, " +
                "imdb_id TEXT, budget INTEGER, revenue INTEGER, homepage TEXT )"
        db.execSQL(createFavoriteMoviesTable)

        val createFavoriteTVShowsTable = "CREATE TABLE FAVORITE_TV_SHOWS_TBL " +
                "(_id INTEGER PRIMARY KEY, tvshowid INTEGER, name TEXT, overview TEXT, path TEXT, " +
                "background_path TEXT, vote_average REAL, vote_count INTEGER, original_language TEXT, original_countries TEXT, " +
                "genres TEXT, status TEXT, production_companies TEXT, homepage TEXT, " +
                "first_air_date TEXT, last_air_date TEXT, num_seasons INTEGER, num_episodes INTEGER )"
        db.execSQL(createFavoriteTVShowsTable)

        val createFavoritePersonTable = "CREATE TABLE FAVORITE_PERSON_TBL " +
                "(_id INTEGER PRIMARY KEY, personid INTEGER, name TEXT, profile_path TEXT, knownfor_poster_path TEXT) "
        db.execSQL(createFavoritePersonTable)
    }

    /**
     * History rows store only time_view, the item's id, its title or name, and image paths, not
     * the full detail columns used for favorites.
     */
    private fun createHistoryTables(db: SQLiteDatabase) {
        val createHistoryMoviesTable = "CREATE TABLE HISTORY_MOVIES_TBL " +
                "(_id INTEGER PRIMARY KEY, time_view INTEGER, movieid INTEGER, title TEXT, path TEXT) "
        db.execSQL(createHistoryMoviesTable)

        val createHistoryTVShowsTable = "CREATE TABLE HISTORY_TV_SHOWS_TBL " +
                "(_id INTEGER PRIMARY KEY, time_view INTEGER, tvshowid INTEGER, name TEXT, path TEXT) "
        db.execSQL(createHistoryTVShowsTable)

        val createHistoryPersonTable = "CREATE TABLE HISTORY_PERSON_TBL " +
                "(_id INTEGER PRIMARY KEY, time_view INTEGER, personid INTEGER, name TEXT, profile_path TEXT, knownfor_poster_path TEXT) "
        db.execSQL(createHistoryPersonTable)
    }

    /**
     * These repeat the favorite movie and TV show columns, and there is no person table in this
     * group.
     */
    private fun createWatchlistTables(db: SQLiteDatabase) {
        val createWatchlistMoviesTable = "CREATE TABLE WATCH_LIST_MOVIES_TBL " +
                "(_id INTEGER PRIMARY KEY, movieid INTEGER, title TEXT, movieplot TEXT, " +
                "tagline TEXT, path TEXT, year TEXT, duration INTEGER, " +
                "vote_average REAL, vote_count INTEGER, background_path TEXT, " +
                "original_language TEXT, status TEXT, " +
                "imdb_id TEXT, budget INTEGER, " +
                "revenue INTEGER, homepage TEXT )"
        db.execSQL(createWatchlistMoviesTable)

        val createWatchlistTVShowsTable = "CREATE TABLE WATCH_LIST_TV_SHOWS_TBL " +
                "(_id INTEGER PRIMARY KEY, tvshowid INTEGER, name TEXT, overview TEXT, path TEXT, background_path TEXT, " +
                "vote_average REAL, vote_count INTEGER, original_language TEXT, original_countries TEXT, " +
                "genres TEXT, status TEXT, production_companies TEXT, homepage TEXT, " +
                "first_air_date TEXT, last_air_date TEXT, " +
                "num_seasons INTEGER, num_episodes INTEGER )"
        db.execSQL(createWatchlistTVShowsTable)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // A stored version newer than the current one drops all eight tables and rebuilds them
        // through onCreate. IF EXISTS lets this run even when some tables are missing. Any such
        // oldVersion is above 2, so the loop that follows gets an empty range.
        if (oldVersion > newVersion) {
            db.execSQL("DROP TABLE IF EXISTS FAVORITE_MOVIES_TBL")
            db.execSQL("DROP TABLE IF EXISTS FAVORITE_TV_SHOWS_TBL")
            db.execSQL("DROP TABLE IF EXISTS FAVORITE_PERSON_TBL")
            db.execSQL("DROP TABLE IF EXISTS HISTORY_MOVIES_TBL")
            db.execSQL("DROP TABLE IF EXISTS HISTORY_TV_SHOWS_TBL")
            db.execSQL("DROP TABLE IF EXISTS HISTORY_PERSON_TBL")
            db.execSQL("DROP TABLE IF EXISTS WATCH_LIST_MOVIES_TBL")
            db.execSQL("DROP TABLE IF EXISTS WATCH_LIST_TV_SHOWS_TBL")
            onCreate(db)
        }
        updateSchemaToCurrentVersion(db, oldVersion)
    }

    /**
     * Each stored version maps to the group that the next version introduced. For example,
     * oldVersion 1 runs steps 1 and 2 and adds history then watch list, oldVersion 2 adds only the
     * watch list, and oldVersion 3 gives the empty range 3..2. CREATE TABLE lacks IF NOT EXISTS,
     * so each group must run at most once per database.
     */
    private fun updateSchemaToCurrentVersion(db: SQLiteDatabase, oldVersion: Int) {
        // Apply each schema step from the old version up to version 2
        for (version in oldVersion..2) {
            when (version) {
                1 -> createHistoryTables(db)
                2 -> createWatchlistTables(db)
            }
        }
    }
}
