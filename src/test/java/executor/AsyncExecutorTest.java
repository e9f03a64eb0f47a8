/*
 * Checks that AsyncExecutor.execute runs a task off the caller's thread. It also checks that a
 * task submitted after twice the processor count plus one blocking tasks still runs within five
 * seconds.
 */
package executor;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class AsyncExecutorTest {

    @Test
    public void runsTheTaskOnAnotherThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array lets the lambda record the thread it ran on.
        Thread[] ran = new Thread[1];
        AsyncExecutor.execute(() -> {
            ran[0] = Thread.currentThread();
            done.countDown();
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotEquals(Thread.currentThread(), ran[0]);
    }

    @Test
    public void aTaskBeyondAFullPoolStillRuns() throws InterruptedException {
        CountDownLatch release = new CountDownLatch(1);
        // Submits availableProcessors * 2 + 1 tasks that all wait on release, for example 9 on a
        // four-core machine.
        for (int i = 0; i < Runtime.getRuntime().availableProcessors() * 2 + 1; i++) {
            AsyncExecutor.execute(() -> {
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        CountDownLatch done = new CountDownLatch(1);
        AsyncExecutor.execute(done::countDown);

        try {
            assertTrue(done.await(5, TimeUnit.SECONDS));
        } finally {
            // Released in finally so the blocked tasks end even when the assertion fails, freeing
            // their threads for later tests.
            release.countDown();
        }
    }
}
