// Stand-in for the game's main thread task queue: the work that Forge's enqueueWork hands over runs
// there once the event or packet handlers that queued it are done.
package host;

import java.util.ArrayList;
import java.util.List;

public final class MainThread {
    private static final List<Runnable> QUEUE = new ArrayList<>();

    private MainThread() {
    }

    public static void enqueue(Runnable work) {
        QUEUE.add(work);
    }

    /** Runs the queued work in order, with any work it queues in turn, and empties the queue. */
    public static void runQueued() {
        for (int i = 0; i < QUEUE.size(); i++) {
            QUEUE.get(i).run();
        }
        QUEUE.clear();
    }
}
