/*
 * Records SystemClock.elapsedRealtime() timestamps for one base point and seven start/end pairs,
 * stores a caller-supplied offset, and reports each pair as a span in milliseconds that is never
 * negative. Each mark method overwrites one field, so the latest call wins, and a field that was
 * never marked stays at its default of 0. The duration getters subtract start from end and clamp
 * the result at 0. Theta is the exception: it is measured from the base mark, with theta end as
 * the fallback. Every method also times its own body with currentTimeMillis and prints that value
 * only when it exceeds a fixed threshold.
 */
package unnamed;

import static android.os.SystemClock.elapsedRealtime;
import static java.lang.System.currentTimeMillis;
import static java.lang.System.out;

import android.os.SystemClock;
import com.syvetor.vipgift.StringDecoder;

public class SplitTimer {
    /**
     * Reference point for theta, written by markBase and read by getThetaDuration and getBaseTime;
     * it is 0 until markBase runs.
     */
    private long baseTime;
    private long betaEnd;
	private long unusedMark;
    private long etaEnd;
    private long etaStart;
    private long alphaEnd;
    private long alphaStart;
    private long gammaStart;
    private long gammaEnd;
    private long betaStart;
    private long deltaStart;
    private long deltaEnd;
    /**
     * Stored and returned unchanged here; TimerRegistry.createTimer sets it from a token parsed
     * out of the registry key.
     */
    private long offset;
	private long epsilonStart;
	private long epsilonEnd;
	private long zetaStart;
	private long zetaEnd;
	private long thetaStart;
	private long thetaEnd;

    public void setOffset(long offset) {
    	// The currentTimeMillis pair only wraps the assignment, and the print runs only when the
    	// measured milliseconds pass the fixed threshold, so normally the method just stores the
    	// value.
    	final long start = currentTimeMillis();
		this.offset = offset;
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markBase() {
    	final long start = currentTimeMillis();
		// elapsedRealtime counts from boot, keeps counting through deep sleep and is monotonic, so
		// later subtractions are not disturbed by wall-clock changes the way currentTimeMillis
		// values would be.
		this.baseTime = elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markAlphaStart() {
    	final long start = currentTimeMillis();
		// Calling this again after the alpha end mark makes alphaStart later than alphaEnd, which
		// getAlphaDuration reports as 0 until the end is marked again.
		this.alphaStart = elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markAlphaEnd() {
    	final long start = currentTimeMillis();
		this.alphaEnd = elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markBetaStart() {
    	final long start = currentTimeMillis();
		this.betaStart = elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markGammaStart() {
    	final long start = currentTimeMillis();
		this.gammaStart = elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markGammaEnd() {
    	final long start = currentTimeMillis();
		this.gammaEnd = elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markBetaEnd() {
    	final long start = currentTimeMillis();
		this.betaEnd = elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markDeltaStart() {
    	final long start = currentTimeMillis();
		this.deltaStart = elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markDeltaEnd() {
    	final long start = currentTimeMillis();
		this.deltaEnd = elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markEpsilonStart() {
		final long start = currentTimeMillis();
		// Uses the same clock as the statically imported elapsedRealtime in the other mark
		// methods, so all fields can be compared with one another.
		this.epsilonStart = SystemClock.elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	public void markEpsilonEnd() {
		final long start = currentTimeMillis();
		this.epsilonEnd = SystemClock.elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	public void markZetaStart() {
		final long start = currentTimeMillis();
		this.zetaStart = SystemClock.elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	public void markZetaEnd() {
		final long start = currentTimeMillis();
		this.zetaEnd = SystemClock.elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    public void markEtaStart() {
    	final long start = currentTimeMillis();
		this.etaStart = elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

    public void markEtaEnd() {
    	final long start = currentTimeMillis();
		this.etaEnd = elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void markThetaStart() {
		final long start = currentTimeMillis();
		this.thetaStart = SystemClock.elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

	public void markThetaEnd() {
		final long start = currentTimeMillis();
		this.thetaEnd = SystemClock.elapsedRealtime();
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
    }

    public long getAlphaDuration() {
    	final long start = currentTimeMillis();
		// Example: alphaStart 5000 and alphaEnd 5750 give 750; a stale alphaEnd of 4000 gives
		// -1000, which is clamped to 0; an end marked with no start gives the full elapsedRealtime
		// value of the end, because the start is still 0.
		final long max = Math.max(0L, alphaEnd - alphaStart);
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return max;
	}

    public long getBetaDuration() {
    	final long start = currentTimeMillis();
		// Beta's start and end marks can be interleaved with the gamma marks, since each pair only
		// reads its own two fields.
		final long max = Math.max(0L, betaEnd - betaStart);
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return max;
	}

    public long getGammaDuration() {
    	final long start = currentTimeMillis();
		final long max = Math.max(0L, gammaEnd - gammaStart);
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return max;
	}

    public long getDeltaDuration() {
    	final long start = currentTimeMillis();
		// Same clamp as the other pairs, so a 0 result cannot tell "not marked" apart from a true
		// zero-length span.
		final long max = Math.max(0L, deltaEnd - deltaStart);
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return max;
	}

	public long getEpsilonDuration() {
		final long start = currentTimeMillis();
		final long max = Math.max(0L, epsilonEnd - epsilonStart);
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return max;
    }

	public long getZetaDuration() {
		final long start = currentTimeMillis();
		final long max = Math.max(0L, zetaEnd - zetaStart);
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return max;
    }

	public long getEtaDuration() {
		final long start = currentTimeMillis();
		// Eta, like the other pairs, depends on both its marks having been made in the same run of
		// the timer, because fields are never reset.
		final long max = Math.max(0L, etaEnd - etaStart);
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return max;
    }

    public long getThetaDuration() {
    	final long start = currentTimeMillis();
		// Time from the base mark to theta start, falling back to theta end when theta start is not after the base
		final long max = Math.max(0L, thetaStart - baseTime <= 0 ? (thetaEnd - baseTime) : (thetaStart - baseTime));
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return max;
	}

    public long getBaseTime() {
    	final long start = currentTimeMillis();
		// Raw elapsedRealtime value of the last markBase call, or 0 if it was never called.
		final long base = baseTime;
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return base;
    }

    public long getThetaMark() {
    	final long start = currentTimeMillis();
		// A thetaStart of 0 means it was never marked, so thetaEnd is returned instead, and 0 if
		// neither was marked. This tests against 0, while getThetaDuration compares against
		// baseTime, so a thetaStart at or before the base is returned here but is not used for the
		// duration.
		final long mark = thetaStart != 0 ? thetaStart : thetaEnd;
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return mark;
    }

	public long getOffset() {
		final long start = currentTimeMillis();
		// The local copy shadows the field only inside this method; the value returned is whatever
		// setOffset last stored, or 0.
		final long offset = this.offset;
		final long duration = currentTimeMillis() - start;
		if (duration > 1682414393336L) {
			out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return offset;
    }
}
