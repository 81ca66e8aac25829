/*
 * Creates two shared caches once, when the class is first loaded, both constructed with 25.
 */
package app.cache;

import app.bounded.BoundedCache;

import app.store.SmallCache;

/**
 * Holds the shared cache instances.
 */
public abstract class CacheHolder {

    public static final SmallCache smallCache
            = new SmallCache(25);

    /**
     * Passes null as the second constructor argument.
     */
    public static final BoundedCache boundedCache
            = new BoundedCache(25, null);
}
