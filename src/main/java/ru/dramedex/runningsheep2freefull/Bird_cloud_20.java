/*
 * Cloud that moves up and down by a sine of its inherited time counter.
 */
package ru.dramedex.runningsheep2freefull;

public class Bird_cloud_20 extends Bird_cloud_custom {
    private float stposy;

    public Bird_cloud_20(BirdHero hero, float x, float stposy) {
        super(hero, x, stposy);
        this.stposy = stposy;
    }

    @Override
    public void enterFrame() {
        // Height runs 25 to 505 with a period of 80π time units; stposy only shifts the phase, by
        // stposy/4 units.
        this.posy = ((float) (Math.sin((this.time - this.stposy / 4.0f) / 40.0f) * 240.0d + 240.0d)) + 25.0f;
        super.enterFrame();
    }
}
