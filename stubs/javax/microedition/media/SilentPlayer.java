/*
 * Stand-in for a player of the phone's media device: a plain stand-in for the audio device
 * (see Manager). It keeps the MMAPI player state machine, its loop count, media time, a working
 * VolumeControl and its listeners (no event is ever posted to them), and plays nothing.
 */
package javax.microedition.media;

import java.util.Vector;

import javax.microedition.media.control.VolumeControl;

/**
 * Walks the MMAPI player states as a real player would, but start never moves the media time on,
 * so a started player never reaches end of media and stays STARTED until it is stopped,
 * deallocated or closed.
 */
final class SilentPlayer implements Player, VolumeControl {

	private String contentType;
	private int state = UNREALIZED;
	private int loopCount = 1;
	private long mediaTime = 0;
	private int level = 100;
	private boolean muted = false;
	private Vector listeners = new Vector();

	SilentPlayer(String contentType) {
		this.contentType = contentType;
	}

	private void checkClosed() {
		if (state == CLOSED) throw new IllegalStateException("player is closed");
	}

	public void realize() throws MediaException {
		checkClosed();
		if (state == UNREALIZED) state = REALIZED;
	}

	public void prefetch() throws MediaException {
		realize();
		if (state == REALIZED) state = PREFETCHED;
	}

	public void start() throws MediaException {
		prefetch();
		if (state == PREFETCHED) state = STARTED;
	}

	public void stop() throws MediaException {
		checkClosed();
		if (state == STARTED) state = PREFETCHED;
	}

	public void deallocate() {
		checkClosed();
		if (state == STARTED || state == PREFETCHED) state = REALIZED;
	}

	public void close() {
		state = CLOSED;
	}

	public long setMediaTime(long now) throws MediaException {
		checkClosed();
		if (state == UNREALIZED) throw new IllegalStateException("player is unrealized");
		mediaTime = now < 0 ? 0 : now;
		return mediaTime;
	}

	public long getMediaTime() {
		checkClosed();
		return mediaTime;
	}

	public int getState() {
		return state;
	}

	public long getDuration() {
		checkClosed();
		// Always TIME_UNKNOWN in this stub, whereas an MMAPI player reports the media length when
		// it knows it.
		return TIME_UNKNOWN;
	}

	public String getContentType() {
		checkClosed();
		if (state == UNREALIZED) throw new IllegalStateException("player is unrealized");
		return contentType;
	}

	public void setLoopCount(int count) {
		checkClosed();
		if (state == STARTED) throw new IllegalStateException("player is started");
		if (count == 0) throw new IllegalArgumentException("loop count 0");
		loopCount = count;
	}

	public void addPlayerListener(PlayerListener listener) {
		checkClosed();
		if (listener != null && !listeners.contains(listener)) listeners.addElement(listener);
	}

	public void removePlayerListener(PlayerListener listener) {
		checkClosed();
		listeners.removeElement(listener);
	}

	public Control[] getControls() {
		checkClosed();
		if (state == UNREALIZED) throw new IllegalStateException("player is unrealized");
		return new Control[] { this };
	}

	public Control getControl(String controlType) {
		checkClosed();
		if (state == UNREALIZED) throw new IllegalStateException("player is unrealized");
		// A null controlType throws NullPointerException here, whereas MMAPI throws
		// IllegalArgumentException.
		if (controlType.equals("VolumeControl") || controlType.equals("javax.microedition.media.control.VolumeControl")) return this;
		return null;
	}

	/* VolumeControl */

	public void setMute(boolean mute) {
		muted = mute;
	}

	public boolean isMuted() {
		return muted;
	}

	public int setLevel(int newLevel) {
		if (newLevel < 0) newLevel = 0;
		if (newLevel > 100) newLevel = 100;
		level = newLevel;
		return level;
	}

	public int getLevel() {
		return level;
	}
}
