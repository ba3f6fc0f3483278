/*
 * Room entity for one row of the kontak table. It converts to and from KontakModel by copying the
 * five contact fields, and the generated id is never copied either way.
 */
package com.privira.snglogistic.Database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privira.snglogistic.Model.KontakModel
import java.io.Serializable

@Entity(tableName = "kontak")
class TableKontak: Serializable {
    /**
     * A null id lets Room assign the key when insertKontak runs.
     */
    @PrimaryKey(autoGenerate = true) var id: Int?=null
    var name: String?=null
    var wa: String?=null
    var wa_text: String?=null
    var area: String?=null
    var image: String?=null

    /**
     * A null model clears all five fields.
     */
    fun setKontak(kontakModel: KontakModel?) {
        this.name = kontakModel?.name
        this.wa = kontakModel?.wa
        this.area = kontakModel?.area
        this.image = kontakModel?.image
        this.wa_text = kontakModel?.wa_text
    }

    fun getKontak(): KontakModel {
        val kontakModel = KontakModel()
        kontakModel.name = this.name
        kontakModel.wa = this.wa
        kontakModel.area = this.area
        kontakModel.image = this.image
        kontakModel.wa_text = this.wa_text
        return kontakModel
    }
}
