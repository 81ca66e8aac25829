package app.random;

import app.platform.RandomSource;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Random source backed by the current thread's {@link ThreadLocalRandom}.
 */
public final class ThreadLocalRandomSource extends RandomSource {

    @Override
    public final Random getRandom() {
        // Fetched on every call, because each thread's instance must not be shared.
        final var locRand = ThreadLocalRandom.current();
        return locRand;
    }
}
