/*
 * Shows a camera barcode/QR scanner inside frame_layout_camera and returns the first decoded text
 * to the caller under "resi" with RESULT_OK, then finishes. The scanner view is built in onCreate,
 * so it exists before onStart starts the camera and onStop stops it. The permission callback
 * starts the camera once CAMERA has been granted. Leaving through the up arrow finishes without
 * setting a result.
 */
package com.privira.snglogistic.Activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity

import com.privira.snglogistic.R
import com.google.zxing.Result
import kotlinx.android.synthetic.main.activity_scanner.*

import me.dm7.barcodescanner.zxing.ZXingScannerView

class ScannerActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {

    /**
     * Assigned in onCreate through initScannerView; onStart, onStop and the permission callback
     * all depend on it.
     */
    private lateinit var mScannerView: ZXingScannerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanner)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        title = "Scan barcode/QRCode"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initScannerView()

    }

    private fun initScannerView(){
        mScannerView = ZXingScannerView(this)
        mScannerView.setAutoFocus(true)
        // Decoded results reach this activity through handleResult.
        mScannerView.setResultHandler(this)
        val contentFrame = findViewById<FrameLayout>(R.id.frame_layout_camera)
        contentFrame.addView(mScannerView)
    }

    /**
     * RESULT_OK is set even when the result or its text is null, so the caller can receive a null
     * "resi". Because the activity finishes here, each launch yields at most one scan.
     */
    override fun handleResult(result: Result?) {
        val data = Intent()
        data.putExtra("resi",result?.text)

        setResult(Activity.RESULT_OK,data)
        finish()
    }

    override fun onStart() {
        // The camera starts before permission is asked for; a granted permission result for
        // code 100 starts it again.
        mScannerView.startCamera()

        doRequestPermission()
        super.onStart()
    }
    private fun doRequestPermission() {
        // Below API 23 the permission is granted at install, so no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // firstOrNull handles an empty grantResults, which is what arrives when the request is
        // cancelled.
        if (requestCode == 100 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            mScannerView.startCamera()
        }
    }

 /**
  * Stopping here frees the camera while the screen is not visible; onStart starts it again.
  */
 override fun onStop() {
        mScannerView.stopCamera()
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Finishing without setResult gives the caller the default RESULT_CANCELED, which
        // MainActivity ignores.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

}
