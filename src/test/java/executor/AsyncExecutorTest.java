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
        Thread[] ran = new Thread[1];
        AsyncExecutor.execute(() -> {
            ran[0] = Thread.currentThread();
            done.countDown();
        });

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotEquals(Thread.currentThread(), ran[0]);
    }
}
