/*
 * Reads the audio codec, bit rate and sample rate out of a Metadata once, when the object is
 * built. A key that the metadata lacks leaves its field at null or 0, and later changes to the
 * metadata are not seen.
 */
package sylelor.media;

import android.media.Metadata;

/**
 * Holds the audio codec, bit rate and sample rate of the media metadata, each only where the
 * metadata has it, and the three audio track strings as they are given.
 */
public class AudioTrackInfo {

	private String audioCodec;
	private int audioBitRate;
	private int audioSampleRate;
	private String[] strInfo;

	/**
	 * md is dereferenced at once, so it must not be null; strInfo is kept as the caller's array,
	 * not copied.
	 */
	public AudioTrackInfo(boolean bMediaInfoData, Metadata md, String[] strInfo) {
		if (md.has(Metadata.AUDIO_CODEC)) {
			audioCodec = md.getString(Metadata.AUDIO_CODEC);
		}
		if (md.has(Metadata.AUDIO_BIT_RATE)) {
			audioBitRate = md.getInt(Metadata.AUDIO_BIT_RATE);
		}
		if (md.has(Metadata.AUDIO_SAMPLE_RATE)) {
			audioSampleRate = md.getInt(Metadata.AUDIO_SAMPLE_RATE);
		}
		this.strInfo = strInfo;
	}

	public String getAudioCodec() {
		return audioCodec;
	}

	public int getAudioBitRate() {
		return audioBitRate;
	}

	public int getAudioSampleRate() {
		return audioSampleRate;
	}

	public String[] getStrInfo() {
		return strInfo;
	}
}
