package com.privira.snglogistic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import apistub.ApiStub;
import com.privira.snglogistic.Database.AppDatabase;
import com.privira.snglogistic.Retrofit.ApiClient;
import com.squareup.picasso.PicassoProvider;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What each test starts with: the API stand-in, a fresh database and Picasso's provider. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Before
    public void startHost() throws Exception {
        ApiStub.start();
        AppDatabase.Companion.destroyInstance();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.privira.snglogistic.com.squareup.picasso");
    }

    @After
    public void online() throws Exception {
        ApiClient.INSTANCE.setRetrofit(null);
        System.setProperty("api.url", ApiStub.start());
    }

    /** Points the app at a port where nothing listens, so every call fails. */
    static void offline() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("api.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
        ApiClient.INSTANCE.setRetrofit(null);
    }

    /** Points the app at a path the stand-in doesn't serve, so every call answers 404 with no body. */
    static void notFound() throws Exception {
        System.setProperty("api.url", ApiStub.start() + "missing/");
        ApiClient.INSTANCE.setRetrofit(null);
    }

    /** Runs the main looper, moving its clock a frame at a time, until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets a request that is meant to fail or change nothing come back and be handled. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Builds the activity that the given one started last, from the intent it started it with. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
