/*
 * Holds the internal subtitle count that EosPlayer.getAllSubtitleTrackInfo sets for callers to
 * read.
 */
package sylelor.media;

public class SubtitleTrackInfo {

	private int innerSubtitleCount;

	public int getAllInternalSubtitleCount() {

		return innerSubtitleCount;
	}

	public void setInnnerSubtitleCount(int innerSubtitleCount) {
		this.innerSubtitleCount = innerSubtitleCount;
	}
}
