/*
 * Holds one resi detail as nullable Strings, berat and jumlah included, so every value stays text
 * until a caller parses it.
 */
package com.privira.snglogistic.Model

import java.io.Serializable

class DetailResiModel : Serializable {
    var tanggal: String? = null

    var resi: String? = null

    var layanan: String? = null

    var shipper: String? = null

    var receiver: String? = null

    var orgn: String? = null

    var dest: String? = null

    var berat: String? = null

    var jumlah: String? = null

    var desc: String? = null

    var sales: String? = null

    var status: String? = null

    var transaksi_id: String? = null

    var dest_kota: String? = null
}
