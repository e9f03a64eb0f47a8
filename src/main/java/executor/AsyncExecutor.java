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
            // A rejected or failing submit is only printed; the caller is not told the command
            // never ran.
            executor.execute(command);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
