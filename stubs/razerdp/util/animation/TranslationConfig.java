// Stand-in for BasePopup's animation helpers (io.github.razerdp:BasePopup, not served here): a slide from and to
// sides of the view, over a duration.
package razerdp.util.animation;

public class TranslationConfig {
    long duration = 300;
    Direction from = Direction.IDLE;
    Direction to = Direction.IDLE;

    public TranslationConfig duration(long duration) {
        this.duration = duration;
        return this;
    }

    public TranslationConfig from(Direction... directions) {
        // Keeps only the first side given, whereas BasePopup combines all the sides passed in.
        if (directions.length > 0) this.from = directions[0];
        return this;
    }

    public TranslationConfig to(Direction... directions) {
        if (directions.length > 0) this.to = directions[0];
        return this;
    }
}
