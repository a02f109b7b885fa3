/*
 * Pairs a command word with its argument strings. The second constructor keeps another command's
 * arguments but swaps in a new word, and passes on the same array reference rather than a copy.
 */
package be.renrato.mygame.commands;

public class Command {

    private CommandWord command;
    private String[] arguments;

    /*
     * Constructors
     */

    public Command(CommandWord command, String[] arguments) {
        this.command = command;
        this.arguments = arguments;
    }

    public Command(Command command, CommandWord commandWord) {
        this(commandWord, command.getArguments());
    }


    /*
     * Properties
     */

    public CommandWord getCommand() {
        return this.command;
    }

    public String[] getArguments() {
        return this.arguments;
    }
}
