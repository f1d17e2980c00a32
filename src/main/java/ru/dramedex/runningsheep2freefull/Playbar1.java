package ru.dramedex.runningsheep2freefull;

/**
 * Баннер главного меню: открывает в магазине другие игры разработчика.
 */
public class Playbar1 {

	public void execute() {
		// The store search lists the publisher's apps.
		RateApp.open("market://search?q=pub:dramedex");
	}
}
