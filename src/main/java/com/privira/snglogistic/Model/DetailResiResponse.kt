/*
 * Receipt lookup reply: status flag, message, the detail and its history entries.
 */
package com.privira.snglogistic.Model

import java.io.Serializable

class DetailResiResponse : Serializable {
    var status: Boolean = false

    var message: String? = null

    var detail: DetailResiModel? = null

    var history: ArrayList<HistoryModel>? = null
}
