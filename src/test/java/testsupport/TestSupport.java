package testsupport;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import platformstub.PlatformServer;

/** Shared by the tests: waits on the main looper, and gives each test a channel that starts anew. */
public final class TestSupport {

	/** Runs the main looper (advancing its clock 100 ms a turn) until cond holds; HTTP answers come from workers. */
	public static void until(Callable<Boolean> cond) {
		try {
			// At most 1500 turns: 150 s of looper time and at least 15 s of real time.
			for (int i = 0; i < 1500; i++) {
				if (cond.call()) {
					return;
				}
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				// The real pause lets worker threads post their answers before the next idle.
				Thread.sleep(10);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("condition not met in time");
	}

	/** Starts the platform stand-in, resets it, and forgets the channel's singletons kept from an earlier test. */
	public static void freshChannel() throws Exception {
		PlatformServer.ensureStarted();
		PlatformServer.reset();
		// Nulled so that no singleton from an earlier test is kept for this one.
		setStatic("com.belsano.main.NB", "sInstance", null);
		setStatic("com.belsano.main.BELSANO", "sInstance", null);
		setStatic("com.belsano.main.BELSANO", "sQQopenID", null);
		setStatic("com.belsano.main.BELSANO", "loginSelectDialog", null);
		setStatic("com.garrorix.haibao.sdk.framework.PoolReport", "open_id", "");
	}

	private static void setStatic(String className, String field, Object value) throws Exception {
		Field f = Class.forName(className).getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	private TestSupport() {
	}
}
