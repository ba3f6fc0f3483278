/*
 * Wraps the private SharedPreferences file "snglogistic". Each property reads the file on every
 * access and falls back to a built-in default. Writes go through apply(), so the new value is
 * visible at once in memory while the disk write happens in the background.
 */
package com.privira.snglogistic.Database

import android.content.Context
import android.content.SharedPreferences

class Prefs(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("snglogistic", Context.MODE_PRIVATE)

    /**
     * This stays false until something stores true.
     */
    var gdpr: Boolean
        get() = prefs.getBoolean("gdpr", false)
        set(value) = prefs.edit().putBoolean("gdpr", value).apply()

    /**
     * Setting null removes the key, so the next read returns the default again.
     */
    var title: String?
        get() = prefs.getString("title", "Nusa Kargo")
        set(value) = prefs.edit().putString("title", value).apply()

    var subtitle: String?
        get() = prefs.getString("subtitle", "Jasa Pengiriman Barang dan Expedisi")
        set(value) = prefs.edit().putString("subtitle", value).apply()

    var address: String?
        get() = prefs.getString("address", "Jl. Contoh No. 1, Kota Contoh 12345")
        set(value) = prefs.edit().putString("address", value).apply()

    var maps: String?
        get() = prefs.getString("maps", "https://maps.example/kantor")
        set(value) = prefs.edit().putString("maps", value).apply()

    var phone: String?
        get() = prefs.getString("phone", "021-5550100")
        set(value) = prefs.edit().putString("phone", value).apply()

}
