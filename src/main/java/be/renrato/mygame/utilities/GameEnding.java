package be.renrato.mygame.utilities;

/**
 * Used to determine how the game ended.
 */
public enum GameEnding {

    LEAVE,

    WIN,

    LOSE
}
