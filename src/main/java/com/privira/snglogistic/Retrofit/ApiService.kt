/*
 * Declares GET endpoints resolved against ApiClient's base URL; each returns a Call that runs only
 * when executed or enqueued, with resi, layanan and kota URL-encoded into the path.
 */
package com.privira.snglogistic.Retrofit

import com.privira.snglogistic.Model.DashboardResponse
import com.privira.snglogistic.Model.DetailResiResponse
import com.privira.snglogistic.Model.TarifResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ApiService {
    @GET("app/dashboard")
    fun getDashboard(): Call<DashboardResponse>

    @GET("widgets/resi/{resi}")
    fun cekResi(@Path("resi") resi: String?): Call<DetailResiResponse>

    @GET("widgets/tarif/{layanan}/{kota}")
    fun cekTarif(
        @Path("layanan") layanan: String?,
        @Path("kota") kota: String?
    ): Call<TarifResponse>
}
