/*
 * Groupie list row for a contact that shows the contact's name, area and wa number. It hides the
 * wa section when there is no number, and it loads the picture with Picasso or falls back to a
 * default image.
 */
package com.privira.snglogistic.Holder

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.privira.snglogistic.Model.KontakModel
import com.privira.snglogistic.R
import com.mikhaellopez.circularimageview.CircularImageView
import com.squareup.picasso.Picasso
import com.xwray.groupie.kotlinandroidextensions.Item
import com.xwray.groupie.kotlinandroidextensions.ViewHolder

class KontakHolder(var activity: Activity, var kontakModel: KontakModel?) : Item() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val itemView = viewHolder.itemView;

        val txtName = itemView.findViewById(R.id.txtName) as TextView;
        txtName.text = kontakModel?.name;

        // replace swaps every +62 in the string, not only a leading one, so +6281234 becomes
        // 081234.
        val no = kontakModel?.wa?.replace("+62", "0");
        val txtWa = itemView.findViewById(R.id.txtWa) as TextView;
        txtWa.text = no;

        val txtArea = itemView.findViewById(R.id.txtArea) as TextView;
        txtArea.text = kontakModel?.area;

        // The check uses the raw wa value, so a null or empty number hides the whole lyWa block;
        // both branches set visibility so a reused row does not keep the previous state.
        if (kontakModel?.wa.isNullOrEmpty()) {
            val lyWa = itemView.findViewById(R.id.lyWa) as LinearLayout;
            lyWa.visibility = View.GONE;
        } else {
            val lyWa = itemView.findViewById(R.id.lyWa) as LinearLayout;
            lyWa.visibility = View.VISIBLE;
        }

        val imgImage = itemView.findViewById(R.id.imgImage) as CircularImageView;
        if (kontakModel?.image.isNullOrEmpty()) {
            imgImage.setImageResource(R.drawable.user_image)
        } else {
            // If the download fails, error() puts user_image in place, the same image used when no
            // URL is set.
            Picasso.get().load(kontakModel?.image).error(R.drawable.user_image).into(imgImage)
        }

    }

    override fun getLayout(): Int {
        return R.layout.item_list_kontak;
    }
}
