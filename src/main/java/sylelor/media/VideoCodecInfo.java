package sylelor.media;

/**
 * The video codec facts that EosPlayer.getVideoInfo() names; on this platform it answers null.
 */
public class VideoCodecInfo {
}
