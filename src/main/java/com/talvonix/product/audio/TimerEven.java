package com.talvonix.product.audio;

/**
 * Posted when the sleep timer runs out: playback is paused.
 */
public class TimerEven {
}
