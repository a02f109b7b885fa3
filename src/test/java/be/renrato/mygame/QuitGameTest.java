/*
 * Checks the quit confirmation. An answer other than yes or no asks again, no returns to play, and
 * a second quit answered with yes prints the farewell and ends the game thread.
 */
package be.renrato.mygame;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class QuitGameTest {

    @Test
    void quitAsksYesOrNoUntilAnswered() throws InterruptedException {
        GameDriver game = new GameDriver();
        game.start();
        game.play("John", "Smith", "Detective");
        assertTrue(game.type("quit").contains("Are you sure you want to quit?"));
        assertTrue(game.type("what").contains("You are supposed to answer with yes or no."));
        assertTrue(game.type("no").contains("That's what I thought. Let's continue!"));
        game.type("quit");
        assertTrue(game.type("yes").contains("Well bye..."));
        assertTrue(game.ended());
    }
}
