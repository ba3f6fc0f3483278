/*
 * Exercises the main screen: the consent dialog shown on each start until accepted and the
 * dashboard request. That request fills the banner slider, saves the company details in Prefs and
 * replaces the stored contacts. The links, the menu and the double-back exit are covered too.
 * offline and notFound steer the request into failure. idle and settle drive the main looper, so
 * timed work such as the slider's page changes runs without waiting in real time.
 */
package com.privira.snglogistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import com.privira.snglogistic.Activity.MainActivity;
import com.privira.snglogistic.Activity.TentangActivity;
import com.privira.snglogistic.Database.AppDatabase;
import com.privira.snglogistic.Database.Prefs;
import com.privira.snglogistic.Database.TableKontak;
import com.privira.snglogistic.Model.KontakModel;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward and runs whatever falls due, so a 3000 ms slider
        // step takes no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void startShowsTheStoredTitleAndAsksForConsentUntilAccepted() throws Exception {
        offline();
        MainActivity main = start();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // With the request failing, the toolbar shows the title and subtitle Prefs holds before
        // any dashboard is stored.
        assertEquals("Nusa Kargo", toolbar.getTitle().toString());
        assertEquals("Jasa Pengiriman Barang dan Expedisi", toolbar.getSubtitle().toString());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertNotNull(consent.findViewById(R.id.tv_content));
        // Lets the failed request finish; the banner appears only after a successful dashboard.
        settle();
        assertEquals(View.GONE, main.findViewById(R.id.cardViewBanner).getVisibility());

        consent.findViewById(R.id.bt_accept).performClick();
        assertFalse(consent.isShowing());
        assertTrue(new Prefs(main).getGdpr());
        // Once consent is stored as true, a second start opens no new dialog, so the shown count
        // stays the same.
        int shown = ShadowDialog.getShownDialogs().size();
        start();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void declineStoresFalseAndTheNextStartAsksAgain() {
        MainActivity main = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_decline).performClick();
        // Declining stores false, and false means the dialog is shown again on the next start.
        assertFalse(new Prefs(main).getGdpr());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theDashboardFillsTheBannerStoresTheCompanyAndReplacesTheContacts() throws Exception {
        // A contact stored before the dashboard arrives must be gone afterwards, which shows the
        // dashboard replaces the stored contacts rather than adding to them.
        TableKontak old = new TableKontak();
        KontakModel model = new KontakModel();
        model.setName("Lama");
        old.setKontak(model);
        AppDatabase.Companion.getDb(RuntimeEnvironment.getApplication()).getDao().insertKontak(old);

        MainActivity main = start();
        await(() -> main.findViewById(R.id.cardViewBanner).getVisibility() == View.VISIBLE);
        ViewPager pager = main.findViewById(R.id.pager);
        LinearLayout dots = main.findViewById(R.id.layout_dots);
        // Three banner URLs give three pages and three dots, with the first dot filled.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        assertFilledDot(dots, 0);
        // Every 3000 ms the slider moves one page, from 0 to 1, 1 to 2, then from the last page
        // back to 0, and the filled dot follows.
        for (int page : new int[] {1, 2, 0}) {
            idle(3000);
            assertEquals(page, pager.getCurrentItem());
            assertFilledDot(dots, page);
        }

        Prefs prefs = new Prefs(main);
        assertEquals("SNG Express Cargo", prefs.getTitle());
        assertEquals("Ekspedisi Darat, Laut dan Udara", prefs.getSubtitle());
        assertEquals("Jl. Pelabuhan No. 8, Surabaya 60165", prefs.getAddress());
        assertEquals("https://maps.example/sng-surabaya", prefs.getMaps());
        assertEquals("031-5550123", prefs.getPhone());
        // The toolbar switches to the dashboard's title once it is stored.
        assertEquals("SNG Express Cargo", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        List<TableKontak> kontak = AppDatabase.Companion.getDb(main).getDao().getAllKontak();
        assertEquals(2, kontak.size());
        assertEquals("Rina", kontak.get(0).getName());
        assertEquals("Budi", kontak.get(1).getName());
    }

    private static void assertFilledDot(LinearLayout dots, int current) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            int drawable = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
            // Only the current page's dot uses the filled circle; every other dot uses the
            // outline.
            assertEquals(i == current ? R.drawable.shape_circle : R.drawable.shape_circle_outline, drawable);
        }
    }

    @Test
    public void theBannerStaysHiddenWhenTheDashboardAnswersAnError() throws Exception {
        notFound();
        MainActivity main = start();
        // An error status with no body leaves the banner hidden, just as a failed connection does.
        settle();
        assertEquals(View.GONE, main.findViewById(R.id.cardViewBanner).getVisibility());
    }

    @Test
    public void leavingTheMainScreenIgnoresALateDashboardAndStopsTheSlider() throws Exception {
        // Only created, then destroyed before the main looper runs, so the answer that settle lets
        // through arrives after the screen is gone and must not show the banner.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).create();
        Thread.sleep(500);
        left.destroy();
        settle();
        assertEquals(View.GONE, left.get().findViewById(R.id.cardViewBanner).getVisibility());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> controller.get().findViewById(R.id.cardViewBanner).getVisibility() == View.VISIBLE);
        ViewPager pager = controller.get().findViewById(R.id.pager);
        // After destroy the slider must stop: 3000 ms later the pager is still on page 0, where
        // the earlier test saw it move to 1.
        controller.pause().stop().destroy();
        idle(3000);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void locationAndWebsiteOpenTheirLinks() throws Exception {
        // Offline, so the links come from the values held before any dashboard; these differ from
        // the dashboard's maps link.
        offline();
        MainActivity main = start();
        main.findViewById(R.id.fabLocation).performClick();
        Intent maps = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("https://maps.example/kantor", maps.getDataString());
        main.findViewById(R.id.fabWebsite).performClick();
        assertEquals("https://company.example", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void theMenuOffersPrivacyMoreAppsShareRateAndAbout() {
        MainActivity main = start();
        // Dismisses the consent dialog from start, so the next latest dialog can only be the one
        // the privacy item opens.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(main).clickMenuItem(R.id.action_gdpr);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(main).clickMenuItem(R.id.action_next);
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_share);
        // Share goes through a chooser; the text sits on the wrapped intent.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download SNG Logistic App di Google Play Store"));
        shadowOf(main).clickMenuItem(R.id.action_rate);
        assertEquals("https://play.google.com/store/apps/details?id=com.privira.snglogistic", shadowOf(main).getNextStartedActivity().getDataString());
        shadowOf(main).clickMenuItem(R.id.action_about);
        assertEquals(TentangActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondBackWithinFourSecondsCloses() {
        MainActivity main = start();
        // The first back press only shows the toast and opens a four-second window for the second
        // press.
        main.onBackPressed();
        assertEquals("Tekan lagi untuk keluar", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aBackLaterThanFourSecondsAsksAgain() throws InterruptedException {
        MainActivity main = start();
        main.onBackPressed();
        Thread.sleep(4100); // the app reads the wall clock, which Robolectric leaves running
        // Past the window the press counts as a first one again: a second toast is shown and the
        // screen stays open.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
