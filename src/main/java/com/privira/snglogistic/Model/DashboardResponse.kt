/*
 * Dashboard reply: a status flag, banner image URLs, company details and the contact list.
 */
package com.privira.snglogistic.Model

import java.io.Serializable

class DashboardResponse : Serializable {
    var status: Boolean = false

    var banner: ArrayList<String>? = null

    var title: String? = null

    var subtitle: String? = null

    var address: String? = null

    var maps: String? = null

    var phone: String? = null

    var kontak: ArrayList<KontakModel>? = null
}
