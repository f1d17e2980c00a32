package ru.dramedex.runningsheep2freefull;

/**
 * Открывает в магазине полную версию игры.
 */
public class BuyApp {

	public void execute() {
		// This goes through RateApp.open, so it can be called from the GL thread.
		RateApp.open("market://details?id=ru.dramedex.runningsheep2");
	}
}
