package com.privira.snglogistic.Activity

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.privira.snglogistic.Helper.toHtmlSpanned
import com.privira.snglogistic.Holder.TarifHolder
import com.privira.snglogistic.Model.TarifModel
import com.privira.snglogistic.Model.TarifResponse
import com.privira.snglogistic.R
import com.privira.snglogistic.Retrofit.ApiClient
import com.privira.snglogistic.Retrofit.ApiService
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder

import java.text.DecimalFormat
import java.util.ArrayList

import kotlin.math.ceil

import kotlinx.android.synthetic.main.activity_tarif.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lets the user enter a weight, a destination and optional parcel dimensions, fetches the rate
 * list for the selected service, and shows each rate through a TarifHolder built from the current
 * actual and volume weights.
 */
class TarifActivity : AppCompatActivity() {

    /**
     * Rebuilt from scratch by hitungTarif on every weight change, so the list always reflects the
     * latest berat and beratVolume without a new network call.
     */
    val groupAdapter = GroupAdapter<ViewHolder>()
    /**
     * Starts empty, is cleared before each request, and is replaced by the server's list on a
     * successful response.
     */
    var tarifModelArrayList : ArrayList<TarifModel>? = ArrayList()
    var berat : Double = 0.0
    /**
     * Stays 0.0 until all three dimensions are filled in; it is a whole number of kilograms
     * because of the ceil in hitungBeratVolume.
     */
    var beratVolume : Double = 0.0

    /**
     * Built once in onCreate and reused, so the dimension fields keep their values between
     * openings until Reset clears them.
     */
    var dialogVolume : Dialog? = null
    var edPanjang : EditText? = null
    var edLebar : EditText? = null
    var edTinggi : EditText? = null
    var txtDialogVolume : TextView ? = null
    var txtBeratVolume : TextView ? = null
    var txtBeratVolumeLabel : TextView ? = null

