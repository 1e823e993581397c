// Stand-in for the motion-view library's font settings (not served).
package stickers.core.model.layers;

public class Font {

    /** ARGB text colour. */
    public int color;
    /** Text size as a fraction of the canvas width. */
    public float size;
    /** Font name as listed by FontProvider; null = the default typeface. */
    public String typeface;
}
