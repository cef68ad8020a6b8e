package com.ralritec.appchinesewordcross4;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/* Test helper: starts the app from the manifest's launcher entry and runs the main looper. */
class AppLaunch {

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/* Reads from the app's database and closes it again. */
	static <T> T read(Function<DatabaseHandler, T> query) {
		DatabaseHandler db = new DatabaseHandler(context());
		try {
			return query.apply(db);
		} finally {
			db.close();
		}
	}

	static GameItem puzzle(int id) {
		return read(db -> db.getGameItem(id));
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/* Runs what is due on the main looper, and what comes due in that time. */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/* Runs the main looper until done holds, while worker threads run. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle(100);
		}
		assertTrue("timed out", done.getAsBoolean());
	}

	/* The intent that the manifest's launcher entry names. */
	static Intent launchIntent() {
		return context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
	}

	/* Starts the launcher activity and runs it until it has started the next screen. */
	static Intent loadUntilHome() throws Exception {
		Activity loading = start(launchIntent());
		idleUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
		return shadowOf(loading).getNextStartedActivity();
	}

	static AppHomeActivity home() throws Exception {
		return start(loadUntilHome());
	}

	/* Clicks the view and starts the screen that the click opened. */
	static <T extends Activity> T click(Activity from, int viewId) throws ClassNotFoundException {
		from.findViewById(viewId).performClick();
		idle(0);
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("the click opened no screen", next);
		return start(next);
	}

	/* From the app's start: home, the first level, then that level's puzzle number (1 to 20). */
	static AppPlayGameActivity openPuzzle(int number) throws Exception {
		Activity levels = click(home(), R.id.Button01);
		Activity puzzles = click(levels, 100000);
		return click(puzzles, 100000 + number - 1);
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle(0);
		return activity;
	}
}
