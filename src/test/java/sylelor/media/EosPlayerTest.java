/*
 * Robolectric tests that drive EosPlayer against the MediaPlayerAmlogic stub. Setup registers a
 * 5000 ms file and a create listener that captures the device player EosPlayer builds in its
 * constructor. Each test then checks what EosPlayer told the device, or sets what the device
 * reports. Prepare, seek and completion events reach listeners only through the main looper, which
 * is why the tests idle it before asserting.
 */
package sylelor.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayerAmlogic;
import android.media.Metadata;
import android.os.Parcel;
import android.view.Gravity;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EosPlayerTest {

	private static final String PATH = "/sdcard/movie.mkv";

	private EosPlayer player;
	private MediaPlayerAmlogic device;
	private ShadowMediaPlayer deviceShadow;
	private final List<String> calls = new ArrayList<String>();

	@Before
	public void createPlayer() {
		// Duration 5000 ms with no preparation delay: prepareAsync completes on the next idle, and
		// playing on from 3000 reaches the end after 2000 ms.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new ShadowMediaPlayer.MediaInfo(5000, 0));
		// Set before new EosPlayer() so that device and deviceShadow are the player that EosPlayer
		// wraps.
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
			device = (MediaPlayerAmlogic) mp;
			deviceShadow = shadow;
		});
		player = new EosPlayer();
	}

	@Test
	public void playsAFileToItsEnd() throws Exception {
		// Each listener records whether it received the EosPlayer itself rather than the wrapped
		// device player.
		player.setOnPreparedListener(p -> calls.add(p == player ? "prepared" : "prepared by another"));
		player.setOnCompletionListener(p -> calls.add(p == player ? "completed" : "completed by another"));
		player.setDataSource(PATH);
		player.prepareAsync();
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("prepared"), calls);

		player.start();
		assertTrue(player.isPlaying());
		player.seekTo(3000);
		ShadowLooper.idleMainLooper();
		assertEquals(3000, player.getCurrentPosition());

		// 3000 + 2000 reaches the 5000 ms duration, so completion fires and playback stops.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertFalse(player.isPlaying());
		assertEquals(List.of("prepared", "completed"), calls);
	}

	@Test
	public void forwardsEveryEventWithTheEosPlayer() throws Exception {
		// These are the bridges EosPlayer installed on the device player. Called before any app
		// listener exists, both must return false rather than fail.
		MediaPlayer.OnErrorListener errorBridge = ReflectionHelpers.getField(deviceShadow, "errorListener");
		MediaPlayer.OnInfoListener infoBridge = ReflectionHelpers.getField(deviceShadow, "infoListener");
		assertFalse(errorBridge.onError(device, 1, 2));
		assertFalse(infoBridge.onInfo(device, 3, 4));

		player.setDataSource(PATH);
		player.setOnPreparedListener(p -> calls.add(p == player ? "prepared" : "another"));
		player.setOnCompletionListener(p -> calls.add(p == player ? "completed" : "another"));
		player.setOnSeekCompleteListener(p -> calls.add(p == player ? "seeked" : "another"));
		player.setOnErrorListener((p, what, extra) -> calls.add(p == player ? "error " + what + " " + extra : "another"));
		player.setOnInfoListener((p, what, extra) -> !calls.add(p == player ? "info " + what + " " + extra : "another"));

		deviceShadow.invokePreparedListener();
		deviceShadow.invokeSeekCompleteListener();
		deviceShadow.invokeInfoListener(EosPlayer.MEDIA_INFO_BUFFERING_START, 7);
		deviceShadow.invokeCompletionListener();
		assertTrue(errorBridge.onError(device, EosPlayer.MEDIA_ERROR_IO, 9));
		assertFalse(infoBridge.onInfo(device, EosPlayer.MEDIA_INFO_BUFFERING_END, 8));
		// The expected strings also pin MEDIA_INFO_BUFFERING_START at 701 and MEDIA_ERROR_IO at
		// -1004.
		assertEquals(List.of("prepared", "seeked", "info 701 7", "completed", "error -1004 9", "info 702 8"), calls);
	}

	@Test
	public void playModeHandsHalfTheSpeedOnAndResetsOnStartPauseStop() throws Exception {
		// Mode 8 becomes fastForward(4) and mode -16 becomes fastBackward(8). Mode 3 is refused,
		// leaving both the mode and the device speed as they were. Mode 0 sends speed 0 forward.
		assertTrue(player.setPlayMode(8));
		assertEquals(4, device.trickSpeed);
		assertTrue(device.trickForward);
		assertEquals(8, player.getPlayMode());

		assertTrue(player.setPlayMode(-16));
		assertEquals(8, device.trickSpeed);
		assertFalse(device.trickForward);

		assertFalse(player.setPlayMode(3));
		assertEquals(-16, player.getPlayMode());
		assertEquals(8, device.trickSpeed);

		assertTrue(player.setPlayMode(0));
		assertEquals(0, device.trickSpeed);
		assertTrue(device.trickForward);

		// start, pause and stop each reset the play mode to 0, whatever mode was set just before.
		player.setDataSource(PATH);
		player.prepare();
		player.setPlayMode(2);
		player.start();
		assertEquals(0, player.getPlayMode());
		player.setPlayMode(-2);
		player.pause();
		assertEquals(0, player.getPlayMode());
		player.setPlayMode(32);
		player.stop();
		assertEquals(0, player.getPlayMode());
	}

	@Test
	public void soundChannelSetsTheChannelParameter() {
		String[] modes = new String[5];
		// 3 maps to "lmono", "rmono", "stereo" and "lrmix" are not what 3 gives; rather, 3 maps to
		// "lrmix", and a value with no mapping, here 7, falls back to "stereo". All are sent under
		// parameter key 2003.
		int[] channels = { EosPlayer.SOUND_TRACK_LEFT, EosPlayer.SOUND_TRACK_RIGHT, EosPlayer.SOUND_TRACK_STEREO, 3, 7 };
		for (int i = 0; i < channels.length; i++) {
			player.setSoundTrack(channels[i]);
			modes[i] = device.parameters.get(2003);
		}
		assertArrayEquals(new String[] { "lmono", "rmono", "stereo", "lrmix", "stereo" }, modes);
	}

	@Test
	public void audioTracksComeFromTheDevicesMediaInfo() {
		// The stub's mediaInfo is still null here, so these are EosPlayer's fallbacks: one track
		// with id 1.
		assertEquals(1, player.getAudioTrackCount());
		assertEquals(1, player.getAudioTrackId());

		player.setAudioTrack(2);
		// The track is chosen with the string "aid:" plus the id, sent under key 2004.
		assertEquals("aid:2", device.parameters.get(2004));

		// Once the device reports media info, both values pass through unchanged. cur_audio_index
		// 2 gives id 2, with no offset.
		device.mediaInfo = new MediaPlayerAmlogic.MediaInfo();
		device.mediaInfo.total_audio_num = 3;
		device.mediaInfo.cur_audio_index = 2;
		assertEquals(3, player.getAudioTrackCount());
		assertEquals(2, player.getAudioTrackId());
	}

	@Test
	public void internalSubtitlesAreShownStyledOpenedAndCounted() {
		player.onSubtitleTrack();
		assertTrue(device.subtitleShown);
		player.offSubtitleTrack();
		assertFalse(device.subtitleShown);

		// A null display still clears the subtitles and applies the fixed style: centred, white,
		// bold.
		player.setSubtitleDisplay(null);
		assertTrue(device.subtitleCleared);
		assertEquals(Gravity.CENTER, device.subtitleGravity);
		assertEquals(Color.WHITE, device.subtitleTextColor);
		assertEquals(Typeface.BOLD, device.subtitleTextStyle);

		player.setSubtitleTrack(2);
		assertEquals(2, device.subtitleOpenIndex);

		// Track info is returned only when the current subtitle name is "INSUB". A null name or
		// "EXSUB" gives null even when the count is 4.
		device.subtitleCount = 4;
		assertNull(player.getAllSubtitleTrackInfo());
		device.subtitleCurName = "EXSUB";
		assertNull(player.getAllSubtitleTrackInfo());
		device.subtitleCurName = "INSUB";
		assertEquals(4, player.getAllSubtitleTrackInfo().getAllInternalSubtitleCount());
	}

	/**
	 * Keeps the last fixed size as "WxH" so that the aspect-ratio test can compare it as one
	 * string.
	 */
	private static class SizeHolder extends ShadowSurfaceView.FakeSurfaceHolder {
		String size;

		@Override
		public void setFixedSize(int width, int height) {
			size = width + "x" + height;
		}
	}

	@Test
	public void aspectRatioSizesTheDisplayFromTheScreenHeight() throws Exception {
		// With a display set through setSurface alone there is no holder to size, and nothing fails.
		player.setSurface(new Surface(new SurfaceTexture(0)));
		player.setVideoDisplayAspectRatio(EosPlayer.VIDEO_ASPECT_RATIO_4X3, 1080);

		SizeHolder holder = new SizeHolder();
		// The video size must be set before preparing, because the stub reports these fields as
		// the video's size.
		device.videoWidth = 720;
		device.videoHeight = 576;
		player.setDataSource(PATH);
		player.prepareAsync();
		ShadowLooper.idleMainLooper();
		player.setDisplay(holder);

		player.setVideoDisplayAspectRatio(EosPlayer.VIDEO_ASPECT_RATIO_4X3, 1080);
		// 4:3 at height 1080 gives 1080 * 4 / 3 = 1440. The unknown ratio 9 on the next line
		// leaves the size as it was.
		assertEquals("1440x1080", holder.size);
		player.setVideoDisplayAspectRatio(9, 1080);
		assertEquals("1440x1080", holder.size);
		player.setVideoDisplayAspectRatio(EosPlayer.VIDEO_ASPECT_RATIO_16X9, 1080);
		// The test pins 1919 rather than 1080 * 16 / 9 = 1920, so any change in how the width is
		// computed or rounded fails here.
		assertEquals("1919x1080", holder.size);
		player.setVideoDisplayAspectRatio(EosPlayer.VIDEO_ASPECT_RATIO_JUST_SCAN, 1080);
		// Just scan uses the video's own 720x576 and ignores the screen height. Auto then matches
		// the 16:9 result for this video.
		assertEquals("720x576", holder.size);
		player.setVideoDisplayAspectRatio(EosPlayer.VIDEO_ASPECT_RATIO_AUTO, 1080);
		assertEquals("1919x1080", holder.size);
	}

	/** A Metadata as the device reports it: records of key and value, each an int, boolean or string. */
	private static Metadata metadata(Object... keysAndValues) {
		// The parcel starts with a total-size placeholder and a fixed marker int. Each record then
		// holds a size, the key, a type tag and the value.
		Parcel parcel = Parcel.obtain();
		parcel.writeInt(0);
		parcel.writeInt(0x4d455441);
		for (int i = 0; i < keysAndValues.length; i += 2) {
			int start = parcel.dataPosition();
			// A placeholder for the record's size, back-filled by writeSizeAt once the record is
			// written. An int record is four ints, so its size is 16.
			parcel.writeInt(0);
			parcel.writeInt((Integer) keysAndValues[i]);
			Object value = keysAndValues[i + 1];
			if (value instanceof String) {
				parcel.writeInt(Metadata.STRING_VAL);
				parcel.writeString((String) value);
			} else if (value instanceof Boolean) {
				parcel.writeInt(Metadata.BOOLEAN_VAL);
				parcel.writeInt((Boolean) value ? 1 : 0);
			} else {
				parcel.writeInt(Metadata.INTEGER_VAL);
				parcel.writeInt((Integer) value);
			}
			writeSizeAt(parcel, start);
		}
		// The total size is written last, at offset 0, so that it covers every record.
		writeSizeAt(parcel, 0);
		// Rewinds the parcel so that parse reads it from the start.
		parcel.setDataPosition(0);
		Metadata md = new Metadata();
		// If a malformed parcel fails to parse, the test fails here rather than in a later
		// assertion.
		assertTrue(md.parse(parcel));
		return md;
	}

	/**
	 * Writes the byte count from start to the current end at start. It then returns to end, so
	 * later writes append after the record.
	 */
	private static void writeSizeAt(Parcel parcel, int start) {
		int end = parcel.dataPosition();
		parcel.setDataPosition(start);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}

	@Test
	public void audioTrackInfoComesFromTheDevicesMetadata() {
		// The device metadata starts out null, and then getAudioTrackInfo returns null.
		assertNull(player.getAudioTrackInfo(true));

		device.metadata = metadata(Metadata.AUDIO_CODEC, "aac", Metadata.AUDIO_BIT_RATE, 128000, Metadata.AUDIO_SAMPLE_RATE, 48000);
		AudioTrackInfo info = player.getAudioTrackInfo(false);
		assertEquals("aac", info.getAudioCodec());
		assertEquals(128000, info.getAudioBitRate());
		assertEquals(48000, info.getAudioSampleRate());
		// With false the strings are three nulls; with true they are three empty strings.
		assertArrayEquals(new String[3], info.getStrInfo());
		assertArrayEquals(new String[] { "", "", "" }, player.getAudioTrackInfo(true).getStrInfo());

		// The only key here is the sample rate, so the codec stays null.
		device.metadata = metadata(Metadata.AUDIO_SAMPLE_RATE, 44100);
		info = player.getAudioTrackInfo(false);
		assertNull(info.getAudioCodec());
		assertEquals(44100, info.getAudioSampleRate());
	}

	@Test
	public void seekAbleFollowsTheDevicesMetadata() {
		// Seeking is reported only when SEEK_AVAILABLE is present and true. Null metadata, false,
		// or metadata without that key all give false.
		assertFalse(player.getSeekAble());
		device.metadata = metadata(Metadata.SEEK_AVAILABLE, true);
		assertTrue(player.getSeekAble());
		device.metadata = metadata(Metadata.SEEK_AVAILABLE, false);
		assertFalse(player.getSeekAble());
		device.metadata = metadata(Metadata.DURATION, 5000);
		assertFalse(player.getSeekAble());
	}
}
