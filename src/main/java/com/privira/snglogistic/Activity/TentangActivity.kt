/*
 * Shows the app's about screen. It sets up a toolbar with a back arrow and fills the title and
 * subtitle from Prefs, which supplies defaults when nothing is stored, plus a fixed version label.
 * Four floating buttons pass this activity to helper functions for the next app, sharing, rating
 * and the GDPR dialog. Tapping the up arrow closes the screen.
 */
package com.privira.snglogistic.Activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.privira.snglogistic.Database.Prefs
import com.privira.snglogistic.Helper.goNextApp
import com.privira.snglogistic.Helper.goRateApp
import com.privira.snglogistic.Helper.goShareApp
import com.privira.snglogistic.Helper.showDialogGdpr
import com.privira.snglogistic.R
import kotlinx.android.synthetic.main.activity_tentang.*

class TentangActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tentang)

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        // The title is set after setSupportActionBar, so it appears on the toolbar that now acts
        // as the action bar.
        title = "Tentang Aplikasi"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val prefs = Prefs(this)
        txtTitle.text = prefs.title
        txtSubtitle.text = prefs.subtitle
        txtVersion.text = "1.0"

        fabNext.setOnClickListener {
            goNextApp(this@TentangActivity)
        }
        fabShare.setOnClickListener {
            goShareApp(this@TentangActivity)
        }
        fabRate.setOnClickListener {
            goRateApp(this@TentangActivity)
        }
        fabKebijakan.setOnClickListener {
            showDialogGdpr(this@TentangActivity)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled above; after finish() the item still goes on
        // to the superclass call.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
