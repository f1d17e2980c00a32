/*
 * Floating text that rises 1.5 units per frame and stays opaque for ts frames. It then loses 0.05
 * alpha per frame and shuts down once alpha drops below zero.
 */
package ru.dramedex.CANDY.candy.lite;

public class TextPopup extends Text {
    private int ts;

    public TextPopup(Font tf, String text, float x, float y, int layer_id, int ts) {
        super(tf, text, x, y, layer_id);
        this.ts=ts;
    }

    @Override
    public void enterFrame(){
        super.enterFrame();
        posy -= 1.5f;
        ts--;
        if (ts<0) {
            alpha -= 0.05f;
            if (alpha < 0)
                shutdown();
        }
    }

}