    /**
     * Shows whole numbers with grouping separators, so a volume of 12345.6 is displayed as
     * "12,346".
     */
    val myFormatter : DecimalFormat = DecimalFormat("#,###")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tarif)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        setTitle("Cek Tarif Pengiriman")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        progressBar.visibility = View.GONE

        // getTarif also needs a destination, so both fields must be filled before a request is
        // sent.
        btnSubmit.setOnClickListener {

            if (edBerat.text!!.isNotEmpty()) getTarif()
        }
        // Every edit recomputes the actual weight and rebuilds the list locally; no request is
        // made.
        edBerat ?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
               hitungBerat()
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

        } )

        spnLayanan.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Also refetches, which re-runs hitungBeratVolume so the new service's divisor is
                // applied; this happens only when a destination has been entered.
                txtBeratVolumeLabel ?.text = "Berat Volume " + spnLayanan.selectedItem.toString()
                getTarif()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager.generateDefaultLayoutParams()
        recyclerView ?.layoutManager = layoutManager
        recyclerView ?.adapter = groupAdapter


        // The dialog's views are looked up once here and kept in fields, so the calculation
        // methods can read and update them even while the dialog is hidden.
        dialogVolume = Dialog(this)
        dialogVolume ?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogVolume ?.setContentView(R.layout.dialog_volume)
        dialogVolume ?.setCancelable(true)

        edPanjang = dialogVolume ?.findViewById(R.id.edPanjang) as EditText
        edLebar = dialogVolume ?.findViewById(R.id.edLebar) as EditText
        edTinggi = dialogVolume ?.findViewById(R.id.edTinggi) as EditText
        txtDialogVolume = dialogVolume?.findViewById(R.id.txtDialogVolume) as TextView
        txtBeratVolume = dialogVolume?.findViewById(R.id.txtBeratVolume) as TextView
        txtBeratVolumeLabel = dialogVolume?.findViewById(R.id.txtBeratVolumeLabel) as TextView

        // Sets the initial label; the spinner listener updates it when the service changes.
        txtBeratVolumeLabel ?.text = "Berat Volume " + spnLayanan.selectedItem.toString()

        // Each of the three dimension watchers recomputes the volume weight after every keystroke,
        // and the result is then passed on to the rate list.
        edPanjang ?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                hitungBeratVolume()
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

        })

        edLebar ?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                hitungBeratVolume()
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

        })

        edTinggi ?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                hitungBeratVolume()
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

        })

      val btnSelesai : Button = dialogVolume ?. findViewById(R.id.btnSelesai) as Button
        val btnReset : Button = dialogVolume ?. findViewById(R.id.btnReset) as Button

        btnSelesai.setOnClickListener {
            dialogVolume ?.dismiss()
        }
        // Each setText("") already fires a watcher; the explicit call afterwards makes sure the
        // zero state is applied and the button text goes back to "Hitung Volume".
        btnReset.setOnClickListener {
            edPanjang ?.setText("")
            edLebar ?.setText("")
            edTinggi ?.setText("")
            dialogVolume ?.dismiss()
            hitungBeratVolume()
        }

        txtVolume.setOnClickListener {
            dialogVolume ?. show()
        }

        // Sets the initial display: a "-" volume, the "Hitung Volume" prompt and an empty list,
        // because both weights are 0.0.
        hitungBeratVolume()
        hitungBerat()
    }

    /**
     * An empty field or text that is not a number, such as ".", gives a weight of 0.0 instead of
     * throwing.
     */
    fun  hitungBerat(){
        if (edBerat.text == null || edBerat.text!!.isEmpty()){
            berat = 0.0
        }else{
            berat = edBerat.text.toString().toDoubleOrNull() ?: 0.0
        }
        hitungTarif()
    }

    /**
     * If any dimension is empty, the volume weight is reset to 0. Otherwise volume = length ×
     * width × height in cm³, divided by the service divisor and rounded up. For example, 30×20×10
     * = 6000 cm³ gives 1 kg for "Udara" and ceil(1.5) = 2 kg for any other service.
     */
    fun hitungBeratVolume(){
        if (edPanjang ?.text == null || edPanjang ?.text!!.isEmpty() ||
            edLebar ?.text == null || edLebar ?.text!!.isEmpty() ||
            edTinggi ?.text == null || edTinggi ?.text!!.isEmpty()){

            beratVolume = 0.0
            txtDialogVolume ?.text = "-"
            txtBeratVolume ?.text = "-"
            txtVolume .text = "Hitung Volume"
        }else{
            val panjang : Double = edPanjang ?.text.toString().toDoubleOrNull() ?: 0.0
            val lebar : Double = edLebar ?.text.toString().toDoubleOrNull() ?: 0.0
            val tinggi : Double = edTinggi ?.text.toString().toDoubleOrNull() ?: 0.0
            val volume = panjang * lebar * tinggi
            // Volumetric divisor: 6000 for air freight, 4000 otherwise
            if (spnLayanan.selectedItem.toString().equals("Udara")){
                beratVolume =  ceil(volume/6000)
            }else{
                beratVolume = ceil(volume/4000)
            }

            // The dialog shows the volume only, while the main txtVolume text shows the volume
            // with its weight in kg. Both use HTML superscript for cm³, rendered through
            // toHtmlSpanned.
            txtBeratVolume ?. text = myFormatter.format(beratVolume) + "Kg"
            val vol = myFormatter.format(volume) + "cm<sup><small>3</small></sup>"
            val volBerat = myFormatter.format(volume) + "cm<sup><small>3</small></sup> (" + myFormatter.format(beratVolume) + "Kg)"
            txtDialogVolume ?. text = vol.toHtmlSpanned()
            txtVolume .text = volBerat.toHtmlSpanned()
            Log.d("LOG", "Vol ${beratVolume}" )
        }

        hitungTarif()
    }

    /**
     * Passes both weights to every holder, which leaves the choice between actual and volume
     * weight to TarifHolder. A null or empty list leaves the adapter empty.
     */
    fun hitungTarif(){
        groupAdapter.clear()
        tarifModelArrayList?.let {
            for (i in it){
                groupAdapter.add(TarifHolder(this,berat,beratVolume,i))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Passing the event on to super still happens after finish() for the Up button.
        if (item.itemId == android.R.id.home){
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Does nothing without a destination. Before the request it clears the old rates and refreshes
     * both weights, so the list stays empty while the progress bar is showing.
     */
    fun getTarif(){

        if (edTujuan.text!!.isNotEmpty()){
            tarifModelArrayList?.clear()
            hitungBeratVolume()
            hitungBerat()
            hitungTarif()
            progressBar.visibility = View.VISIBLE

            val api = ApiClient.client.create(
                ApiService::class.java)

            // The request is sent with the spinner's display text as the service and the
            // destination text as typed.
            api.cekTarif(spnLayanan.selectedItem.toString(), edTujuan.text.toString()).enqueue(object :
                Callback<TarifResponse> {
                override fun onResponse(
                    call: Call<TarifResponse>,
                    response: Response<TarifResponse>
                ) {
                    progressBar.visibility = View.GONE

                    // A missing body is handled by the same path as a network failure, with the
                    // HTTP status message as the error, so the progress bar and the toast behave
                    // the same way.
                    val result = response.body() ?: return onFailure(call, Throwable(response.message()))

                    Log.d("LOG", "Result "+ result.message.toString())
                    // A status of false keeps the list empty and shows the server's message. A
                    // status of true replaces the list and builds the holders from the weights at
                    // the moment the response arrives.
                    if (result.status){
                        tarifModelArrayList = result.tarif
                        hitungTarif()
                    }else{
                        Toast.makeText(baseContext,result.message,Toast.LENGTH_SHORT).show()
                    }

                }

                // Reached for transport errors and, through onResponse, for responses without a
                // body. In both cases the user sees the same generic toast.
                override fun onFailure(call: Call<TarifResponse>, t: Throwable) {
                    progressBar.visibility = View.GONE
                    Log.d("LOG", "Error " + t.message)
                    Toast.makeText(baseContext, "Failed to load, cek your internet connection",
                        Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

}
