// Stand-in for the motion-view library's layer (not served): where an entity sits
// on the canvas and how large it is drawn.
package stickers.core.model.layers;

public class MotionParams {

    /** Centre of the entity, as fractions of the canvas width and height. */
    public float x = 0.5f;
    public float y = 0.5f;
    /** Size factor; 1 draws the entity at its natural (fitted) size. */
    public float scale = 1f;
    /** Mirrors the entity horizontally. */
    public boolean flipped;

    public MotionParams(boolean flipped) {
        this.flipped = flipped;
    }
}
