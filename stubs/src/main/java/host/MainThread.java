// Stand-in for the game's main thread task queue, where Forge's enqueueWork hands work over.
package host;

import java.util.ArrayList;
import java.util.List;

/** The queued work runs once the event or packet handlers that queued it are done. */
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
