/*
 * Reply holding a status flag, a message and a nullable TarifModel list.
 */
package com.privira.snglogistic.Model

import java.io.Serializable

class TarifResponse : Serializable {
    var status: Boolean = false

    var message: String? = null

    var tarif: ArrayList<TarifModel>? = null
}
