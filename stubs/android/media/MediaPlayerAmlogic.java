/*
 * Records every call in public fields and returns whatever a test sets there. getMetadata ignores
 * both of its flags and returns the metadata field, which stays null until a test sets it.
 */
package android.media;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Amlogic device's player, which is part of the device's firmware and is left out
 * of the jar. Playback, the listeners, tracks and timed text stay the MediaPlayer it extends. It
 * keeps what EosPlayer tells it, and reports what the code playing the device's part sets on its
 * public fields.
 */
public class MediaPlayerAmlogic extends MediaPlayer {

	public static class MediaInfo {
		public int total_audio_num;
		public int cur_audio_index;
	}

	public int trickSpeed;
	public boolean trickForward = true;
	public final Map<Integer, String> parameters = new HashMap<Integer, String>();
	public boolean subtitleShown;
	public boolean subtitleCleared;
	public int subtitleGravity;
	public int subtitleTextColor;
	public int subtitleTextStyle;
	public int subtitleOpenIndex = -1;
	public String subtitleCurName;
	public int subtitleCount;
	public MediaInfo mediaInfo;
	public Metadata metadata;
	public int videoWidth;
	public int videoHeight;

	public void fastForward(int speed) {
		trickSpeed = speed;
		trickForward = true;
	}

	public void fastBackward(int speed) {
		trickSpeed = speed;
		trickForward = false;
	}

	public void setParameter(int key, String value) {
		parameters.put(key, value);
	}

	public void subtitleDisplay() {
		subtitleShown = true;
	}

	public void subtitleHide() {
		subtitleShown = false;
	}

	public void subtitleClear() {
		subtitleCleared = true;
	}

	public void subtitleSetGravity(int gravity) {
		subtitleGravity = gravity;
	}

	public void subtitleSetTextColor(int color) {
		subtitleTextColor = color;
	}

	public void subtitleSetTextStyle(int style) {
		subtitleTextStyle = style;
	}

	public void subtitleOpenIdx(int index) {
		subtitleOpenIndex = index;
	}

	public String subtitleGetCurName() {
		return subtitleCurName;
	}

	public int subtitleTotal() {
		return subtitleCount;
	}

	public MediaInfo getMediaInfo() {
		return mediaInfo;
	}

	@Override
	public Metadata getMetadata(boolean update_only, boolean apply_filter) {
		return metadata;
	}

	@Override
	public int getVideoWidth() {
		return videoWidth;
	}

	@Override
	public int getVideoHeight() {
		return videoHeight;
	}
}
