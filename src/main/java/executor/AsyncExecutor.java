package executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncExecutor {

    private static ExecutorService executor;

    static {
        int cores = Runtime.getRuntime().availableProcessors();
        // SynchronousQueue holds no tasks, so work beyond cores*2+1 busy threads is rejected; idle
        // extra threads end after 20 seconds.
        executor = new ThreadPoolExecutor(cores, cores * 2 + 1, 20L,
                TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

    }

    public static void execute(Runnable command) {
        try {
            executor.execute(command);
        } catch (Exception e) {
            e.printStackTrace();
            // A rejected command runs on a thread of its own, so it is never dropped.
            new Thread(command).start();
        }
    }
}
