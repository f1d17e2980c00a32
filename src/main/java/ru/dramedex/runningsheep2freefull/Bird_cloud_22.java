/*
 * Cloud that swings up and down by a sine of its inherited time counter.
 */
package ru.dramedex.runningsheep2freefull;

public class Bird_cloud_22 extends Bird_cloud_custom {
    private float stposy;

    public Bird_cloud_22(BirdHero hero, float x, float stposy) {
        super(hero, x, stposy);
        this.stposy = stposy;
    }

    @Override
    public void enterFrame() {
        // Height runs from stposy down to stposy-480 with a period of 80π time units.
        this.posy = this.stposy - (float) (Math.sin(this.time / 40.0f) * 240.0d + 240.0d);
        super.enterFrame();
    }
}
