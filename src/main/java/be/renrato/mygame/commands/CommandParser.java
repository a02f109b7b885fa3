/*
 * Reads one console line per call after printing the active player's room. The first word selects
 * a CommandWord, and the remaining words become the arguments of the returned Command.
 */
package be.renrato.mygame.commands;

import be.renrato.mygame.MyGame;

import java.util.Scanner;

public class CommandParser {
    private Scanner scanner;

    public CommandParser() {
        this.scanner = new Scanner(System.in);
    }

    public Command getNextCommand() {
        System.out.printf("%n%nYou are at the %s.%n", MyGame.getInstance().getPlayer().getCurrentRoom().getName());
        System.out.println("What would you like to do?");
        System.out.print("➤ ");
        String input = this.scanner.nextLine();

        Scanner wordSeparator = new Scanner(input);

        if (wordSeparator.hasNext()) {
            String command = wordSeparator.next();
            // Splits on single spaces, so two spaces between words yield an empty argument, which
            // changes the count checked later.
            String[] arguments = wordSeparator.hasNext() ? wordSeparator.nextLine().trim().split(" ") : new String[0];

            CommandWord commandWord = null;
            // The first matching constant wins, so "back" resolves to BACK here, and
            // CommandProcessor later picks the variant by argument count.
            for (CommandWord word : CommandWord.values()) {
                if (command.equalsIgnoreCase(word.getName())) {
                    commandWord = word;
                    break;
                }
            }

            System.out.println();
            // An unrecognised first word still returns a Command with a null command word. Only a
            // blank line returns null.
            return new Command(commandWord, arguments);
        } else
            return null;
    }

    public void close() {
        this.scanner.close();
    }

}
