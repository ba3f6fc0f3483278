/*
 * Binds one TarifModel into an item_list_tarif row of a Groupie list, showing its code, ETD,
 * minimum and per-kg rate, a total price and a destination line. The total comes from the two
 * weights passed to the constructor, and layanan picks the icon and tint, with the Activity as the
 * context for the color lookup.
 */
package com.privira.snglogistic.Holder

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.privira.snglogistic.Model.TarifModel
import com.privira.snglogistic.R
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder
import kotlinx.android.synthetic.main.item_list_tarif.view.*

import java.text.DecimalFormat

class TarifHolder(
    var activity: Activity,
    var berat: Double,
    var beratVolume: Double,
    var tarifModel: TarifModel
) : Item() {
    override fun getLayout(): Int {
        return R.layout.item_list_tarif
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        // The pattern groups thousands and keeps no fraction digits, so both rate and total are
        // shown rounded to whole numbers.
        val format = DecimalFormat("#,###")

        viewHolder.itemView.txtKode.text = tarifModel.kode
        viewHolder.itemView.txtEtd.text = "ETD ${tarifModel.etd}"
        viewHolder.itemView.txtMin.text = "Min ${tarifModel.min} Kg"
        viewHolder.itemView.txtTarif.text = "${format.format(tarifModel.tarif)}/ Kg"

        // Charge by the larger of actual and volumetric weight, but never below the minimum
        var beratFinal = if (berat < beratVolume) {
            beratVolume
        } else {
            berat
        }

        // For example berat 2.0, beratVolume 3.5 and min 5 first give 3.5, which is then raised to
        // 5.0.
        if (beratFinal < tarifModel.min.toDouble()) {
            beratFinal = tarifModel.min.toDouble()
        }
        // With tarif 10000 that gives 50000.0, shown as 50,000 where the default locale groups
        // with commas.
        var harga = beratFinal * tarifModel.tarif
        viewHolder.itemView.txtTotal.text = format.format(harga)

        var tujuan = tarifModel.kota
        // The == false test skips a null part as well as an empty one, so only present parts are
        // appended after kota.
        if (tarifModel.kabupaten?.isEmpty() == false) {
            tujuan += ", ${tarifModel.kabupaten}"
        }
        if (tarifModel.provinsi?.isEmpty() == false) {
            tujuan += ", ${tarifModel.provinsi}"
        }
        viewHolder.itemView.txtTujuan.text = tujuan

        // Any layanan other than udara or laut, null included, takes the last branch.
        if (tarifModel.layanan == "udara") {
            viewHolder.itemView.imageCircle.setColorFilter(
                ContextCompat.getColor(
                    activity,
                    R.color.blue_400
                )
            )
            viewHolder.itemView.imageIcon.setImageResource(R.drawable.ic_udara)
        } else if (tarifModel.layanan == "laut") {
            viewHolder.itemView.imageCircle.setColorFilter(
                ContextCompat.getColor(
                    activity,
                    R.color.light_blue_400
                )
            )
            viewHolder.itemView.imageIcon.setImageResource(R.drawable.ic_laut)
        } else {
            viewHolder.itemView.imageCircle.setColorFilter(
                ContextCompat.getColor(
                    activity, R.color.indigo_400
                )
            )
            viewHolder.itemView.imageIcon.setImageResource(R.drawable.ic_darat)
        }
    }
}
