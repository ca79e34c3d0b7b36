package sylelor.media;

/**
 * Holds the internal subtitle count, which stays 0 until the setter is called.
 */
public class SubtitleTrackInfo {

	private int innnerSubtitleCount;

	public int getAllInternalSubtitleCount() {

		return innnerSubtitleCount;
	}

	public void setInnnerSubtitleCount(int innnerSubtitleCount) {
		this.innnerSubtitleCount = innnerSubtitleCount;
	}
}
