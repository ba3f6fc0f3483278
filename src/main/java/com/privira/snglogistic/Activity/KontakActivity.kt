/*
 * Shows the company contact screen. The header text, address and phone come from Prefs, and a list
 * of contacts comes from the local AppDatabase, all loaded once in onCreate. Tapping the address
 * opens the stored maps link and tapping the phone opens the dialer. Tapping a contact with a
 * WhatsApp number opens a wa.me chat that carries the contact's preset message.
 */
package com.privira.snglogistic.Activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privira.snglogistic.Database.AppDatabase
import com.privira.snglogistic.Database.Prefs
import com.privira.snglogistic.Holder.KontakHolder
import com.privira.snglogistic.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

class KontakActivity : AppCompatActivity() {
    /**
     * Held as a field so that one adapter receives both the contact items and the item click
     * listener set in onCreate.
     */
    val groupAdapter = GroupAdapter<ViewHolder>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kontak)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        title = "Kontak Kami"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val prefs = Prefs(this)
        findViewById<TextView>(R.id.txtTitle).text = prefs.title
        findViewById<TextView>(R.id.txtSubtitle).text = prefs.subtitle
        findViewById<TextView>(R.id.txtAddress).text = prefs.address
        findViewById<TextView>(R.id.txtPhone).text = prefs.phone
        // A tap does nothing when the maps value is null or empty. Otherwise the value is opened
        // as a URI by whichever app handles it.
        findViewById<LinearLayout>(R.id.lyAddress).setOnClickListener {
            if (!prefs.maps.isNullOrEmpty()) {
                val urlIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(prefs.maps)
                )
                startActivity(urlIntent)
            }
        }
        findViewById<LinearLayout>(R.id.lyPhone).setOnClickListener {
            if (!prefs.phone.isNullOrEmpty()) {
                // ACTION_DIAL puts the number in the dialer without placing the call, so phone
                // "021555" becomes "tel:021555".
                val urlIntent = Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:" + prefs.phone)
                )
                startActivity(urlIntent)
            }
        }
        val db = AppDatabase.getDb(this)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        linearLayoutManager.generateDefaultLayoutParams()
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = groupAdapter
        // The query runs inline in onCreate. Each stored row is converted with getKontak before it
        // is wrapped in a KontakHolder.
        val list = db.getDao().getAllKontak()
        for (kontak in list) {
            groupAdapter.add(KontakHolder(this, kontak.getKontak()))
        }
        val lyKontak = findViewById<CardView>(R.id.lyKontak)
        // The contacts card is hidden when the table has no rows, so no empty card is shown.
        if (list.isNullOrEmpty()) {
            lyKontak.visibility = View.GONE
        } else {
            lyKontak.visibility = View.VISIBLE
        }
        groupAdapter.setOnItemClickListener { item, _ ->
            if (item is KontakHolder) {
                val kontakModel = item.kontakModel
                val wa = kontakModel?.wa
                if (!wa.isNullOrEmpty()) {
                    // Spaces and hyphens are stripped for the wa.me link, e.g. "0812-345 678"
                    // becomes "0812345678". The message text is URL-encoded, empty when missing.
                    val url = "https://wa.me/" + wa.replace(" ", "").replace("-", "") + "?text=" + Uri.encode(kontakModel.wa_text.orEmpty())
                    Log.d("LOG", url)
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Up navigation closes the screen, and the call still falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
