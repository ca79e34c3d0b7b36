/*
 * Wraps one Amlogic media player behind a MediaPlayer-style API, and most methods forward to it
 * only when it is non-null, returning 0, false or null otherwise. The constructor creates the
 * player and registers internal native listeners; each one re-dispatches its callback to the
 * client listener currently stored, with this wrapper as the source. Vendor calls and numeric
 * parameter keys add trick-play speeds, sound channel and audio track choice, and subtitle
 * control. The surface holder from setDisplay and the video size cached when preparation finishes
 * are used together to resize the surface for an aspect ratio, so setDisplay and prepare should
 * come before that call.
 */
package sylelor.media;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayerAmlogic;
import android.media.Metadata;
import android.media.TimedText;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * <p>
 * Class Description: EosPlayer : EOS 多媒体播放层接口
 */
public class EosPlayer {
	/**
	 * Created in initPlayer; most methods below check it for null before use.
	 */
	private MediaPlayerAmlogic mPlayer = null;
	/**
	 * Named flag values for getMetadata's two boolean arguments: getSeekAble asks for updates only
	 * and getAudioTrackInfo for all metadata, both with the filter applied.
	 */
	public static final boolean METADATA_UPDATE_ONLY = true;
	public static final boolean METADATA_ALL = false;
	public static final boolean APPLY_METADATA_FILTER = true;
	public static final boolean BYPASS_METADATA_FILTER = false;
	public static final int MEDIA_INFO_SUBTITLE_UPDATA = 1000;
	private static final String TAG = "EosPlayer";
	/**
	 * Compared against getPlatformString in setVideoDisplayAspectRatio(int, int) to choose how the
	 * aspect ratio is applied.
	 */
	public final static String PLATFORM_MSTAR_TAG = "MSTAR";
	public final static String PLATFORM_ROCKCHIP_TAG = "ROCKCHIP";
	public final static String PLATFORM_AMLOGIC_TAG = "AMLOGIC";
	public final static String PLATFORM_STAND_TAG = "STAND";

	/**
	 * Returns the Amlogic tag on every call, so setVideoDisplayAspectRatio(int, int) takes its
	 * Amlogic branch.
	 */
	public static String getPlatformString() {
		return PLATFORM_AMLOGIC_TAG;
	}

	public EosPlayer() {
		initPlayer();
	}

	/**
	 * The native listener fields are instance initializers, so Java runs them before the
	 * constructor body and they are already non-null when registered here. The cached size stays 0
	 * x 0 until the prepared callback fills it.
	 */
	private void initPlayer() {
		mPlayer = null;
		viewSurfaceHolder = null;
		mPlayer = new MediaPlayerAmlogic();
		mVideoWidth = 0;
		mVideoHeight = 0;
		mPlayer.setOnBufferingUpdateListener(mNativeBufferingUpdateListener);
		mPlayer.setOnCompletionListener(mNativeCompletionListener);
		mPlayer.setOnErrorListener(mNativeErrorListener);
		mPlayer.setOnInfoListener(mNativeInfoListener);
		mPlayer.setOnPreparedListener(mNativePreparedListener);
		mPlayer.setOnSeekCompleteListener(mNativeSeekCompleteListener);
		mPlayer.setOnVideoSizeChangedListener(mNativeVideoSizeChangedListener);
		mPlayer.setOnTimedTextListener(mNativeTimedTextListener);
	}

	/**
	 * Set only by setDisplay; setSurface does not touch it, so output given only as a Surface
	 * makes aspect-ratio changes log and do nothing.
	 */
	private SurfaceHolder viewSurfaceHolder = null;
	/**
	 * Cached by the native prepared listener and read only by the just-scan case of
	 * setVideoScreenMode_stand.
	 */
	private int mVideoWidth = 0;
	private int mVideoHeight = 0;

	public void setDisplay(SurfaceHolder sh) {
		if (mPlayer != null) {
			// Stored even when null, which later makes setVideoDisplayAspectRatio skip resizing.
			viewSurfaceHolder = sh;
			mPlayer.setDisplay(sh);
		}
	}

	public void setSurface(Surface surface) {
		// A null surface is ignored, so the player keeps whatever output it had before.
		if ((mPlayer != null) && (surface != null)) {
			mPlayer.setSurface(surface);
		}
	}

