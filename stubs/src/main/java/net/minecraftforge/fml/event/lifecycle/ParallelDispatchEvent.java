// Stand-in for Forge's net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent: only what CraftStation calls.
package net.minecraftforge.fml.event.lifecycle;

import host.MainThread;
import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    /** The loader runs the work on the main thread once every mod has seen the event. */
    public void enqueueWork(Runnable runnable) {
        MainThread.enqueue(runnable);
    }
}
