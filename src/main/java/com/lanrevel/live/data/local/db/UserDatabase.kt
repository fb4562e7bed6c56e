/*
 * Room database at version 2 that holds the order and block_user tables and is opened once per
 * process from the application context. The lazy instance builds it on first use, and the DAO
 * accessors hand out the queries that DBHelper runs.
 */
package com.lanrevel.live.data.local.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lanrevel.live.app.AppState

/**
 * Database
 */
@Database(entities = [Order::class,BlockUser::class], version = 2, exportSchema = false)
abstract class UserDatabase : RoomDatabase() {

    abstract fun createOrderDao(): OrderDao

    abstract fun createBlockUserDao(): BlockUserDao


    companion object {
        @JvmStatic
        val instance: UserDatabase by lazy {
            buildDatabase()
        }


        private fun buildDatabase(): UserDatabase {
            // Stored in a database file named "user".
            val builder = Room.databaseBuilder(
                AppState.getAppContext(),
                UserDatabase::class.java,
                "user"
            )

            // version 2 adds the block_user table
            builder.addMigrations(object : Migration(1, 2) {
                // Upgrades version 1 files by creating block_user; this SQL must match the
                // BlockUser entity, or Room's schema check fails when the database opens.
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `block_user` (`user_id` TEXT NOT NULL PRIMARY KEY, `reported` INTEGER NOT NULL)")
                }
            })


            return builder.build()
        }


    }
}
