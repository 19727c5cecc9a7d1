/*
 * Room database at schema version 1 that holds only the package settings table and hands out its
 * DAO.
 */
package com.cyvelia.easyscreenrotation.datalayers.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [PackageSettingEntity::class], version = 1)
abstract class PackageSettingsDatabase : RoomDatabase() {

    abstract fun packageSettingsDao(): PackageSettingsDao
}
