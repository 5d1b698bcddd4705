/*
 * Maps TV block positions to TvScreenSurface instances for one level at a time, keyed by the long
 * value of the TV's position. acquire empties the cache when the TV's level changes, prunes idle
 * surfaces, and then returns or creates the surface for that position. Each instance adds itself
 * to a weakly held static set, so closeAllCaches can close them all without keeping them
 * reachable.
 */
package com.bramebex.craftstation.client.renderer;

import com.bramebex.craftstation.blockentity.BigTVBlockEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.level.Level;

final class TvScreenSurfaceCache implements AutoCloseable {
    private static final long PRUNE_INTERVAL_TICKS = 200L;
    private static final long UNUSED_SURFACE_LIFETIME_TICKS = 400L;
    /**
     * The set has weak keys, so caches with no other reference drop out. Access is synchronized
     * because WeakHashMap is not thread-safe.
     */
    private static final Set<TvScreenSurfaceCache> ACTIVE_CACHES = Collections.newSetFromMap(new WeakHashMap<>());

    private final Map<Long, TvScreenSurface> surfaces = new HashMap<>();
    private Level activeLevel;
    private long lastPruneTick = Long.MIN_VALUE;

    TvScreenSurfaceCache() {
        synchronized (ACTIVE_CACHES) {
            ACTIVE_CACHES.add(this);
        }
    }

    TvScreenSurface acquire(BigTVBlockEntity tv) {
        Level level = tv.m_58904_();
        // Levels are compared by identity, so any other Level object, including null, closes every
        // surface first.
        if (level != activeLevel) {
            close();
            activeLevel = level;
        }

        // A null level uses tick 0.
        long gameTick = level == null ? 0L : level.m_46467_();
        prune(gameTick);
        return surfaces.computeIfAbsent(tv.m_58899_().m_121878_(), position -> new TvScreenSurface());
    }

    private void prune(long gameTick) {
        // Pruning is skipped within 200 ticks of the last prune: with lastPruneTick at 1000, tick
        // 1150 skips and tick 1200 prunes. If the tick goes backwards, the >= test fails and
        // pruning runs at once.
        if (lastPruneTick != Long.MIN_VALUE
            && gameTick >= lastPruneTick
            && gameTick - lastPruneTick < PRUNE_INTERVAL_TICKS) {
            return;
        }
        lastPruneTick = gameTick;

        Iterator<TvScreenSurface> iterator = surfaces.values().iterator();
        while (iterator.hasNext()) {
            TvScreenSurface surface = iterator.next();
            long lastUsedTick = surface.lastUsedTick();
            // A surface last used at 1000 survives a prune at 1400 but is closed at 1401.
            // Never-used surfaces, and those with a use tick ahead of gameTick, are kept.
            if (lastUsedTick != Long.MIN_VALUE
                && gameTick >= lastUsedTick
                && gameTick - lastUsedTick > UNUSED_SURFACE_LIFETIME_TICKS) {
                // Closing before removal ensures the surface's texture is closed and not just
                // dropped from the map.
                surface.close();
                iterator.remove();
            }
        }
    }

    @Override
    public void close() {
        for (TvScreenSurface surface : surfaces.values()) {
            surface.close();
        }
        surfaces.clear();
        // After the reset, the next acquire adopts its TV's level and prunes straight away.
        activeLevel = null;
        lastPruneTick = Long.MIN_VALUE;
    }

    static void closeAllCaches() {
        TvScreenSurfaceCache[] caches;
        synchronized (ACTIVE_CACHES) {
            // The caches are copied under the lock and closed outside it, so the lock is held only
            // for the copy.
            caches = ACTIVE_CACHES.toArray(TvScreenSurfaceCache[]::new);
        }

        for (TvScreenSurfaceCache cache : caches) {
            cache.close();
        }
    }
}
