/*
 * Robolectric tests for the tariff screen, which takes a weight and a destination, queries the
 * server for the chosen service and lists one row per tariff. Helpers fill the form and wait for
 * the request to end, fill the volume dialog, and read a row's total. The tests rely on the server
 * data having two Jakarta tariffs for the first service and none for Bandung. The cases cover the
 * row fields, the volume dialog and its reset, how the total is chosen, each service's colour,
 * icon and volume divisor, an empty result, and the toasts for a failed request and an error
 * status.
 */
package com.privira.snglogistic;

import static com.privira.snglogistic.DetailResiActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.privira.snglogistic.Activity.MainActivity;
import com.privira.snglogistic.Activity.TarifActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TarifActivityTest extends AppTestBase {

    static TarifActivity open() {
        return Robolectric.buildActivity(TarifActivity.class).setup().get();
    }

    /**
     * Fills in the weight and destination and submits. The progress bar turning GONE is taken as
     * the sign that the request finished, and then the list must hold exactly the given number of
     * rows.
     */
    static RecyclerView check(TarifActivity tarif, String berat, String tujuan, int rows) throws Exception {
        ((EditText) tarif.findViewById(R.id.edBerat)).setText(berat);
        ((EditText) tarif.findViewById(R.id.edTujuan)).setText(tujuan);
        tarif.findViewById(R.id.btnSubmit).performClick();
        await(() -> tarif.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        RecyclerView list = list(tarif, R.id.recyclerView);
        assertEquals(rows, list.getAdapter().getItemCount());
        return list;
    }

    /**
     * Opens the volume dialog from the txtVolume text and types the three sides into the latest
     * dialog. No button is pressed, so the assertions that follow depend on the screen updating as
     * the fields change.
     */
    static void volume(TarifActivity tarif, String panjang, String lebar, String tinggi) {
        tarif.findViewById(R.id.txtVolume).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edPanjang)).setText(panjang);
        ((EditText) dialog.findViewById(R.id.edLebar)).setText(lebar);
        ((EditText) dialog.findViewById(R.id.edTinggi)).setText(tinggi);
    }

    static String total(TarifActivity tarif, int position) {
        return text(row(list(tarif, R.id.recyclerView), position), R.id.txtTotal);
    }

    @Test
    public void tarifFromTheHomeButtonListsTheServicesTariffsForACity() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fabTarif).performClick();
        TarifActivity tarif = next(main, TarifActivity.class);
        RecyclerView list = check(tarif, "2", "Jakarta", 2);
        View row = row(list, 0);
        assertEquals("UDR-REG", text(row, R.id.txtKode));
        assertEquals("ETD 1-2 hari", text(row, R.id.txtEtd));
        assertEquals("Min 5 Kg", text(row, R.id.txtMin));
        assertEquals("25,000/ Kg", text(row, R.id.txtTarif));
        // 2 kg is below the 5 kg minimum, so the total is 5 x 25,000 = 125,000.
        assertEquals("125,000", text(row, R.id.txtTotal));
        assertEquals("Jakarta, Jakarta Barat, DKI Jakarta", text(row, R.id.txtTujuan));
        assertEquals("Jakarta, DKI Jakarta", text(row(list, 1), R.id.txtTujuan));

        volume(tarif, "50", "40", "30");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 50 x 40 x 30 = 60,000 cm3 shows as 10 kg for this first service, which fits a divisor of
        // 6,000.
        assertEquals("10Kg", text(dialog, R.id.txtBeratVolume));
        assertEquals("60,000cm3 (10Kg)", ((TextView) tarif.findViewById(R.id.txtVolume)).getText().toString());
        // Reset clears both the label on the screen and the weight in the dialog.
        dialog.findViewById(R.id.btnReset).performClick();
        assertEquals("Hitung Volume", ((TextView) tarif.findViewById(R.id.txtVolume)).getText().toString());
        assertEquals("-", text(dialog, R.id.txtBeratVolume));
    }

    @Test
    public void theTotalIsTheLargestOfWeightVolumeWeightAndMinimumTimesTheTariff() throws Exception {
        TarifActivity tarif = open();
        check(tarif, "2", "Jakarta", 2);
        // max(2 kg weight, 5 kg minimum) x 25,000 = 125,000.
        assertEquals("125,000", total(tarif, 0));
        ((EditText) tarif.findViewById(R.id.edBerat)).setText("20");
        // Editing the weight updates the total without a new submit: 20 x 25,000 = 500,000.
        assertEquals("500,000", total(tarif, 0));
        ((EditText) tarif.findViewById(R.id.edBerat)).setText("2");
        volume(tarif, "50", "40", "30");
        // The 10 kg volume weight beats both the 2 kg weight and the 5 kg minimum: 10 x 25,000 =
        // 250,000.
        assertEquals("250,000", total(tarif, 0));
        ((EditText) tarif.findViewById(R.id.edBerat)).setText(".");
        volume(tarif, "50", ".", "30");
        // "." cannot be parsed as the weight or as a side, yet the total falls back to the 5 kg
        // minimum rather than failing.
        assertEquals("125,000", total(tarif, 0));
    }

    @Test
    public void eachServiceHasItsIconColourAndVolumeDivisor() throws Exception {
        TarifActivity tarif = open();
        check(tarif, "2", "Jakarta", 2);
        volume(tarif, "50", "40", "30");
        assertService(tarif, R.color.blue_400, R.drawable.ic_udara, "10Kg");
        Spinner layanan = tarif.findViewById(R.id.spnLayanan);
        // Choosing another service reloads the list; the wait keys on the first row's code,
        // because the old rows are still present until the reload replaces them.
        layanan.setSelection(1);
        await(() -> firstKode(tarif).equals("LUT-REG"));
        // The same 60,000 cm3 gives 15 kg for the other two services, that is, a divisor of 4,000.
        assertService(tarif, R.color.light_blue_400, R.drawable.ic_laut, "15Kg");
        layanan.setSelection(2);
        await(() -> firstKode(tarif).equals("DRT-REG"));
        assertService(tarif, R.color.indigo_400, R.drawable.ic_darat, "15Kg");
    }

    static String firstKode(TarifActivity tarif) {
        RecyclerView list = list(tarif, R.id.recyclerView);
        // An empty list gives no code, so the await above keeps polling while the list is being
        // reloaded.
        return list.getAdapter().getItemCount() == 0 ? "" : text(row(list, 0), R.id.txtKode);
    }

    private static void assertService(TarifActivity tarif, int colour, int icon, String beratVolume) {
        View row = row(list(tarif, R.id.recyclerView), 0);
        int expected = ContextCompat.getColor(tarif, colour);
        // The circle must be tinted with the service colour in SRC_ATOP mode.
        assertEquals(new PorterDuffColorFilter(expected, PorterDuff.Mode.SRC_ATOP), ((ImageView) row.findViewById(R.id.imageCircle)).getColorFilter());
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.imageIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(beratVolume, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtBeratVolume));
    }

    @Test
    public void aCityWithoutTariffsShowsTheServersMessageAndAnEmptyList() throws Exception {
        TarifActivity tarif = open();
        check(tarif, "2", "Bandung", 0);
        // The toast repeats the server's failure message for the first service, Udara.
        assertEquals("Tarif Udara ke Bandung tidak tersedia", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedRequestOrAnErrorStatusShowsAToast() throws Exception {
        offline();
        TarifActivity tarif = open();
        // With requests failing, the list stays empty and exactly one toast is shown, with the
        // connection message.
        check(tarif, "2", "Jakarta", 0);
        await(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(ShadowToast.showedToast("Failed to load, cek your internet connection"));

        notFound();
        // After notFound(), a fresh screen also ends with an empty list and raises the toast count
        // to two; the second toast's text is not checked.
        check(open(), "2", "Jakarta", 0);
        await(() -> ShadowToast.shownToastCount() == 2);
    }
}
