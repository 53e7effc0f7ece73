/*
 * Room migration from schema 1 to 2 that adds a nullable mountpoint column to Favourites, leaving
 * NULL in existing rows.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import androidx.room.migration.Migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal val FAVOURITES_MIGRATION_1_2 = object : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE Favourites \nADD COLUMN mountpoint TEXT NULL")
    }
}
