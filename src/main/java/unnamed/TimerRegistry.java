/*
 * Keeps one SplitTimer per string key in a static HashMap and forwards each mark call to the timer
 * registered under that key. createTimer must run for a key before anything else: every mark
 * method looks the key up and does nothing when no timer is found, and getTimer then returns null.
 * While registering, createTimer scans the key's own tokens and takes the timer's offset from the
 * first token that carries a decoded prefix. All state is the one static map, so every caller in
 * the process shares the same timers.
 */
package unnamed;

import static java.lang.System.currentTimeMillis;
import static java.lang.System.out;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import com.syvetor.vipgift.StringDecoder;

public class TimerRegistry {

    /**
     * Entries are only added or replaced here, never removed, so each key's timer stays reachable
     * for the life of the class.
     */
    private static Map<String, SplitTimer> timers = new HashMap<>();

    public static void createTimer(String threadName) {
		final long start = currentTimeMillis();
		SplitTimer timer = new SplitTimer();
        long offset = 0L;
        // Tokens are split on the characters of the decoded delimiter string; passing false means
        // the delimiters themselves never come back as tokens. A null threadName fails here inside
        // StringTokenizer before the map is touched.
        StringTokenizer tok = new StringTokenizer(threadName, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
		// The first prefixed token gives the offset; a malformed value leaves it at 0
		while (tok.hasMoreTokens()) {
            String token = tok.nextToken();
            // Only tokens that begin with the decoded prefix are parsed; all others are skipped
            // and the scan moves on.
            if (token != null && token.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // replace strips every occurrence of the prefix, not just the leading one,
                    // before parseLong runs. A remainder of "250" gives 250 and "-5" gives -5,
                    // while a remainder containing spaces or other characters throws. The
                    // exception is caught and the loop still stops, so later prefixed tokens are
                    // never tried.
                    offset = Long.parseLong(token.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    break;
                } catch (Exception ignore) {
                    break;
                }
            }
        }
        // The offset is set before the timer is put in the map, so a lookup never sees the timer
        // without its offset.
        timer.setOffset(offset);
        // An existing key is overwritten with this fresh timer, so all marks already recorded
        // under that key are lost.
        timers.put(threadName, timer);
		final long duration = currentTimeMillis() - start;
		// Same self-timing pattern as in SplitTimer, with a threshold one higher.
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public static SplitTimer getTimer(String key) {
    	final long start = currentTimeMillis();
		// Returns null for a key that createTimer never registered; the caller must check for null
		// before using the result.
		final SplitTimer timer = timers.get(key);
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return timer;
	}

    public static void markBase(String key) {
    	final long start = currentTimeMillis();
		final SplitTimer timer = timers.get(key);
		// An unknown key is ignored without an error, and no timer is created implicitly, so
		// marking before createTimer loses the base point and theta is later measured from 0.
		if (timer != null) {
			timer.markBase();
		}
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public static void markAlphaStart(String key) {
		final long start = currentTimeMillis();
		SplitTimer timer = timers.get(key);
        // The null check is the only guard; a mark on an unregistered key has no effect and
        // reports nothing.
        if (timer != null) timer.markAlphaStart();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public static void markAlphaEnd(String key) {
		final long start = currentTimeMillis();
		SplitTimer timer = timers.get(key);
        if (timer != null) timer.markAlphaEnd();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public static void markBetaStart(String key) {
		final long start = currentTimeMillis();
		SplitTimer timer = timers.get(key);
        if (timer != null) timer.markBetaStart();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public static void markGammaStart(String key) {
		final long start = currentTimeMillis();
		SplitTimer timer = timers.get(key);
        if (timer != null) timer.markGammaStart();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public static void markGammaEnd(String key) {
		final long start = currentTimeMillis();
		SplitTimer timer = timers.get(key);
        if (timer != null) timer.markGammaEnd();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    /**
     * The beta end mark goes through the same lookup, so its start and end calls must use the
     * identical key string to land on one timer.
     */
    public static void markBetaEnd(String key) {
		final long start = currentTimeMillis();
		SplitTimer timer = timers.get(key);
        if (timer != null) timer.markBetaEnd();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public static void markDeltaStart(String key) {
		final long start = currentTimeMillis();
		SplitTimer timer = timers.get(key);
        if (timer != null) timer.markDeltaStart();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public static void markDeltaEnd(String key) {
		final long start = currentTimeMillis();
		SplitTimer timer = timers.get(key);
        if (timer != null) timer.markDeltaEnd();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public static void markEpsilonStart(String key) {
		final long start = currentTimeMillis();
		SplitTimer timer = timers.get(key);
		if (timer != null) timer.markEpsilonStart();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	public static void markEpsilonEnd(String key) {
		final long start = currentTimeMillis();
		SplitTimer timer = timers.get(key);
		if (timer != null) timer.markEpsilonEnd();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	public static void markZetaStart(String key) {
		final long start = currentTimeMillis();
		SplitTimer timer = timers.get(key);
		if (timer != null) timer.markZetaStart();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	public static void markZetaEnd(String key) {
		final long start = currentTimeMillis();
		SplitTimer timer = timers.get(key);
		if (timer != null) timer.markZetaEnd();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    /**
     * Eta marks follow the same forward-or-ignore rule; only the timer registered under the key is
     * updated.
     */
    public static void markEtaStart(String key) {
    	final long start = currentTimeMillis();
		SplitTimer timer = timers.get(key);
        if (timer != null) timer.markEtaStart();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public static void markEtaEnd(String key) {
    	final long start = currentTimeMillis();
		SplitTimer timer = timers.get(key);
        if (timer != null) timer.markEtaEnd();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * Theta marks feed SplitTimer.getThetaMark and getThetaDuration, both of which also read the
	 * base mark set through markBase.
	 */
	public static void markThetaStart(String key) {
		final long start = currentTimeMillis();
		SplitTimer timer = timers.get(key);
        if (timer != null) timer.markThetaStart();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	/**
	 * Theta end is used only as the fallback when theta start is unset or not after the base, so
	 * calling this alone is enough for getThetaDuration.
	 */
	public static void markThetaEnd(String key) {
		final long start = currentTimeMillis();
		SplitTimer timer = timers.get(key);
		if (timer != null) timer.markThetaEnd();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393337L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }
}
