// Stand-in for Minecraft: the client clock, which a test may replace to step time.
package net.minecraft;

import java.util.function.LongSupplier;

public final class Util {
    public static LongSupplier timeSource = () -> System.nanoTime() / 1_000_000L;

    private Util() {
    }

    public static long getMillis() {
        return timeSource.getAsLong();
    }
}
