/*
 * Opens the about screen from the main screen's menu and checks its title, subtitle and version
 * texts. It then checks each of the four buttons: two open store links, one starts a share chooser
 * and one shows a dialog.
 */
package com.privira.snglogistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.privira.snglogistic.Activity.MainActivity;
import com.privira.snglogistic.Activity.TentangActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class TentangActivityTest extends AppTestBase {

    @Test
    public void aboutShowsTheAppAndItsFourButtons() throws Exception {
        offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_about);
        TentangActivity tentang = next(main, TentangActivity.class);
        View screen = tentang.getWindow().getDecorView();
        assertEquals("Nusa Kargo", DetailResiActivityTest.text(screen, R.id.txtTitle));
        assertEquals("Jasa Pengiriman Barang dan Expedisi", DetailResiActivityTest.text(screen, R.id.txtSubtitle));
        assertEquals("1.0", DetailResiActivityTest.text(screen, R.id.txtVersion));

        tentang.findViewById(R.id.fabNext).performClick();
        // getNextStartedActivity consumes each started intent in order, so every click is checked
        // right after it.
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", shadowOf(tentang).getNextStartedActivity().getDataString());
        tentang.findViewById(R.id.fabShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(tentang).getNextStartedActivity().getAction());
        tentang.findViewById(R.id.fabRate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.privira.snglogistic", shadowOf(tentang).getNextStartedActivity().getDataString());
        tentang.findViewById(R.id.fabKebijakan).performClick();
        // The policy button starts no activity; it shows a dialog instead.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
