/*
 * Checks the contact screen. Company details come from what the dashboard stored, and taps open
 * the map link, the dialler and a chat link per contact. The contact card hides when no contacts
 * are stored.
 */
package com.privira.snglogistic;

import static com.privira.snglogistic.DetailResiActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.privira.snglogistic.Activity.KontakActivity;
import com.privira.snglogistic.Activity.MainActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class KontakActivityTest extends AppTestBase {

    @Test
    public void kontakShowsTheCompanyAndTheDashboardsContacts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner appearing shows the dashboard has loaded and stored the company details and
        // contacts that the contact screen reads.
        await(() -> main.findViewById(R.id.cardViewBanner).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.fabKontak).performClick();
        KontakActivity kontak = next(main, KontakActivity.class);
        View screen = kontak.getWindow().getDecorView();
        assertEquals("SNG Express Cargo", text(screen, R.id.txtTitle));
        assertEquals("Ekspedisi Darat, Laut dan Udara", text(screen, R.id.txtSubtitle));
        assertEquals("Jl. Pelabuhan No. 8, Surabaya 60165", text(screen, R.id.txtAddress));
        assertEquals("031-5550123", text(screen, R.id.txtPhone));

        kontak.findViewById(R.id.lyAddress).performClick();
        assertEquals("https://maps.example/sng-surabaya", shadowOf(kontak).getNextStartedActivity().getDataString());
        kontak.findViewById(R.id.lyPhone).performClick();
        Intent dial = shadowOf(kontak).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone tap only opens the dialler with the stored number as a tel: URI; it does not
        // place the call.
        assertEquals("tel:031-5550123", dial.getDataString());

        RecyclerView list = list(kontak, R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View rina = row(list, 0);
        assertEquals("Rina", text(rina, R.id.txtName));
        assertEquals("0812-3456-7890", text(rina, R.id.txtWa));
        assertEquals("Surabaya", text(rina, R.id.txtArea));
        ImageView budi = row(list, 1).findViewById(R.id.imgImage);
        // The second contact shows the user_image drawable from resources rather than a loaded
        // picture.
        assertEquals(R.drawable.user_image, shadowOf(budi.getDrawable()).getCreatedFromResId());

        rina.performClick();
        // The link is built from the contact's number and message: the leading 0 becomes +62,
        // dashes are dropped, and the message is percent-encoded, %2C for a comma and %20 for a
        // space.
        assertEquals("https://wa.me/+6281234567890?text=Halo%2C%20saya%20ingin%20cek%20kiriman", shadowOf(kontak).getNextStartedActivity().getDataString());
    }

    @Test
    public void theContactCardHidesWithoutContacts() {
        // Opened directly, with no dashboard loaded in this test, so there are no contacts to
        // show.
        KontakActivity kontak = Robolectric.buildActivity(KontakActivity.class).setup().get();
        assertEquals(View.GONE, kontak.findViewById(R.id.lyKontak).getVisibility());
    }
}
