/*
 * Shows the history of parcel numbers ("resi") stored in the local database and opens
 * DetailResiActivity for a number that is typed, scanned or tapped in the list. Results come back
 * through onActivityResult: a scanner result under RC_SCANNER is passed straight on to goToDetail,
 * and a detail result under RC_DETAIL_RESULT is inserted into or updated in the history table and
 * mirrored in groupAdapter. The database and prefs fields are set in onCreate before any listener
 * can fire. lySearchHistory is kept visible only while the list has entries.
 */
package com.privira.snglogistic.Activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.privira.snglogistic.Database.AppDatabase
import com.privira.snglogistic.Database.Prefs
import com.privira.snglogistic.Database.TableHistory
import com.privira.snglogistic.Helper.goNextApp
import com.privira.snglogistic.Helper.goRateApp
import com.privira.snglogistic.Helper.goShareApp
import com.privira.snglogistic.Helper.showDialogGdpr
import com.privira.snglogistic.Holder.HistoryResiHolder
import com.privira.snglogistic.Model.DetailResiResponse
import com.privira.snglogistic.R
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {

    // Set in initComponent; every DAO call uses safe calls, so while this is null no history is
    // read or written.
    var database: AppDatabase? = null
    // Request codes that onActivityResult uses to tell the detail result from the scanner result.
    val RC_DETAIL_RESULT = 9000
    val RC_SCANNER = 9001
    // Holds one HistoryResiHolder per history row; new entries are added at index 0 so they appear
    // first.
    val groupAdapter = GroupAdapter<ViewHolder>()
    var prefs: Prefs? = null
    private val timeInterval: Int = 4000 // milliseconds
    // Time of the last back press that showed the toast; starting at 0 means the first press
    // always shows it.
    private var mBackPressed: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))
        Log.d("LOG", "Start App ")
        prefs = Prefs(this)
        // The GDPR dialog appears on each launch until the flag in Prefs becomes true.
        if (!(prefs!!.gdpr)){
            showDialogGdpr(this)
        }
        // initToolbar reads prefs, so it has to run after prefs is assigned.
        initToolbar()
        initComponent()

    }


    fun initToolbar(){
        toolbar.title = prefs?.title
        toolbar.subtitle = prefs?.subtitle
    }


    fun initComponent() {
        database = AppDatabase.getDb(this)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(this@MainActivity)
        layoutManager.orientation = RecyclerView.VERTICAL
        layoutManager.generateDefaultLayoutParams()
        recyclerView?.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(this@MainActivity, DividerItemDecoration.VERTICAL)
        recyclerView.addItemDecoration(dividerItemDecoration)

        recyclerView?.adapter = groupAdapter


        // Each stored row becomes a holder, added in the order the DAO returns the rows.
        val historyList = database?.getDao()?.getAllHistory()

         if (historyList != null) {
            for (item in historyList){
                groupAdapter.add(HistoryResiHolder(this, item.getHistory()))
            }
        }


        // A null or empty result hides the history panel.
        if (historyList.isNullOrEmpty()){
            lySearchHistory.visibility = View.GONE
        } else {
            lySearchHistory.visibility = View.VISIBLE
        }


        // Only HistoryResiHolder items respond to a tap, by opening the detail screen for their
        // resi.
        groupAdapter.setOnItemClickListener { item, view ->

            if (item is HistoryResiHolder) {
                goToDetail(item.detail?.resi)
            }
        }



        btnScan.setOnClickListener(View.OnClickListener {
            val go = Intent(this@MainActivity, ScannerActivity::class.java)
            startActivityForResult(go, RC_SCANNER)
        })

        // Only the Enter key-down starts a lookup, with the raw field text, and returning true
        // consumes it; every other key returns false and keeps its default handling.
        edInputResi.setOnKeyListener { v, keyCode, event ->
            // If the event is a key-down event on the "enter" button
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                // Perform action on key press
                goToDetail(edInputResi.text.toString())
                return@setOnKeyListener true
            }
            false
        }


        btnHapusHistory.setOnClickListener(View.OnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Hapus data")
            builder.setMessage("Apakah anda yakin akan menghapus semua riwayat pencarian?")

            // Deletes every row, then clears the adapter and hides the panel so the screen matches
            // the now-empty table.
            builder.setPositiveButton(android.R.string.yes) { dialog, which ->
                database?.getDao()?.deleteAllHistory()
                groupAdapter.clear()
                lySearchHistory.visibility = View.GONE
            }

            builder.setNegativeButton(android.R.string.no) { dialog, which ->
                dialog.cancel()
            }
            builder.show()
        })


    }

    // Removes one row by its transaksi_id together with its holder, and hides the panel once the
    // last holder is gone.
    fun removeHistoryItem(group: Group) {
        if (group is HistoryResiHolder) {
            database?.getDao()?.deleteHistory(group.detail?.transaksi_id)
            groupAdapter.remove(group)

            if (groupAdapter.itemCount==0){
                lySearchHistory.visibility = View.GONE
            }
        }

    }

    // The number travels under the key "resi", even when it is null.
    private fun goToDetail(resi: String?) {
        val detail = Intent(this@MainActivity, DetailResiActivity::class.java)
        val bundle = Bundle()
        bundle.putString("resi", resi)
        detail.putExtras(bundle)
        startActivityForResult(detail, RC_DETAIL_RESULT)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SCANNER && resultCode == Activity.RESULT_OK){
            goToDetail(resi = data?.getStringExtra("resi"))
        }

        if (requestCode == RC_DETAIL_RESULT && resultCode == Activity.RESULT_OK) {
            edInputResi.setText("")

            // DetailResiActivity is expected to put the response under "detailResponse".
            val detailResponse = data?.getSerializableExtra("detailResponse") as DetailResiResponse

            Log.d("LOG", "RESULT_OK "+detailResponse.message)

            val itemList = database?.getDao()?.getHistory(detailResponse.detail?.transaksi_id)

            // A missing or empty transaksi_id in the stored row means the entry is new, so a row
            // is inserted and a holder is placed at the top; otherwise the existing row is
            // overwritten while keeping its id.
            if (itemList?.getHistory()?.transaksi_id.isNullOrEmpty()) {
                val currentHistory = TableHistory()
                currentHistory.setHistory(detailResponse.detail)

                database?.getDao()?.insertHistory(currentHistory)

                // This check runs before the add, so the panel is shown when the first entry
                // arrives.
                if (groupAdapter.itemCount==0){
                    lySearchHistory.visibility = View.VISIBLE
                }

                groupAdapter.add(0, HistoryResiHolder(this, detailResponse.detail))


            } else {
                val currentHistory = TableHistory()
                currentHistory.setHistory(detailResponse.detail)
                currentHistory.id = itemList?.id
                database?.getDao()?.updateHistory(currentHistory)
                // The existing holders are rebound; none is added or replaced.
                groupAdapter.notifyDataSetChanged()
            }

        }


    }


    override fun onBackPressed() {
        // For example, a press at 10000 ms finds 0+4000 below 10000, shows the toast and stores
        // 10000; a press at 12500 exits because 14000 is greater; a press at 15000 would show the
        // toast again.
        if (mBackPressed + timeInterval > System.currentTimeMillis()) {
            super.onBackPressed()
            return
        } else {
            Toast.makeText(applicationContext, "Tekan lagi untuk keluar", Toast.LENGTH_SHORT).show()
        }
        mBackPressed = System.currentTimeMillis()
    }



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    // Returns true for every item, including ids that no branch matches.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_gdpr) {
            showDialogGdpr(this)
        } else if (item.itemId == R.id.action_next) {
            goNextApp(this)
        }else if (item.itemId == R.id.action_share) {
            goShareApp(this)
        } else if (item.itemId == R.id.action_rate) {
            goRateApp(this)
        } else if (item.itemId == R.id.action_about) {
            startActivity(Intent(this, TentangActivity::class.java))
        }
        return true
    }
}