	/**
	 * Passed unchanged to setVideoScalingMode.
	 */
	public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;
	public static final int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;
	public static final String MEDIA_MIMETYPE_TEXT_SUBRIP = "application/x-subrip";
	private OnPreparedListener mOnPreparedListener;
	private OnCompletionListener mOnCompletionListener;
	private OnBufferingUpdateListener mOnBufferingUpdateListener;
	private OnSeekCompleteListener mOnSeekCompleteListener;
	private OnTimedTextListener mOnTimedTextListener;
	private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
	/**
	 * The what and extra codes from the underlying player reach OnErrorListener unchanged; these
	 * constants are for comparing against them.
	 */
	public static final int MEDIA_ERROR_UNKNOWN = 1;
	public static final int MEDIA_ERROR_SERVER_DIED = 100;
	public static final int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
	public static final int MEDIA_ERROR_IO = -1004;
	public static final int MEDIA_ERROR_MALFORMED = -1007;
	public static final int MEDIA_ERROR_UNSUPPORTED = -1010;
	public static final int MEDIA_ERROR_TIMED_OUT = -110;
	private OnErrorListener mOnErrorListener;

	/**
	 * Info codes likewise reach OnInfoListener unchanged from the underlying player.
	 */
	public static final int MEDIA_INFO_UNKNOWN = 1;
	public static final int MEDIA_INFO_STARTED_AS_NEXT = 2;
	public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
	public static final int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;
	public static final int MEDIA_INFO_BAD_INTERLEAVING = 800;
	public static final int MEDIA_INFO_NOT_SEEKABLE = 801;
	public static final int MEDIA_INFO_METADATA_UPDATE = 802;
	public static final int MEDIA_INFO_TIMED_TEXT_ERROR = 900;
	private OnInfoListener mOnInfoListener;

	public void setVideoScalingMode(int mode) {
		if (mPlayer != null) {
			mPlayer.setVideoScalingMode(mode);
		}
	}

