package sylelor.view;

/**
 * Key code constants held as plain ints; the values are neither contiguous nor sorted.
 */
public class KeyEventExtra {
	/** Key code constant: Virtual Mouse. */
	public static final int KEYCODE_VIRTUAL_MOUSE = 0x105;
	
	/** Key code constant: Task Switcher. */
	public static final int KEYCODE_TASK_SWITCH = 0x106;
	
	/** Key code constant: Mall. */
	public static final int KEYCODE_MALL = 0x102;
	
	/** Key code constant: Screen Ballot. */
	public static final int KEYCODE_SCREENBALLOT = 0x131;
}
