/*
 * Draws possibly multi-line text through a Font on each UI pass and shrinks it to fit the view
 * width. The constructor registers the object with the renderer and splits the text on newlines.
 * renderText re-splits only when the public text field has changed, then draws each line and
 * tracks the widest one.
 */
package ru.dramedex.CANDY.candy.lite;

public class Text extends GameObject {

    public boolean centerX = true;
    public boolean centerY = true;

    public float alpha = 1;
    public float scale = 1;
    public String text = "";
    protected float maxHeight = 0;
    protected float maxWidth = 0;
    protected Font textfont;
    protected String[] parts;
    private String parsingText = "";
    private float scalef2 = 1;

    public Text(Font tf, String text, float x, float y, int layer_id) {
        posx = x;
        posy = y;
        this.text = text;
        textfont = tf;
        inuse = true;
        this.layer_id = layer_id;
        GlobalVar.getRender().addGameObject(this);
        parsingText = this.text;
        parts = parsingText.split("\n");
    }

    public void renderText() {
        if (!parsingText.equals(text)) {
            parsingText = text;
            parts = parsingText.split("\n");
        }
        float yReducer = 0;
        if (centerY) {
            // yReducer lifts the block by half its total line spacing so the lines centre on posy.
            // For example, 3 lines at size 20 give a yReducer of 20, placing the lines at offsets
            // -20, 0 and +20, each times the scale.
            yReducer = textfont.size * (parts.length - 1) / 2f;
        }
        maxWidth = 0;
        maxHeight = 0;
        for (int p = 0; p < parts.length; p++) {
            textfont.DrawText(posx, posy + textfont.size * p * scale * scalef2 - yReducer * scale * scalef2, parts[p], alpha, scale * scalef2, centerX, centerY);
            if (maxWidth < textfont.lastDrawTextWidth)
                maxWidth = textfont.lastDrawTextWidth;
            if (maxHeight < textfont.size * parts.length * scale * scalef2)
                maxHeight = textfont.size * parts.length * scale * scalef2;
        }

        // scalef2 is an auto-fit factor kept across frames, and a change takes effect on the next
        // draw. Over 97% of viewWidth it shrinks proportionally: viewWidth 1000 and maxWidth 1200
        // give 970/1200, about 0.81. Under 93% it grows back, capped at 1. The gap between 93% and
        // 97% keeps it from flipping every frame.
        if (maxWidth > 0) {
            if (maxWidth > GlobalVar.viewWidth * 0.97f)
                scalef2 = (GlobalVar.viewWidth * 0.97f / maxWidth) * scalef2;
            if (maxWidth < GlobalVar.viewWidth * 0.93f && scalef2 < 1) {
                scalef2 = (GlobalVar.viewWidth * 0.93f / maxWidth) * scalef2;
                if (scalef2 > 1)
                    scalef2 = 1;

            }
        }
    }

    @Override
    public void draw() {

    }

    @Override
    public void drawUI() {
        renderText();
    }
}
