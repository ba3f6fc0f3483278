/*
 * Shows one shipment's tracking detail, looked up by the number passed in the "resi" extra.
 * onCreate reads that number and calls getDetailResi, which queries the API asynchronously. Only a
 * successful reply is stored in detailResiResponse and then drawn by initDetailResult into the
 * text views and a history list. shareStatus later reads the same stored reply to build a text
 * summary for the toolbar share action. A failed or rejected lookup shows a toast and closes the
 * screen.
 */
package com.privira.snglogistic.Activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privira.snglogistic.Helper.shareString
import com.privira.snglogistic.Holder.HistoryStatusHolder
import com.privira.snglogistic.Model.DetailResiResponse
import com.privira.snglogistic.R
import com.privira.snglogistic.Retrofit.ApiClient
import com.privira.snglogistic.Retrofit.ApiService
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DetailResiActivity : AppCompatActivity() {
    /**
     * Null until getDetailResi gets a reply whose status is true. shareStatus and initDetailResult
     * both read it, so sharing before that point does nothing.
     */
    var detailResiResponse: DetailResiResponse? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_resi)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val extras = intent.extras
        // noResi is null when the extra is absent, and it is passed on to getDetailResi as is.
        val noResi = extras?.getString("resi")
        title = "No Resi #$noResi"
        Log.d("LOG", "Get Detail $noResi")
        getDetailResi(noResi)
    }

    /**
     * Fills each detail view from the stored reply and rebuilds the history list. It must run
     * after detailResiResponse is set, as onResponse does.
     */
    fun initDetailResult() {
        val detail = detailResiResponse?.detail
        val txtTgl = findViewById<TextView>(R.id.txtTanggl)
        txtTgl.text = detail?.tanggal
        val txtJumlah = findViewById<TextView>(R.id.txtJumlah)
        txtJumlah.text = detail?.jumlah + " Koli"
        val txtBerat = findViewById<TextView>(R.id.txtBerat)
        txtBerat.text = detail?.berat + " Kg"
        val txtReceiver = findViewById<TextView>(R.id.txtReceiver)
        txtReceiver.text = detail?.receiver
        val txtShipper = findViewById<TextView>(R.id.txtShipper)
        txtShipper.text = detail?.shipper
        val txtDescription = findViewById<TextView>(R.id.txtDescription)
        txtDescription.text = detail?.desc
        val txtStatus = findViewById<TextView>(R.id.txtStatus)
        txtStatus.text = detail?.status
        val txtLayanan = findViewById<TextView>(R.id.txtLayanan)
        txtLayanan.text = detail?.layanan
        val txtOrgn = findViewById<TextView>(R.id.txtOrgn)
        txtOrgn.text = detail?.orgn
        val txtDest = findViewById<TextView>(R.id.txtDest)
        // The destination city is appended only when it is present
        val dest = if (!detail?.dest_kota.isNullOrEmpty()) detail?.dest + "-" + detail?.dest_kota else detail?.dest
        // For dest "JKT" and dest_kota "Bandung" the view shows "JKT-Bandung"; with dest_kota
        // empty or null it shows just "JKT".
        txtDest.text = dest
        // A new adapter is built on each call, so calling this again replaces the list rather than
        // extending it.
        val groupAdapter = GroupAdapter<ViewHolder>()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        linearLayoutManager.generateDefaultLayoutParams()
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = groupAdapter
        val history = detailResiResponse?.history
        if (history != null) {
            // History entries appear in the order the API returned them, one HistoryStatusHolder
            // each.
            for (data in history) {
                groupAdapter.add(HistoryStatusHolder(this, data))
            }
        }
    }

    /**
     * Builds a plain-text summary of the stored reply and hands it to shareString. Before a
     * successful load it returns without doing anything.
     */
    fun shareStatus() {
        if (detailResiResponse != null) {
            val detail = detailResiResponse?.detail
            var strResult = "Detail transaksi" +
                    "\nNomor Resi : " + detail?.resi +
                    "\nTanggal : " + detail?.tanggal +
                    "\nOrgn-Dest : " + detail?.orgn + "-" + detail?.dest +
                    "\nShipper : " + detail?.shipper +
                    "\nReceiver : " + detail?.receiver +
                    "\nLayanan : " + detail?.layanan +
                    "\nJumlah : " + detail?.jumlah + " koli" + "/" + detail?.berat + " Kg" +
                    "\nStatus :  " + detail?.status + "\n" +
                    "\nHistory Transaksi"
            val history = detailResiResponse?.history
            if (history != null) {
                for (data in history) {
                    // Each history entry adds a line "<tanggal> <status>", in list order.
                    strResult += "\n" + data.tanggal + " " + data.status
                }
            }
            // The store link is built from this app's packageName, so it follows the installed
            // application id.
            strResult += "\n\n\n Download " + resources?.getString(R.string.app_name) + " App di Google Play Store \n https://play.google.com/store/apps/details?id=" + packageName
            shareString(this, strResult)
        }
    }

    /**
     * Hides the detail layout and shows the progress bar until the reply arrives. The call runs
     * through enqueue, so this method returns at once.
     */
    fun getDetailResi(resi: String?) {
        findViewById<LinearLayout>(R.id.lyDetail).visibility = View.GONE
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        val apiInterface = ApiClient.client.create(ApiService::class.java)
        val cekresi = apiInterface.cekResi(resi)
        cekresi.enqueue(object : Callback<DetailResiResponse?> {
            // Retrofit on Android runs this callback on the main thread, so views can be changed
            // here directly.
            override fun onResponse(call: Call<DetailResiResponse?>, response: Response<DetailResiResponse?>) {
                val res = response.body()
                Log.d("LOG", "Result $res")
                if (res != null) {
                    // A false status means the server answered but rejected the lookup. Its
                    // message is shown and the screen closes.
                    if (res.status) {
                        // The whole response is passed back under "detailResponse", as a
                        // Serializable extra.
                        val intent = Intent()
                        intent.putExtra("detailResponse", res)
                        // The result is set before drawing, so the caller that started this screen
                        // receives the reply however the screen is later closed.
                        setResult(RESULT_OK, intent)
                        findViewById<View>(R.id.lyDetail).visibility = View.VISIBLE
                        findViewById<View>(R.id.progressBar).visibility = View.GONE
                        // Stored before initDetailResult, which reads only this field.
                        detailResiResponse = res
                        initDetailResult()
                    } else {
                        Toast.makeText(baseContext, res.message, Toast.LENGTH_SHORT).show()
                        finish()
                    }
                } else {
                    // Retrofit gives a null body for non-2xx replies and empty bodies; they fail
                    // like a network error.
                    onFailure(call, Throwable(response.message()))
                }
            }

            // Also reached for null bodies from onResponse. This path closes the activity, so the
            // hidden detail layout is never left showing with no data.
            override fun onFailure(call: Call<DetailResiResponse?>, t: Throwable) {
                Log.d("LOG", "Error " + t.message)
                Toast.makeText(baseContext, "Failed to load, cek your internet connection", Toast.LENGTH_SHORT).show()
                finish()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        return true
    }

    /**
     * Both handled items still fall through to the superclass call.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_share) {
            shareStatus()
        } else if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
