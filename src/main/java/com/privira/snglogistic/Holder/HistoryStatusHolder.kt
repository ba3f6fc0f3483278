/*
 * Groupie list row for one step in a shipment's tracking history. Bind copies the step's date,
 * location, status and pickup text into the row, then picks the marker colour and icon from the
 * status. It reads only from the HistoryModel it was built with and does no database lookup.
 */
package com.privira.snglogistic.Holder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.privira.snglogistic.Model.HistoryModel
import com.privira.snglogistic.R
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

class HistoryStatusHolder(var activity: Activity, var historyModel: HistoryModel) : Item() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val itemView = viewHolder.itemView;

        val txtTanggal = itemView.findViewById(R.id.txtTanggal) as TextView;
        txtTanggal.text = historyModel.tanggal;

        val txtLokasi = itemView.findViewById(R.id.txtLokasi) as TextView;
        txtLokasi.text = historyModel.lokasi;

        val txtStatus = itemView.findViewById(R.id.txtStatus) as TextView;
        txtStatus.text = historyModel.status;

        val txtPickup = itemView.findViewById(R.id.txtPickup) as TextView;
        txtPickup.text = historyModel.pickup;

        val imageCircle = itemView.findViewById(R.id.imageCircle) as ImageView;
        val imageIcon = itemView.findViewById(R.id.imageIcon) as ImageView;
        // Matching is exact and case-sensitive, so a value such as delivered, or any status not
        // listed here, falls through to the light blue circle with ic_done.
        if (historyModel.status.equals("Delivered")) {
            imageCircle.setColorFilter(ContextCompat.getColor(activity, R.color.green_400));
            imageIcon.setImageResource(R.drawable.ic_done_all);
        } else if (historyModel.status.equals("On Transit")) {
            imageCircle.setColorFilter(ContextCompat.getColor(activity, R.color.orange_400));
            imageIcon.setImageResource(R.drawable.ic_info);
        } else if (historyModel.status.equals("On Hold")) {
            imageCircle.setColorFilter(ContextCompat.getColor(activity, R.color.red_400));
            imageIcon.setImageResource(R.drawable.ic_close);
        } else {
            imageCircle.setColorFilter(ContextCompat.getColor(activity, R.color.light_blue_400));
            imageIcon.setImageResource(R.drawable.ic_done);
        }
        // Both branches set visibility because rows are reused; txtBy is hidden when pickup is
        // null or empty and shown otherwise.
        if (historyModel.pickup.isNullOrEmpty()) {
            val txtBy = itemView.findViewById(R.id.txtBy) as TextView;
            txtBy.visibility = View.GONE;
        } else {
            val txtBy = itemView.findViewById(R.id.txtBy) as TextView;
            txtBy.visibility = View.VISIBLE;
        }
    }

    /**
     * Groupie uses this layout id to inflate the row before bind is called.
     */
    override fun getLayout(): Int {
        return R.layout.item_list_history;
    }
}
