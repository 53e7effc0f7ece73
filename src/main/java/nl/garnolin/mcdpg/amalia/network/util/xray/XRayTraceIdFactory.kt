package nl.garnolin.mcdpg.amalia.network.util.xray

import nl.garnolin.mcdpg.amalia.network.util.ByteUtils
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Implements the algorithm to generate an X-Ray tracer ID.
 */
public class XRayTraceIdFactory {

    public fun create(): String {
        // Milliseconds become whole seconds, so 1,700,000,000,500 ms gives 1,700,000,000.
        val timeHex = ByteUtils.intToBase16String(System.currentTimeMillis() / 1_000L)
        // Each thread has its own ThreadLocalRandom, so concurrent calls to create do not share
        // one generator.
        val random: Random = ThreadLocalRandom.current()
        val identifier = ByteUtils.numberToBase16String(random.nextInt(), random.nextLong())
        return "1-$timeHex-$identifier"
    }
}
