/*
 * Checks the main screen's search history: successful lookups are stored through the app's DAO,
 * listed newest first, reopened by a tap and deleted singly or all at once after a confirmation.
 * The list also survives reopening the database. lookup runs the full round trip from Enter to the
 * detail screen's result arriving back at the main screen.
 */
package com.privira.snglogistic;

import static com.privira.snglogistic.DetailResiActivityTest.awaitLoaded;
import static com.privira.snglogistic.DetailResiActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.privira.snglogistic.Activity.DetailResiActivity;
import com.privira.snglogistic.Activity.MainActivity;
import com.privira.snglogistic.Database.AppDatabase;
import com.privira.snglogistic.Database.DAO;
import com.privira.snglogistic.Database.TableHistory;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class HistoryTest extends AppTestBase {

    /** Looks a receipt up from the main screen and hands the detail screen's result back. */
    static void lookup(MainActivity main, String resi) throws Exception {
        EditText input = main.findViewById(R.id.edInputResi);
        input.setText(resi);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Peeked before next removes the intent from the started queue; receiveResult needs this
        // request to route the result into the main screen.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        DetailResiActivity detail = next(main, DetailResiActivity.class);
        awaitLoaded(detail);
        // Robolectric does not pass results between separately built activities, so the detail
        // screen is finished and its code and intent are delivered by hand.
        detail.finish();
        shadowOf(main).receiveResult(request, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    static DAO dao(MainActivity main) {
        // Goes through the same database singleton the app uses, so it sees the app's writes.
        return AppDatabase.Companion.getDb(main).getDao();
    }

    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work started by the positive button finishes before the
        // test reads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lookupsAreKeptShownReopenedDeletedAndSurviveARestart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.lySearchHistory).getVisibility());
        lookup(main, "SNG1001");
        assertEquals("", ((EditText) main.findViewById(R.id.edInputResi)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lySearchHistory).getVisibility());
        View row = row(list(main, R.id.recyclerView), 0);
        assertEquals("Delivered", text(row, R.id.txtStatus));
        assertEquals("SNG1001", text(row, R.id.txtResi));
        assertEquals("2026-12-01", text(row, R.id.txtTanggal));
        assertEquals("CV Maju Jaya", text(row, R.id.txtShipper));
        assertEquals("Toko Sentosa", text(row, R.id.txtReceiver));
        assertEquals("[SUB-JKT]", text(row, R.id.txtKode));
        lookup(main, "SNG1002");

        // Dropping the singleton makes the next start reopen the database from its file, so both
        // rows must have been written there.
        AppDatabase.Companion.destroyInstance();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = list(main, R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("SNG1002", text(row(list, 0), R.id.txtResi));

        row(list, 1).performClick();
        // Tapping a row opens the detail screen with that row's receipt as the resi extra; row 1
        // is the older lookup.
        assertEquals("SNG1001", shadowOf(main).getNextStartedActivity().getStringExtra("resi"));

        row(list, 0).findViewById(R.id.btnHapusHistory).performClick();
        confirm();
        assertEquals(1, list.getAdapter().getItemCount());
        // Deleting row 0, the newer SNG1002, leaves only SNG1001's row, stored under transaksi_id
        // T1001.
        assertEquals("T1001", dao(main).getAllHistory().get(0).getTransaksi_id());

        // This button on the main screen, unlike the one in a row, deletes every row and hides the
        // section once it is empty.
        main.findViewById(R.id.btnHapusHistory).performClick();
        confirm();
        assertEquals(0, dao(main).getAllHistory().size());
        assertEquals(View.GONE, main.findViewById(R.id.lySearchHistory).getVisibility());
    }

    @Test
    public void aNewReceiptGoesOnTopAndAKnownOneIsUpdatedInPlace() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        lookup(main, "SNG1001");
        lookup(main, "SNG1002");
        assertEquals("SNG1002", text(row(list(main, R.id.recyclerView), 0), R.id.txtResi));
        TableHistory stored = dao(main).getHistory("T1001");
        // Changing the stored status lets the test see whether the next lookup updates the row.
        stored.setStatus("Manifested");
        dao(main).updateHistory(stored);
        lookup(main, "SNG1001");
        assertEquals(2, list(main, R.id.recyclerView).getAdapter().getItemCount());
        assertEquals(2, dao(main).getAllHistory().size());
        // Looking SNG1001 up again updates the row it already has, keeping the same id and count,
        // and restores the server's status instead of inserting a second row.
        assertEquals(stored.getId(), dao(main).getHistory("T1001").getId());
        assertEquals("Delivered", dao(main).getHistory("T1001").getStatus());
    }
}
