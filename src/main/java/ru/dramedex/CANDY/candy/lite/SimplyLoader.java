/*
 * Declares a one-method callback, onLoad, that takes and returns nothing.
 */
package ru.dramedex.CANDY.candy.lite;

public interface SimplyLoader {
    void onLoad();
}
