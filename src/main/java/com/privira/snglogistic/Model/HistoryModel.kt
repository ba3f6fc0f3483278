/*
 * One history entry of a receipt; all four fields are nullable strings.
 */
package com.privira.snglogistic.Model

import java.io.Serializable

class HistoryModel : Serializable {
    var tanggal: String? = null

    var lokasi: String? = null

    var status: String? = null

    var pickup: String? = null
}
