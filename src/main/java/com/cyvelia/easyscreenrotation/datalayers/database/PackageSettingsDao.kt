/*
 * Room data access for package_settings. Insert replaces any row with the same package name, so
 * each package keeps at most one orientation. Delete removes that row by name.
 */
package com.cyvelia.easyscreenrotation.datalayers.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PackageSettingsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(data: PackageSettingEntity)

    @Query("SELECT * FROM package_settings")
    suspend fun getAll(): List<PackageSettingEntity>

    @Query("DELETE FROM package_settings WHERE package_name = :packageName")
    suspend fun delete(packageName: String)
}