	public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		// Delegates with no HTTP headers.
		setDataSource(context, uri, null);
	}

	public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		if (mPlayer != null) {
			mPlayer.setDataSource(context, uri, headers);
		}
	}

	public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
		if (mPlayer != null) {
			mPlayer.setDataSource(path);
		}
	}

	public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
		// Delegates with offset 0 and a fixed length constant; the same pair is used by
		// addTimedTextSource(FileDescriptor, String).
		setDataSource(fd, 0, 576460752303423487L);
	}

	public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException {
		if (mPlayer != null) {
			mPlayer.setDataSource(fd, offset, length);
		}
	}

	public void setDataSource(String path, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException,
			IllegalStateException {
		if (mPlayer != null) {
			mPlayer.setDataSource(path, headers);
		}
	}

	public void prepare() throws IOException, IllegalStateException {
		if (mPlayer != null) {
			mPlayer.prepare();
		}
	}

	public void prepareAsync() throws IllegalStateException {
		if (mPlayer != null) {
			mPlayer.prepareAsync();
		}
	}

	public void start() throws IllegalStateException {
		if (mPlayer != null) {
			// Resets the trick-play speed so getPlayMode reports 0 once normal playback resumes.
			mPlayModeSpeed = 0;
			mPlayer.start();
		}
	}

	public void stop() throws IllegalStateException {
		if (mPlayer != null) {
			// Clears the stored trick-play speed just as start does.
			mPlayModeSpeed = 0;
		}
		mPlayer.stop();
	}

	public void pause() throws IllegalStateException {
		if (mPlayer != null) {
			mPlayModeSpeed = 0;
		}
		mPlayer.pause();
	}

	public void setWakeMode(Context context, int mode) {
		if (mPlayer != null) {
			mPlayer.setWakeMode(context, mode);
		}
	}

	public void setScreenOnWhilePlaying(boolean screenOn) {
		if (mPlayer != null) {
			mPlayer.setScreenOnWhilePlaying(screenOn);
		}
	}

	public int getVideoWidth() {

		// Asks the player directly rather than returning the size cached at prepare time.
		if (mPlayer != null)
			return mPlayer.getVideoWidth();
		return 0;
	}

	public int getVideoHeight() {
		if (mPlayer != null) {
			return mPlayer.getVideoHeight();
		}
		return 0;
	}

	public boolean isPlaying() {
		if (mPlayer != null) {
			return mPlayer.isPlaying();
		}
		return false;
	}

	public void seekTo(int msec) throws IllegalStateException {
		if (mPlayer != null) {
			mPlayer.seekTo(msec);
		}
	}

	public int getCurrentPosition() {
		if (mPlayer != null) {
			return mPlayer.getCurrentPosition();
		}
		return 0;
	}

	public int getDuration() {
		if (mPlayer != null) {
			return mPlayer.getDuration();
		}
		return 0;
	}

	public void setNextMediaPlayer(MediaPlayer next) {
		if (mPlayer != null) {
			mPlayer.setNextMediaPlayer(next);
		}
	}

	public void release() {
		if (mPlayer != null) {
			mPlayer.release();
		}
	}

	public void reset() {
		if (mPlayer != null) {
			mPlayer.reset();
		}
	}

	public void setAudioStreamType(int streamtype) {
		if (mPlayer != null) {
			mPlayer.setAudioStreamType(streamtype);
		}
	}

	public void setLooping(boolean looping) {
		if (mPlayer != null) {
			mPlayer.setLooping(looping);
		}
	}

	public boolean isLooping() {
		if (mPlayer != null) {
			return mPlayer.isLooping();
		}
		return false;
	}

	public void setVolume(float leftVolume, float rightVolume) {
		if (mPlayer != null) {
			mPlayer.setVolume(leftVolume, rightVolume);
		}
	}

	public void setAudioSessionId(int sessionId) throws IllegalArgumentException, IllegalStateException {
		if (mPlayer != null) {
			mPlayer.setAudioSessionId(sessionId);
		}
	}

	public int getAudioSessionId() {
		if (mPlayer != null) {
			return mPlayer.getAudioSessionId();
		}
		return 0;
	}

	public void attachAuxEffect(int effectId) {
		if (mPlayer != null) {
			mPlayer.attachAuxEffect(effectId);
		}
	}

	public void setAuxEffectSendLevel(float level) {
		if (mPlayer != null) {
			mPlayer.setAuxEffectSendLevel(level);
		}
	}

	public MediaPlayer.TrackInfo[] getTrackInfo() throws IllegalStateException {
		if (mPlayer != null) {
			return mPlayer.getTrackInfo();
		}
		// Returns null, not an empty array, when there is no player.
		return null;
	}

	public void addTimedTextSource(String path, String mimeType) throws IOException, IllegalArgumentException, IllegalStateException {
		if (mPlayer != null) {
			mPlayer.addTimedTextSource(path, mimeType);
		}
	}

	public void addTimedTextSource(Context context, Uri uri, String mimeType) throws IOException, IllegalArgumentException, IllegalStateException {
		if (mPlayer != null) {
			mPlayer.addTimedTextSource(context, uri, mimeType);
		}
	}

	public void addTimedTextSource(FileDescriptor fd, String mimeType) throws IllegalArgumentException, IllegalStateException {
		addTimedTextSource(fd, 0, 576460752303423487L, mimeType);
	}

	public void addTimedTextSource(FileDescriptor fd, long offset, long length, String mimeType) throws IllegalArgumentException, IllegalStateException {
		if (mPlayer != null) {
			mPlayer.addTimedTextSource(fd, offset, length, mimeType);
		}
	}

	public void selectTrack(int index) throws IllegalStateException {
		if (mPlayer != null) {
			mPlayer.selectTrack(index);
		}
	}

	public void deselectTrack(int index) throws IllegalStateException {
		if (mPlayer != null) {
			mPlayer.deselectTrack(index);
		}
	}

	/**
	 * Each setter only stores the listener; the matching native listener reads the field at every
	 * callback, so setting, replacing or clearing it with null takes effect on the next event.
	 */
	public void setOnPreparedListener(OnPreparedListener listener) {
		mOnPreparedListener = listener;
	}

	public interface OnPreparedListener {
		public abstract void onPrepared(EosPlayer eosplayer);
	}

	public void setOnCompletionListener(OnCompletionListener listener) {
		mOnCompletionListener = listener;
	}

	public interface OnCompletionListener {
		public abstract void onCompletion(EosPlayer eosplayer);
	}

	public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
		mOnBufferingUpdateListener = listener;
	}

	public interface OnBufferingUpdateListener {
		public abstract void onBufferingUpdate(EosPlayer eosplayer, int percent);
	}

	public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
		mOnSeekCompleteListener = listener;
	}

	public interface OnSeekCompleteListener {
		public abstract void onSeekComplete(EosPlayer eosplayer);
	}

	public void setOnTimedTextListener(OnTimedTextListener listener) {
		mOnTimedTextListener = listener;
	}

	public interface OnTimedTextListener {
		public abstract void onTimedText(EosPlayer eosplayer, TimedText timedText);
	}

	public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
		mOnVideoSizeChangedListener = listener;
	}

	public interface OnVideoSizeChangedListener {
		public abstract void onVideoSizeChanged(EosPlayer eosplayer, int width, int height);
	}

	public void setOnErrorListener(OnErrorListener listener) {
		mOnErrorListener = listener;
	}

	public interface OnErrorListener {
		boolean onError(EosPlayer eosplayer, int what, int extra);
	}

	public void setOnInfoListener(OnInfoListener listener) {
		mOnInfoListener = listener;
	}

	public interface OnInfoListener {
		public abstract boolean onInfo(EosPlayer eosplayer, int what, int extra);
	}

	private MediaPlayer.OnErrorListener mNativeErrorListener = new android.media.MediaPlayer.OnErrorListener() {
		public boolean onError(MediaPlayer mp, int what, int extra) {
			// With no client listener this returns false, which the Android MediaPlayer treats as
			// unhandled and follows with the completion callback.
			if (mOnErrorListener != null)
				return mOnErrorListener.onError(EosPlayer.this, what, extra);
			return false;
		}
	};
	private MediaPlayer.OnCompletionListener mNativeCompletionListener = new android.media.MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mp) {
			if (mOnCompletionListener != null)
				mOnCompletionListener.onCompletion(EosPlayer.this);
		}
	};
	private MediaPlayer.OnInfoListener mNativeInfoListener = new android.media.MediaPlayer.OnInfoListener() {
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			// Returns false when no client listener is set, so the info is reported as unhandled.
			if (mOnInfoListener != null)
				return mOnInfoListener.onInfo(EosPlayer.this, what, extra);
			return false;
		}
	};
	private MediaPlayer.OnBufferingUpdateListener mNativeBufferingUpdateListener = new android.media.MediaPlayer.OnBufferingUpdateListener() {
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			if (mOnBufferingUpdateListener != null)
				mOnBufferingUpdateListener.onBufferingUpdate(EosPlayer.this, percent);
		}
	};
	private MediaPlayer.OnPreparedListener mNativePreparedListener = new android.media.MediaPlayer.OnPreparedListener() {
		public void onPrepared(MediaPlayer mp) {
			// The size is cached before the client is notified, so a client that applies just-scan
			// from inside onPrepared already gets the real video size.
			mVideoWidth = mp.getVideoWidth();
			mVideoHeight = mp.getVideoHeight();
			if (mOnPreparedListener != null)
				mOnPreparedListener.onPrepared(EosPlayer.this);
		}
	};
	private MediaPlayer.OnSeekCompleteListener mNativeSeekCompleteListener = new android.media.MediaPlayer.OnSeekCompleteListener() {
		public void onSeekComplete(MediaPlayer mp) {
			if (mOnSeekCompleteListener != null)
				mOnSeekCompleteListener.onSeekComplete(EosPlayer.this);
		}
	};
	private MediaPlayer.OnVideoSizeChangedListener mNativeVideoSizeChangedListener = new android.media.MediaPlayer.OnVideoSizeChangedListener() {
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			if (mOnVideoSizeChangedListener != null)
				mOnVideoSizeChangedListener.onVideoSizeChanged(EosPlayer.this, width, height);
		}
	};
	private MediaPlayer.OnTimedTextListener mNativeTimedTextListener = new android.media.MediaPlayer.OnTimedTextListener() {
		public void onTimedText(MediaPlayer mp, TimedText text) {
			if (mOnTimedTextListener != null)
				mOnTimedTextListener.onTimedText(EosPlayer.this, text);
		}
	};
	public static final int SOUND_TRACK_LEFT = 0;
	public static final int SOUND_TRACK_RIGHT = 1;
	public static final int SOUND_TRACK_STEREO = 2;

	/**
	 * Maps the channel constant to the string sent under parameter key 2003: 0 gives lmono, 1
	 * rmono, 2 stereo, 3 lrmix, and any other value keeps the initial stereo.
	 */
	public void setSoundTrack(int soundTrack) {
		if (mPlayer != null) {
			Log.d(TAG, "setSoundTrack:" + soundTrack);
			String soundTrackStr = "stereo";
			if (soundTrack == SOUND_TRACK_STEREO) {
				soundTrackStr = "stereo";
			} else if (soundTrack == SOUND_TRACK_LEFT) {
				soundTrackStr = "lmono";
			} else if (soundTrack == SOUND_TRACK_RIGHT) {
				soundTrackStr = "rmono";
			} else if (soundTrack == 3) {
				soundTrackStr = "lrmix";
			}
			Log.d(TAG, "[setSoundTrack]soundTrackStr:" + soundTrackStr);
			// Amlogic player parameter key for the audio channel mode
			mPlayer.setParameter(2003, soundTrackStr);
		}
	}

	/**
	 * Holds the last speed accepted by setPlayMode and is returned by getPlayMode; start, stop and
	 * pause reset it to 0.
	 */
	private int mPlayModeSpeed = 0;// Non-zero means a specific playback speed
	/**
	 * Input values for setVideoDisplayAspectRatio; setVideoScreenMode_stand maps them to surface
	 * sizes.
	 */
	public static final int VIDEO_ASPECT_RATIO_JUST_SCAN = 0;
	public static final int VIDEO_ASPECT_RATIO_4X3 = 1;
	public static final int VIDEO_ASPECT_RATIO_16X9 = 2;
	public static final int VIDEO_ASPECT_RATIO_AUTO = 3;

	/**
	 * Rejects a speed that checkInput does not accept without touching the player or the stored
	 * speed; otherwise it stores the speed and sends half of it to the player, forward for zero or
	 * positive and backward for negative. Returns false when there is no player.
	 */
	public boolean setPlayMode(int speed) {
		// for example, speed: [(-32,-16,-8,-4,-2),0(x1),(2,4,8,16,32)]
		if (!checkInput(speed))
			return false;
		if (mPlayer != null) {
			mPlayModeSpeed = speed;
			// Accepted speeds are all even, so halving is exact: 8 sends fastForward(4), -16 gives
			// -8 and sends fastBackward(8), and 0 sends fastForward(0).
			int halfSpeed = speed / 2;
			if (speed >= 0) {
				Log.d(TAG, "fastForward:" + halfSpeed);
				mPlayer.fastForward(halfSpeed);
			} else {
				Log.d(TAG, "fastBackward:" + halfSpeed);
				mPlayer.fastBackward(Math.abs(halfSpeed));
			}
			return true;
		}
		return false;
	}

	/**
	 * With no player this returns 64, a value checkInput never accepts, so it cannot be mistaken
	 * for a stored speed.
	 */
	public int getPlayMode() {
		if (mPlayer != null) {
			return mPlayModeSpeed;
		} else {
			return 64;
		}
	}

	/**
	 * Returns true only for 0 and the positive and negative powers of two from 2 to 32; any other
	 * value, such as 3 or 64, falls to default and returns false.
	 */
	private boolean checkInput(int speed) {
		boolean bRet = false;
		switch (speed) {
		case -2:
			bRet = true;
			break;
		case -4:
			bRet = true;
			break;
		case -8:
			bRet = true;
			break;
		case -16:
			bRet = true;
			break;
		case -32:
			bRet = true;
			break;
		case 0:
			bRet = true;
			break;
		case 2:
			bRet = true;
			break;
		case 4:
			bRet = true;
			break;
		case 8:
			bRet = true;
			break;
		case 16:
			bRet = true;
			break;
		case 32:
			bRet = true;
			break;
		default:
			break;
		}
		return bRet;
	}

	/**
	 * Shows the player's subtitle output; offSubtitleTrack hides it.
	 */
	public void onSubtitleTrack() {
		if (mPlayer != null) {
			Log.d(TAG, "onSubtitleTrack~~");
			mPlayer.subtitleDisplay();
		}
	}

	public void offSubtitleTrack() {
		if (mPlayer != null) {
			Log.d(TAG, "offSubtitleTrack~~");
			mPlayer.subtitleHide();
		}
	}

	/**
	 * The holder argument is not used; the method clears the current subtitle and sets centered,
	 * white, bold text on the player.
	 */
	public void setSubtitleDisplay(SurfaceHolder sh) {
		Log.e(TAG, "Amlogic setSubtitleDisplay no SurfaceHolder");
		if (mPlayer != null) {
			mPlayer.subtitleClear();
			mPlayer.subtitleSetGravity(Gravity.CENTER);
			mPlayer.subtitleSetTextColor(Color.WHITE);
			mPlayer.subtitleSetTextStyle(Typeface.BOLD);
		}
	}

	/**
	 * Builds the value for parameter key 2004 from the index, for example track 2 gives "aid:2".
	 */
	public void setAudioTrack(int track) {
		if (mPlayer != null) {
			Log.d(TAG, "setAudioTrack track: " + track);
			String trackStr = "aid:" + track;
			Log.i(TAG, "setAudioTrack str: " + trackStr);
			// Amlogic player parameter key for the audio track index
			mPlayer.setParameter(2004, trackStr);
		}
	}

	/**
	 * The index goes straight to the player's subtitle open call with no range check.
	 */
	public void setSubtitleTrack(int track) {
		if (mPlayer != null) {
			Log.d(TAG, "setSubtitleTrack postion: " + track);
			mPlayer.subtitleOpenIdx(track);
		}
	}

	/**
	 * Returns null unless the current subtitle name is exactly INSUB; isEmpty also covers a null
	 * name. In that case the result carries the player's subtitle total as the internal count.
	 */
	public SubtitleTrackInfo getAllSubtitleTrackInfo() {
		SubtitleTrackInfo subtitleTrackInfo = null;
		if (mPlayer != null) {
			String subNameStr = mPlayer.subtitleGetCurName();
			Log.d(TAG, "subNameStr============= " + subNameStr);
			if (!TextUtils.isEmpty(subNameStr) && subNameStr.equals("INSUB")) {
				subtitleTrackInfo = new SubtitleTrackInfo();
				subtitleTrackInfo.setInnnerSubtitleCount(mPlayer.subtitleTotal());
				Log.e(TAG, "getAllSubtitleTrackInfo INSUB total: " + mPlayer.subtitleTotal());
			}
		}
		return subtitleTrackInfo;
	}

	/**
	 * Returns null for every val.
	 */
	public SubtitleTrackInfo getSubtitleTrackInfo(int val) {

		return null;
	}

	public void setSubtitleDataSource(String uri) {

	}

	/**
	 * Returns an empty string with or without a player.
	 */
	public String getSubtitleData() {
		return "";
	}

	public int setSubtitleSync(int time) {
		return 0;
	}

	public String getAudioCodecType() {
		return "";
	}

	/**
	 * Defaults to 1 when there is no player or no media info; otherwise returns the media info's
	 * total audio count.
	 */
	public int getAudioTrackCount() {
		int trackCount = 1;
		if (mPlayer != null) {
			if (mPlayer.getMediaInfo() != null) {
				trackCount = mPlayer.getMediaInfo().total_audio_num;
				Log.d(TAG, "getAudioTrackCount: " + trackCount);
			}
		}
		return trackCount;
	}

	/**
	 * Defaults to 1 when there is no player or no media info; otherwise returns the current audio
	 * index from the media info.
	 */
	public int getAudioTrackId() {
		int trackID = 1;
		if (mPlayer != null) {
			if (mPlayer.getMediaInfo() != null) {
				trackID = mPlayer.getMediaInfo().cur_audio_index;
				Log.d(TAG, "getAudioTrackId: " + trackID);
			}
		}
		return trackID;
	}

	/**
	 * Reads all metadata with the filter applied and returns null, after logging, when none is
	 * available; otherwise builds the result from the flag, the metadata and three strings.
	 */
	public AudioTrackInfo getAudioTrackInfo(boolean bMediaInfoData) {
		AudioTrackInfo audioTrackinfo = null;
		Metadata md = getMetadata(EosPlayer.METADATA_ALL, EosPlayer.APPLY_METADATA_FILTER);
		// The three slots stay null unless bMediaInfoData is true; when it is, each is filled by
		// getAudioTrackStringData, which returns an empty string.
		String[] strInfo = new String[3];
		if (bMediaInfoData == true) {
			for (int i = 0; i < strInfo.length; i++) {
				strInfo[i] = getAudioTrackStringData(i);
			}
		}
		if (md != null) {
			audioTrackinfo = new AudioTrackInfo(bMediaInfoData, md, strInfo);
		} else {
			Log.e(TAG, "getAudioTrackInfo getMetadata return null!!");
		}
		return audioTrackinfo;
	}
	
	/**
	 * Returns an empty string for any index.
	 */
	public String getAudioTrackStringData(int val) {
		return "";
	}

	public VideoCodecInfo getVideoInfo() {
		return null;
	}

	/**
	 * Only logs the ratio; it is reached through the MSTAR branch below.
	 */
	public void setVideoDisplayAspectRatio(int ratio) {
		Log.d(TAG, "aspect Ratio:" + ratio);
	}

	/**
	 * @param ratio
	 *            the video screen mode
	 * @param screen_height
	 *            the window height
	 */
	public void setVideoDisplayAspectRatio(int ratio, int screen_height) {
		// Because getPlatformString returns the Amlogic tag, the second branch is the one that
		// runs.
		if (getPlatformString().equals(PLATFORM_MSTAR_TAG)) {
			setVideoDisplayAspectRatio(ratio);
		} else if (getPlatformString().equals(PLATFORM_AMLOGIC_TAG)) {
			// Resizing needs the holder stored by setDisplay; without it the call only logs.
			if (viewSurfaceHolder != null) {
				setVideoScreenMode_stand(ratio, screen_height);
			} else {
				Log.d(TAG, "viewSurfaceHolder is null!!");
			}
		}
	}

	/**
	 * Passes both flags through unchanged; returns null when there is no player.
	 */
	public Metadata getMetadata(boolean update_only, boolean apply_filter) {
		if (null != mPlayer) {
			return mPlayer.getMetadata(update_only, apply_filter);
		}
		return null;
	}

	/**
	 * Reads metadata updates only; returns false when there is no metadata or it lacks the
	 * seek-available key, and otherwise returns that key's value.
	 */
	public boolean getSeekAble() {
		Metadata md = getMetadata(EosPlayer.METADATA_UPDATE_ONLY, EosPlayer.APPLY_METADATA_FILTER);
		boolean seekable = false;
		Log.i(TAG, "=======data=======>" + md);
		if (md != null) {
			if (md.has(Metadata.SEEK_AVAILABLE)) {
				seekable = md.getBoolean(Metadata.SEEK_AVAILABLE);
			}
		}
		Log.i(TAG, "=======seekable=======>" + seekable);
		return seekable;
	}

	/**
	 * Converts the ratio constant to a size mode, then sets a fixed surface size from the cached
	 * video size or from the window height, which the caller supplies.
	 */
	private void setVideoScreenMode_stand(int ratio, int screen_height) {
		// The initial 4 matches no case in the second switch, so an unrecognized ratio leaves the
		// surface size unchanged.
		int aspectRatio = 4; /* videoWidth: videoHeight */
		switch (ratio) {
		case VIDEO_ASPECT_RATIO_JUST_SCAN:// JUST_SCAN
			aspectRatio = 0;
			break;
		case VIDEO_ASPECT_RATIO_4X3:// 4:3
			aspectRatio = 1;
			break;
		case VIDEO_ASPECT_RATIO_16X9:// 16:9
			aspectRatio = 2;
			break;
		// Auto is treated the same as 16:9.
		case VIDEO_ASPECT_RATIO_AUTO:
			aspectRatio = 2;// /AUTO
			break;
		}
		switch (aspectRatio) {
		case 0:
			// Uses the size cached at prepare time; before prepare both values are still 0.
			viewSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
			break;
		case 1:
			// Multiplying before dividing keeps integer precision: a height of 720 gives 960 x 720
			// and 1080 gives 1440 x 1080.
			viewSurfaceHolder.setFixedSize(screen_height * 4 / 3, screen_height);
			break;
		case 2:
			// With a height of 1080, 1080 * 16 / 9 is 1920, so the surface becomes 1919 x 1080.
			viewSurfaceHolder.setFixedSize(screen_height * 16 / 9 - 1, screen_height);
			break;
		case 3:
			viewSurfaceHolder.setFixedSize(screen_height * 16 / 9 - 1, screen_height);
			break;
		}
	}

}
