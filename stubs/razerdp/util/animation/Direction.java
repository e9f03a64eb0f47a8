// Stand-in for BasePopup's animation helpers (io.github.razerdp:BasePopup, not served here): a side of the screen.
package razerdp.util.animation;

public enum Direction {
    IDLE, LEFT, TOP, RIGHT, BOTTOM, CENTER
}
