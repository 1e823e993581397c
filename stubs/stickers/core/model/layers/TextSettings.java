// Stand-in for the motion-view library's text layer (not served): the text of a
// text sticker and its font.
package stickers.core.model.layers;

public class TextSettings extends MotionParams {

    public String text;
    public Font font;

    public TextSettings(boolean flipped) {
        super(flipped);
    }
}
