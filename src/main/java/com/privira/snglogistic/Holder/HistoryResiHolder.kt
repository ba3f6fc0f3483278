/*
 * Groupie list row for one saved tracking search. On bind it looks up the stored history record
 * for the item's transaksi_id, fills the row's text views from that record, and wires a delete
 * button. Deletion asks for confirmation first and then hands this same item to
 * MainActivity.removeHistoryItem, so the hosting activity must be a MainActivity.
 */
package com.privira.snglogistic.Holder

import android.app.Activity
import android.app.AlertDialog
import android.widget.ImageButton
import android.widget.TextView
import com.privira.snglogistic.Activity.MainActivity
import com.privira.snglogistic.Database.AppDatabase
import com.privira.snglogistic.Model.DetailResiModel
import com.privira.snglogistic.R
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

class HistoryResiHolder(var activity: Activity, var detail: DetailResiModel?) : Item() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val itemView = viewHolder.itemView;
        val dao = AppDatabase.getDb(activity).getDao();
        // The lookup runs on every bind; when detail is null or no record matches, bind returns
        // early and the row's views are left as they were.
        val history = dao.getHistory(detail?.transaksi_id) ?: return;

        val txtStatus = itemView.findViewById(R.id.txtStatus) as TextView;
        txtStatus.text = history.status;

        val txtResi = itemView.findViewById(R.id.txtResi) as TextView;
        txtResi.text = history.resi;

        val txtTanggal = itemView.findViewById(R.id.txtTanggal) as TextView;
        txtTanggal.text = history.tanggal;

        val txtShipper = itemView.findViewById(R.id.txtShipper) as TextView;
        txtShipper.text = history.shipper;

        val txtReceiver = itemView.findViewById(R.id.txtReceiver) as TextView;
        txtReceiver.text = history.receiver;

        val txtKode = itemView.findViewById(R.id.txtKode) as TextView;
        // Origin and destination are shown as one code, so orgn JKT and dest SUB give [JKT-SUB].
        txtKode.text = "[" + history.orgn + "-" + history.dest + "]";

        val btnHapus = itemView.findViewById(R.id.btnHapusHistory) as ImageButton;
        btnHapus.setOnClickListener {
            val builder = AlertDialog.Builder(activity);
            builder.setTitle("Hapus data");
            builder.setMessage("Apakah anda yakin akan menghapus riwayat pencarian ini?")
            builder.setPositiveButton(android.R.string.yes, { _, _ ->
                (activity as MainActivity).removeHistoryItem(this);
            })
            // Cancelling only closes the dialog, and nothing is removed.
            builder.setNegativeButton(android.R.string.no, { dialog, _ ->
                dialog.cancel()
            })
            builder.show();
        }
    }

    override fun getLayout(): Int {
        return R.layout.item_list_resi;
    }
}
