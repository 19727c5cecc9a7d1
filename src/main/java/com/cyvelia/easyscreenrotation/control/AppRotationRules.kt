package com.cyvelia.easyscreenrotation.control

import android.content.Context
import androidx.room.Room
import app.prefs.Settings
import com.cyvelia.easyscreenrotation.datalayers.database.PackageSettingEntity
import com.cyvelia.easyscreenrotation.datalayers.database.PackageSettingsDao
import com.cyvelia.easyscreenrotation.datalayers.database.PackageSettingsDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.util.concurrent.ConcurrentHashMap

/**
 * The per-app orientation rules, kept in the Room database and read from memory. -3 means no rule.
 */
object AppRotationRules {

    private lateinit var dao: PackageSettingsDao
    private val rules = ConcurrentHashMap<String, Int>()

    fun init(context: Context) {
        dao = Room.databaseBuilder(context.applicationContext, PackageSettingsDatabase::class.java, "package_settings.db")
            .build()
            .packageSettingsDao()
        rules.clear()
        load(null)
    }

    /** Reloads the stored rules of these packages, which the app list is about to show. */
    fun setPackageList(packages: List<String>) {
        load(packages.toSet())
    }

    fun getRotation(packageName: String): Int = rules[packageName] ?: -3

    fun getOrientationForPackage(packageName: String): Int = getRotation(packageName)

    /** Stores the rule; -3 removes it. */
    fun setRotation(packageName: String, orientation: Int) {
        if (orientation == -3) rules.remove(packageName) else rules[packageName] = orientation
        runBlocking(Dispatchers.IO) {
            if (orientation == -3) dao.delete(packageName)
            else dao.insert(PackageSettingEntity(packageName, orientation))
        }
    }

    /** Rules apply only while package checking is on. */
    fun shouldSkipMonitoring(): Boolean = !Settings.settings.isForegroundPackageEnabled

    private fun load(packages: Set<String>?) {
        val stored = runBlocking(Dispatchers.IO) { dao.getAll() }
        stored.filter { packages == null || it.packageName in packages }
            .forEach { rules[it.packageName] = it.orientation }
    }
}
