/*
 * Holds one rate entry; tarif and min default to 0, and the text fields stay null until set.
 */
package com.privira.snglogistic.Model

import java.io.Serializable

class TarifModel : Serializable {
    var layanan: String? = null

    var kode: String? = null

    var tarif: Int = 0

    var min: Int = 0

    var etd: String? = null

    var provinsi: String? = null

    var kabupaten: String? = null

    var kota: String? = null

    var jenis: String? = null
}
