/*
 * One dashboard contact; its fields match table_kontak's columns name for name.
 */
package com.privira.snglogistic.Model

import java.io.Serializable

class KontakModel : Serializable {
    var name: String? = null

    var wa: String? = null

    var wa_text: String? = null

    var area: String? = null

    var image: String? = null
}
