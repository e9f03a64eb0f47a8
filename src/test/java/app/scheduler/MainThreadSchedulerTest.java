/*
 * Checks that MainThreadScheduler runs delayed work on the main looper only once its delay has
 * passed, and that disposing a task or a worker cancels pending work. Robolectric's main looper is
 * advanced by hand with idleFor, so all delays run on simulated time.
 */
package app.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainThreadSchedulerTest {

    @Test
    public void runsWorkOnTheMainLooperAfterTheDelay() {
        Thread[] ran = new Thread[1];
        // The work records the thread that ran it. With a 100 ms delay, 50 ms of looper time is
        // not enough, while 50 + 60 = 110 ms is.
        MainThreadScheduler.mainThread().scheduleDirect(() -> ran[0] = Thread.currentThread(), 100, TimeUnit.MILLISECONDS);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(null, ran[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(Looper.getMainLooper().getThread(), ran[0]);
    }

    @Test
    public void disposedWorkAndDisposedWorkersRunNothing() {
        AtomicInteger runs = new AtomicInteger();
        Disposable direct = MainThreadScheduler.mainThread().scheduleDirect(runs::incrementAndGet, 10, TimeUnit.MILLISECONDS);
        Scheduler.Worker worker = MainThreadScheduler.mainThread().createWorker();
        worker.schedule(runs::incrementAndGet, 10, TimeUnit.MILLISECONDS);
        worker.schedule(runs::incrementAndGet, 20, TimeUnit.MILLISECONDS);

        // Everything is disposed before any looper time passes, so none of the three tasks, due at
        // 10 and 20 ms, may run during the 50 ms that follow.
        direct.dispose();
        worker.dispose();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        assertEquals(0, runs.get());
        assertTrue(direct.isDisposed() && worker.isDisposed());
        // A disposed worker takes no new work: schedule returns an already disposed Disposable,
        // and the task never runs.
        assertTrue(worker.schedule(runs::incrementAndGet).isDisposed());
        assertFalse(runs.get() > 0);
    }
}
