/*
 * Room database with the kontak and history tables, at schema version 4. Callers reach it through
 * getDb, which creates one shared instance on first use and returns that instance afterwards.
 */
package com.privira.snglogistic.Database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [TableKontak::class, TableHistory::class], version = 4, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getDao(): DAO

    companion object {
        private var INSTANCE: AppDatabase? = null
        fun getDb(context: Context): AppDatabase {
            // allowMainThreadQueries lets DAO calls run on the UI thread.
            // fallbackToDestructiveMigration drops and recreates the tables when the stored
            // version differs and no migration exists, which discards saved history and contacts.
            if (INSTANCE==null) INSTANCE = Room
                .databaseBuilder(context, AppDatabase::class.java, "snglogistic")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()

            return INSTANCE!!
        }

        /**
         * After this, the next getDb call builds a fresh instance.
         */
        fun destroyInstance() {
            INSTANCE = null
        }
    }

}
