/*
 * Runs a text adventure on the console. The constructor asks for a name, builds two Player objects
 * that each have their own room set, spawns items and people, and fixes the solution. It then
 * stays inside play() until the game ends. play() passes each parsed command to CommandProcessor,
 * which reaches game state only through the static getInstance(). Only one of the two players is
 * active at a time: passPortal() swaps them, and attempts counts down the wrong guesses allowed
 * when solving.
 */
package be.renrato.mygame;

import be.renrato.mygame.commands.CommandParser;
import be.renrato.mygame.commands.CommandProcessor;
import be.renrato.mygame.entities.Player;
import be.renrato.mygame.utilities.GameEnding;
import be.renrato.mygame.utilities.ItemManager;
import be.renrato.mygame.utilities.PersonManager;
import be.renrato.mygame.utilities.RoomManager;
import be.renrato.mygame.utilities.Solution;

import java.util.Scanner;

public class MyGame {
    /**
     * Set in the constructor before anything reads it. It stays null until a MyGame has been
     * constructed.
     */
    private static MyGame instance;

    private Player player;
    /**
     * The inactive player. It is named from the title and last name rather than the first name.
     */
    private Player otherPlayer;

    private CommandParser parser;
    private int attempts;

    public MyGame() {
        // Must come first, because the command loop started at the end of this constructor reads
        // the active player through getInstance().
        instance = this;

        Scanner scanner = new Scanner(System.in);
        System.out.println("Before we begin, what are your name and title?");

        System.out.print("➤ My first name is ");
        String fName = scanner.nextLine();

        System.out.print("➤ My last name is ");
        String lName = scanner.nextLine();

        System.out.print("➤ My title is ");
        String title = scanner.nextLine();

        // The past player is kept aside; the game starts with the present-day player
        this.otherPlayer = new Player(title + " " + lName, RoomManager.createRooms(true), true);
        this.player = new Player(fName, RoomManager.createRooms(false), false);
        this.parser = new CommandParser();
        this.attempts = 3;

        ItemManager.spawnItems();
        PersonManager.spawnPeople();
        Solution.setSolution();

        // The constructor returns only after the game has ended.
        play();
    }

    public static MyGame getInstance() {
        return instance;
    }

    public Player getPlayer() {
        return this.player;
    }

    /**
     * Swaps the active and inactive player, so every later getPlayer() call, and therefore every
     * command, acts on the other player and its own room set.
     */
    public void passPortal() {
        Player temp = this.otherPlayer;
        this.otherPlayer = this.player;
        this.player = temp;
    }

    /**
     * Decrements first, then reports whether any attempts remain. Starting from 3, the third call
     * drops the count to 0 and returns false.
     */
    public boolean useAttempt() {
        this.attempts--;
        return this.attempts > 0;
    }

    public int getRemainingAttempts() {
        return this.attempts;
    }

    private void play() {
        printWelcome();
        GameEnding ending = null;
        // A null ending keeps the loop running, including the one returned for a blank line or an
        // unknown command.
        while (ending == null)
            ending = CommandProcessor.processCommand(this.parser.getNextCommand());
        // LEAVE, returned after a confirmed quit, matches no case, so quitting ends the game
        // without a closing message.
        switch (ending) {
            case WIN:
                printExitWin();
                break;
            case LOSE:
                printExitLose();
                break;
        }
        // Closing the parser's scanner also closes System.in.
        this.parser.close();
    }

    private void printWelcome() {
        System.out.println();
        System.out.println();
        System.out.println("Welcome to My Game, " + player.getName());
        System.out.println("You have been asked to solve the murder of Dr. Black, the late owner of this mansion.");
        System.out.println("You will have to walk around the mansion to gather items and information.");
        System.out.println("The only information you have so far is that the only item that");
        System.out.println("  could have been moved since the murder must be the murder weapon.");
        System.out.println();
        System.out.println("To see a list of commands use 'help'.");
        System.out.println("Good luck!");
    }

    private void printExitWin() {
        System.out.println("Congratulations!");
        System.out.println("You have solved the murder!");
        // A correct guess does not use an attempt, so this prints 3 minus the number of wrong
        // guesses.
        System.out.println("You had " + attempts + " attempts left.");
        System.out.println();
        System.out.println("Thank you for playing.");
        System.out.println("If you have any comments or suggestions for my game let me know.");
    }

    private void printExitLose() {
        System.out.println("You used all your attempts and still didn't get it right");
        System.out.println("Thank you for trying.");
        System.out.println();
        System.out.println("If you have any comments or suggestions for my game let me know.");
    }

    public static void main(String[] args) {
        new MyGame();
    }

}
