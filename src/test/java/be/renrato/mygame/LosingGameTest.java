/*
 * Checks that three wrong accusations end the game. After the three setup answers, each failed
 * solve lowers the remaining attempts, and the third one prints the loss and stops the game
 * thread.
 */
package be.renrato.mygame;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class LosingGameTest {

    @Test
    void thirdWrongAnswerLosesTheGame() throws InterruptedException {
        GameDriver game = new GameDriver();
        game.start();
        game.play("John", "Smith", "Detective");
        // Dr. Black is never his own murderer
        assertTrue(game.type("solve black rope kitchen").contains("You can try 2 more times."));
        assertTrue(game.type("solve black rope kitchen").contains("You can try 1 more times."));
        assertTrue(game.type("solve black rope kitchen").contains("You used all your attempts"));
        assertTrue(game.ended());
    }
}
