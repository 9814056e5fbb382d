// Stand-in for androidx.core.widget.AutoScrollHelper's ramp (autoscroll.ScrollRamp, not served by a registry): only the members this app calls.
package autoscroll;

/**
 * Speed ramp of an auto-scroll as a value from 0 to 1: it climbs to 0.5 (full speed) over
 * rampUpDuration, and after stopTime climbs on from stopValue to 1 (standstill) over
 * rampDownDuration.
 */
public class ScrollRamp {
    public long startTime;
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;
    public long rampUpDuration = 500L;
    public long rampDownDuration = 500L;
    /** Pixels per millisecond at full speed; negative scrolls up. */
    public float velocity;

    public float valueAt(long time) {
        if (time < startTime) {
            return 0F;
        }
        if (stopTime < 0 || time < stopTime) {
            return 0.5F * Math.min(1F, (time - startTime) / (float) rampUpDuration);
        }
        return stopValue + (1F - stopValue) * Math.min(1F, (time - stopTime) / (float) rampDownDuration);
    }
}
