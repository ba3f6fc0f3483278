/*
 * Room entity for one row of the history table. It is also Serializable, so a row can travel in an
 * Intent or a Bundle. setHistory fills the row from a DetailResiModel, and getHistory builds a
 * fresh DetailResiModel from the row. Neither method touches id, so the key is never copied into
 * or out of the model. A row read from the database can be refreshed with setHistory and then
 * saved through DAO.updateHistory, because its id is kept.
 */
package com.privira.snglogistic.Database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privira.snglogistic.Model.DetailResiModel
import java.io.Serializable

@Entity(tableName = "history")
class TableHistory: Serializable {
    /**
     * A null id tells Room to assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true) var id: Int?=null
    /**
     * DAO lookups and deletes use this field, not id.
     */
    var transaksi_id: String?=null
    var sales: String?=null
    var resi: String?=null
    var tanggal: String?=null
    var orgn: String?=null
    var dest: String?=null
    var dest_kota: String?=null
    var layanan: String?=null
    var jumlah: String?=null
    var berat: String?=null
    var desc: String?=null
    var status: String?=null
    var shipper: String?=null
    var receiver: String?=null

    /**
     * A null model sets all fourteen copied fields to null while id keeps its value.
     */
    fun setHistory(detailResiModel: DetailResiModel?) {
        this.transaksi_id = detailResiModel?.transaksi_id
        this.sales = detailResiModel?.sales
        this.resi = detailResiModel?.resi
        this.tanggal = detailResiModel?.tanggal
        this.orgn = detailResiModel?.orgn
        this.dest = detailResiModel?.dest
        this.dest_kota = detailResiModel?.dest_kota
        this.layanan = detailResiModel?.layanan
        this.jumlah = detailResiModel?.jumlah
        this.berat = detailResiModel?.berat
        this.desc = detailResiModel?.desc
        this.status = detailResiModel?.status
        this.shipper= detailResiModel?.shipper
        this.receiver = detailResiModel?.receiver
    }

    /**
     * Each call returns a new object, so changing it leaves this row unchanged.
     */
    fun getHistory(): DetailResiModel {
        val detailResiModel = DetailResiModel()
        detailResiModel.transaksi_id = this.transaksi_id
        detailResiModel.sales = this.sales
        detailResiModel.resi = this.resi
        detailResiModel.tanggal = this.tanggal
        detailResiModel.orgn = this.orgn
        detailResiModel.dest = this.dest
        detailResiModel.dest_kota = this.dest_kota
        detailResiModel.layanan = this.layanan
        detailResiModel.jumlah = this.jumlah
        detailResiModel.berat = this.berat
        detailResiModel.desc = this.desc
        detailResiModel.status = this.status
        detailResiModel.shipper = this.shipper
        detailResiModel.receiver = this.receiver
        return detailResiModel
    }
}
