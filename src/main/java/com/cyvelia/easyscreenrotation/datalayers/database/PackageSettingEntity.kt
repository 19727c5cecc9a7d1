/*
 * Room entity for the package_settings table, with one row per package name holding an integer
 * orientation.
 */
package com.cyvelia.easyscreenrotation.datalayers.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "package_settings")
data class PackageSettingEntity(
    @PrimaryKey
    @ColumnInfo(name = "package_name") val packageName: String,

    @ColumnInfo(name = "orientation") val orientation: Int
)
