/*
 * Drives the receipt detail screen against the test server, opening it from the main screen's
 * Enter key or straight from an intent carrying the resi extra. The request completes off the main
 * thread, so each test waits for the load, or for the screen to finish, before reading views. The
 * tests cover the filled fields, the per-status history tint and icon, the toast-and-close paths,
 * the result code and the share text.
 */
package com.privira.snglogistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.privira.snglogistic.Activity.DetailResiActivity;
import com.privira.snglogistic.Activity.MainActivity;
import java.io.ByteArrayOutputStream;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DetailResiActivityTest extends AppTestBase {

    static DetailResiActivity open(String resi) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailResiActivity.class).putExtra("resi", resi);
        // setup takes the screen through create, start and resume, so it is showing before the
        // test waits on it.
        return Robolectric.buildActivity(DetailResiActivity.class, intent).setup().get();
    }

    static void awaitLoaded(DetailResiActivity detail) throws InterruptedException {
        // lyDetail turns visible once the detail has loaded; await polls up to 250 times at 20 ms
        // before failing with timed out.
        await(() -> detail.findViewById(R.id.lyDetail).getVisibility() == View.VISIBLE);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void enterOnTheMainScreenOpensTheReceiptWithItsHistory() throws Exception {
        // Captures the root java.util.logging output so the test can check what the HTTP log
        // wrote: the status line must appear, but a response body field must not.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
        Logger.getLogger("").addHandler(handler);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText input = main.findViewById(R.id.edInputResi);
        input.setText("SNG1001");
        // Enter on the receipt field starts the detail screen; next checks its class and builds it
        // from that intent.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        DetailResiActivity detail = next(main, DetailResiActivity.class);
        // The title comes from the extra and is set before the lookup returns.
        assertEquals("No Resi #SNG1001", detail.getTitle().toString());
        awaitLoaded(detail);
        View screen = detail.getWindow().getDecorView();
        assertEquals("2026-12-01", text(screen, R.id.txtTanggl));
        assertEquals("3 Koli", text(screen, R.id.txtJumlah));
        assertEquals("12 Kg", text(screen, R.id.txtBerat));
        assertEquals("Toko Sentosa", text(screen, R.id.txtReceiver));
        assertEquals("CV Maju Jaya", text(screen, R.id.txtShipper));
        assertEquals("Suku cadang", text(screen, R.id.txtDescription));
        assertEquals("Delivered", text(screen, R.id.txtStatus));
        assertEquals("Udara", text(screen, R.id.txtLayanan));
        assertEquals("SUB", text(screen, R.id.txtOrgn));
        // The destination joins code and city with a dash; the SNG1002 test shows the dash and
        // city dropped when the city is empty.
        assertEquals("JKT-Jakarta Barat", text(screen, R.id.txtDest));
        // list lays the RecyclerView out at a fixed size so view holders exist; without it row
        // would find none.
        RecyclerView history = list(detail, R.id.recyclerView);
        assertEquals(3, history.getAdapter().getItemCount());
        assertEquals("Jakarta Barat", text(row(history, 2), R.id.txtLokasi));
        assertEquals("Andi", text(row(history, 2), R.id.txtPickup));
        // A loaded receipt sets RESULT_OK, which the main screen uses to record the lookup in its
        // history.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // StreamHandler buffers, so it is flushed before the captured text is read.
        handler.flush();
        Logger.getLogger("").removeHandler(handler);
        assertTrue(log.toString(), log.toString().contains("<-- 200 OK"));
        assertFalse("no bodies in the log", log.toString().contains("Toko Sentosa"));
    }

    @Test
    public void historyRowsTakeTheirColourAndIconFromTheStatus() throws Exception {
        DetailResiActivity delivered = open("SNG1001");
        awaitLoaded(delivered);
        RecyclerView history = list(delivered, R.id.recyclerView);
        // Each row is tinted and given an icon by its status: the three statuses here map to three
        // colour-and-icon pairs, and SNG1003 adds a fourth.
        assertStatus(row(history, 0), R.color.light_blue_400, R.drawable.ic_done);
        assertStatus(row(history, 1), R.color.orange_400, R.drawable.ic_info);
        assertStatus(row(history, 2), R.color.green_400, R.drawable.ic_done_all);
        // The by-line is hidden on row 1 and shown on row 2, the row whose pickup text the first
        // test reads.
        assertEquals(View.GONE, row(history, 1).findViewById(R.id.txtBy).getVisibility());
        assertEquals(View.VISIBLE, row(history, 2).findViewById(R.id.txtBy).getVisibility());

        DetailResiActivity onHold = open("SNG1003");
        awaitLoaded(onHold);
        assertStatus(row(list(onHold, R.id.recyclerView), 1), R.color.red_400, R.drawable.ic_close);
    }

    private static void assertStatus(View row, int colour, int icon) {
        ImageView circle = row.findViewById(R.id.imageCircle);
        int expected = ContextCompat.getColor(row.getContext(), colour);
        // PorterDuffColorFilter compares by colour and mode, so this checks the exact SRC_ATOP
        // tint.
        assertEquals(new PorterDuffColorFilter(expected, PorterDuff.Mode.SRC_ATOP), circle.getColorFilter());
        ImageView image = row.findViewById(R.id.imageIcon);
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theDestinationLeavesOutAnEmptyCity() throws Exception {
        DetailResiActivity detail = open("SNG1002");
        awaitLoaded(detail);
        assertEquals("MKS", text(detail.getWindow().getDecorView(), R.id.txtDest));
    }

    @Test
    public void anUnknownReceiptShowsTheServersMessageAndClosesWithoutAResult() throws Exception {
        DetailResiActivity detail = open("SNG9999");
        // The screen closes itself after showing the server's message, without setting RESULT_OK.
        await(detail::isFinishing);
        assertEquals("Nomor resi SNG9999 tidak ditemukan", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
    }

    @Test
    public void aFailedLookupOrAnErrorStatusShowsAToastAndCloses() throws Exception {
        // With nothing listening on the port, the request fails outright and the
        // connection-failure toast shows.
        offline();
        DetailResiActivity detail = open("SNG1001");
        await(detail::isFinishing);
        assertEquals("Failed to load, cek your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());

        // notFound gives a 404 with no body; this path shows its own toast and also closes without
        // a result.
        notFound();
        DetailResiActivity missing = open("SNG1001");
        await(missing::isFinishing);
        // Robolectric clears toasts between tests, so 2 counts the failed-connection toast plus
        // the error-status one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(missing).getResultCode());
    }

    @Test
    public void shareSendsTheDetailAndItsHistoryAsText() throws Exception {
        DetailResiActivity detail = open("SNG1001");
        awaitLoaded(detail);
        shadowOf(detail).clickMenuItem(R.id.action_share);
        // Share goes through a chooser whose EXTRA_INTENT holds the ACTION_SEND intent carrying
        // the text.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text puts one field per line as label, space, colon, value, followed by the history
        // as one time-and-status line per entry.
        assertTrue(text, text.contains("Nomor Resi : SNG1001\nTanggal : 2026-12-01\nOrgn-Dest : SUB-JKT"));
        assertTrue(text, text.contains("\nHistory Transaksi\n2026-12-01 09:10 Manifested\n2026-12-01 18:40 On Transit\n2026-12-02 11:05 Delivered"));
        assertFalse(detail.isFinishing());
    }
}
