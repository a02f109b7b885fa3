/*
 * Executes one parsed command against the active player of the running game and reports the
 * outcome on the console. processCommand rejects null or unknown commands and swaps in the
 * CommandWord variant whose argument count fits. It rejects any remaining count mismatch with a
 * usage line, then dispatches to one private handler per command. Handlers reach the game only
 * through MyGame.getInstance(), so they act on whichever player is active. processCommand returns
 * null, meaning keep playing, except after a solve that wins or uses up the last attempt, or after
 * a confirmed quit.
 */
package be.renrato.mygame.commands;

import be.renrato.mygame.MyGame;
import be.renrato.mygame.entities.Item;
import be.renrato.mygame.entities.LostPerson;
import be.renrato.mygame.entities.Player;
import be.renrato.mygame.map.Room;
import be.renrato.mygame.map.exit.Exit;
import be.renrato.mygame.map.exit.ExitDirection;
import be.renrato.mygame.map.exit.ExitRequirement;
import be.renrato.mygame.utilities.GameEnding;
import be.renrato.mygame.utilities.ItemManager;
import be.renrato.mygame.utilities.PersonManager;
import be.renrato.mygame.utilities.RoomManager;
import be.renrato.mygame.utilities.Solution;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class CommandProcessor {

    public static GameEnding processCommand(Command command) {
        // A null command comes from a blank line; a null command word comes from an unrecognised
        // first word.
        if (command == null || command.getCommand() == null) {
            System.out.println("Unknown command");
            return null;
        }

        // Example: "back 3" arrives as BACK, because the parser takes the first enum match, and
        // getCommand swaps it for BACK_MULTI because that variant takes one argument.
        command = new Command(command, CommandProcessor.getCommand(command));
        // After the swap, a mismatch means no variant of that name takes this many arguments, as
        // with "back 1 2" or "look around".
        if (command.getArguments().length != command.getCommand().getArguments()) {
            System.out.println("Invalid arguments!");
            System.out.println("Usage: " + command.getCommand().getUsage());

            return null;
        }

        // Every CommandWord constant has a case here, so no default branch is needed.
        switch (command.getCommand()) {
            case GO:
                CommandProcessor.go(command);
                break;

            case LOOK:
                CommandProcessor.look();
                break;

            case SEARCH:
                CommandProcessor.search();
                break;

            case SEE:
                CommandProcessor.see();
                break;

            case BACK:
            case BACK_MULTI:
                CommandProcessor.back(command);
                break;

            case HELP:
            case HELP_COMMAND:
                CommandProcessor.help(command);
                break;

            case UNLOCK:
                CommandProcessor.unlock(command);
                break;

            case INVENTORY:
                CommandProcessor.inventory();
                break;

            case PICKUP:
                CommandProcessor.pickup(command);
                break;

            case DROP:
                CommandProcessor.drop(command);
                break;

            case SOLVE:
                // Returns WIN, LOSE or null straight to the command loop in MyGame.
                return CommandProcessor.solve(command);

            case QUIT:
                if (CommandProcessor.quit(command))
                    return GameEnding.LEAVE;
                break;
        }

        return null;
    }

    // Picks the command variant with the same name whose argument count matches, else the last one with that name
    private static CommandWord getCommand(Command command) {
        if (command.getCommand() == null)
            return null;

        CommandWord backup = command.getCommand();

        for (CommandWord commandWord : CommandWord.values()) {
            if (command.getCommand().getName().equals(commandWord.getName())
                    && command.getArguments().length == commandWord.getArguments()) {
                return commandWord;
            } else if (command.getCommand().getName().equals(commandWord.getName()))
                backup = commandWord;
        }

        // Example for "back 1 2": BACK matches the name but takes 0 arguments, so it becomes the
        // backup. BACK_MULTI also fails the count and replaces it, so BACK_MULTI is returned and
        // its usage is the one printed.
        return backup;
    }

    /**
     * Accepts full direction names or their abbreviations in any case, ignoring surrounding
     * spaces, plus "portal" or "p". Anything else gives null, which callers must handle.
     */
    private static ExitDirection getDirection(String direction) {
        direction = direction.trim().toLowerCase();
        switch (direction) {
            case "north":
            case "n":
                return ExitDirection.NORTH;
            case "northwest":
            case "nw":
                return ExitDirection.NORTHWEST;
            case "northeast":
            case "ne":
                return ExitDirection.NORTHEAST;
            case "west":
            case "w":
                return ExitDirection.WEST;
            case "portal":
            case "p":
                return ExitDirection.PORTAL;
            case "east":
            case "e":
                return ExitDirection.EAST;
            case "south":
            case "s":
                return ExitDirection.SOUTH;
            case "southwest":
            case "sw":
                return ExitDirection.SOUTHWEST;
            case "southeast":
            case "se":
                return ExitDirection.SOUTHEAST;
            default:
                return null;
        }
    }

    private static void go(Command command) {
        if (command.getArguments().length != 1)
            command.getCommand().printUsage();
        else
            MyGame.getInstance().getPlayer().goDirection(getDirection(command.getArguments()[0]));
    }

    private static void look() {
        System.out.println(MyGame.getInstance().getPlayer().getCurrentRoom());
    }

    private static void search() {
        MyGame.getInstance().getPlayer().getCurrentRoom().printItems();
    }

    private static void see() {
        Player player = MyGame.getInstance().getPlayer();

        // Listing people is limited to the past player; the present player is refused.
        if (!player.isPastPlayer()) {
            System.out.println("You cannot use this command right now.");
            return;
        }

        System.out.println("People currently in the " + player.getCurrentRoom().getName() + " with you:");
        if (PersonManager.getPeopleInRoom(player.getCurrentRoom()).isEmpty())
            System.out.println("None.");
        else
            PersonManager.getPeopleInRoom(player.getCurrentRoom()).forEach(System.out::println);
    }

    /**
     * With no argument, steps back once. With one argument, steps back that many times and stops
     * at the first failure.
     */
    private static void back(Command command) {
        if (command.getArguments().length == 0) {
            // goBack returns an Exit, or null when there is nothing to go back to. A locked result
            // is reported with a message chosen by its requirement.
            Exit exit = MyGame.getInstance().getPlayer().goBack();

            if (exit == null)
                System.out.println("You have nowhere left to go back to!");
            else if (exit.isLocked()) {
                // WRONG_WAY gets its own message for a door that only opens from the other side;
                // any other requirement is reported as an ordinary lock.
                if (exit.getRequirement() == ExitRequirement.WRONG_WAY) {
                    System.out.println("This door seems to only open from the other side.");
                    System.out.println("Unable to go back through it.");
                } else {
                    System.out.println("This exit is locked!");
                    System.out.println("Unable to go back through it right now.");
                }
            } else
                System.out.println("You went back to the " + exit.getRoom().getName() + ".");

        } else if (command.getArguments().length == 1) {
            int amount;
            try {
                // A non-number is reported and nothing moves. Zero or a negative amount skips the
                // loop and prints nothing.
                amount = Integer.parseInt(command.getArguments()[0]);
            } catch (NumberFormatException e) {
                System.out.println("Invalid number: " + command.getArguments()[0]);
                return;
            }

            // Counts down so that i - 1 is the number of steps still to go: "back 2" prints "(1
            // left)" and then "(0 left)".
            for (int i = amount; i > 0; i--) {
                Exit exit = MyGame.getInstance().getPlayer().goBack();
                if (exit == null) {
                    System.out.println("You have nowhere left to go back to!");
                    return;
                } else if (exit.isLocked()) {
                    if (exit.getRequirement() == ExitRequirement.WRONG_WAY) {
                        System.out.println("This door seems to only open from the other side.");
                        System.out.println("Unable to go back through it.");
                    } else {
                        System.out.println("This exit is locked!");
                        System.out.println("Unable to go back through it right now.");
                    }
                    // Ends the whole sequence at the first locked exit, so the later steps are not
                    // tried.
                    return;
                }
                System.out.printf("You go %s, back to the %s. (%d left)%n", exit.getDirection(), exit.getRoom().getName(),
                        i - 1);
            }
        } else
            command.getCommand().printUsage();
    }

    /**
     * With no argument, lists each command name once; with one argument, prints details for that
     * command.
     */
    private static void help(Command command) {
        if (command.getArguments().length == 0) {
            System.out.print("Commands: ");
            List<String> commands = new ArrayList<>();
            for (CommandWord word : CommandWord.values()) {
                // BACK/BACK_MULTI and HELP/HELP_COMMAND share a name, so the list skips the second
                // of each pair.
                if (!commands.contains(word.getName())) {
                    System.out.print(word.getName() + " ");
                    commands.add(word.getName());
                }
            }
        } else if (command.getArguments().length == 1) {
            CommandWord commandWord;

            // The command name is matched case-insensitively by lower-casing it first.
            switch (command.getArguments()[0].toLowerCase()) {
                case "go":
                    commandWord = CommandWord.GO;
                    break;

                case "look":
                    commandWord = CommandWord.LOOK;
                    break;

                case "search":
                    commandWord = CommandWord.SEARCH;
                    break;

                case "see":
                    commandWord = CommandWord.SEE;
                    break;

                case "back":
                    // back and help each have two variants, so both usages are printed and the
                    // method returns early.
                    System.out.printf("Usage: %s (%s)%nOR %s (%s)%n", CommandWord.BACK.getUsage(),
                            CommandWord.BACK.getDescription(), CommandWord.BACK_MULTI.getUsage(),
                            CommandWord.BACK_MULTI.getDescription());
                    return;

                case "help":
                    System.out.printf("Usage: %s (%s)%nOR %s (%s)%n", CommandWord.HELP.getUsage(),
                            CommandWord.HELP.getDescription(), CommandWord.HELP_COMMAND.getUsage(),
                            CommandWord.HELP_COMMAND.getDescription());
                    return;

                case "unlock":
                    commandWord = CommandWord.UNLOCK;
                    break;

                case "inventory":
                    commandWord = CommandWord.INVENTORY;
                    break;

                case "pickup":
                    commandWord = CommandWord.PICKUP;
                    break;

                case "drop":
                    commandWord = CommandWord.DROP;
                    break;

                case "solve":
                    commandWord = CommandWord.SOLVE;
                    break;

                case "quit":
                    commandWord = CommandWord.QUIT;
                    break;

                default:
                    System.out.println("Unknown command. Use command 'help' for a list of commands");
                    return;
            }

            System.out.printf("Command %s: %s%nUsage: %s%n", commandWord.getName(), commandWord.getDescription(),
                    commandWord.getUsage());
        } else
            command.getCommand().printUsage();
    }

    /**
     * Checks run in this order: direction known, item held, exit present, exit still locked, lock
     * opened by an item, and that item being the right one. The exit is unlocked only when all of
     * them pass.
     */
    private static void unlock(Command command) {
        if (command.getArguments().length != 2) {
            command.getCommand().printUsage();
            return;
        }

        Player player = MyGame.getInstance().getPlayer();
        ExitDirection direction = CommandProcessor.getDirection(command.getArguments()[0]);

        if (direction == null) {
            System.out.println("Unknown direction!");
            System.out.println("Use 'look' to see all exits in this room.");
            return;
        }

        // The second argument is an item ID looked up through ItemManager, and the item must also
        // be in the player's inventory.
        Item item = ItemManager.getItem(command.getArguments()[1]);
        if (item == null || !player.hasInventoryItem(item)) {
            System.out.println("You don't have any item with that item ID.");
            return;
        }

        if (!player.getCurrentRoom().isExit(direction)) {
            System.out.println("There is no exit that way!");
            System.out.println("Use 'look' to see all exits in this room.");
            return;
        }
        Exit exit = player.getCurrentRoom().getExit(direction);

        if (!exit.isLocked()) {
            System.out.println("This exit is already unlocked!");
            System.out.println("Use 'go' to go through this exit and to the " + exit.getRoom().getName());
            return;
        }

        // A requirement that carries no item cannot be met by this command at all.
        if (!exit.getRequirement().hasItem()) {
            System.out.println("Unable to unlock.");
            System.out.println("Maybe it's a one-way door?");
            return;
        }

        if (!exit.getRequirement().getItem().equals(item)) {
            System.out.println("The door doesn't seem to unlock.");
            System.out.println("Either you tried the wrong key or you don't have the correct one yet.");
            return;
        }

        exit.setUnlocked();
        // Also unlocks the matching exit on the far side, but only when it carries the same
        // requirement. For example, unlocking NORTH checks the destination room's SOUTH exit.
        Exit otherWay = exit.getRoom().getExit(direction.getOpposite());
        if (otherWay != null && exit.getRequirement() == otherWay.getRequirement())
            otherWay.setUnlocked();

        // Opening the portal consumes the talisman through breakTalisman().
        if (exit.getRequirement() == ExitRequirement.PORTAL_ACCESS) {
            player.breakTalisman();
            System.out.println("The portal opens, but the talisman you used to open it breaks.");
            System.out.println("You can now enter the portal using 'go'.");
        } else {
            System.out.println("You manage to get the door unlocked.");
            System.out.println("You can now use this door with 'go'.");
        }
    }

    private static void inventory() {
        MyGame.getInstance().getPlayer().printInventory();
    }

    private static void pickup(Command command) {
        if (command.getArguments().length != 1) {
            command.getCommand().printUsage();
            return;
        }

        // The argument is an item ID, and the item must lie in the current room.
        Item item = ItemManager.getItem(command.getArguments()[0]);
        if (item == null || !MyGame.getInstance().getPlayer().getCurrentRoom().hasItem(item)) {
            System.out.println("Cannot find item!");
            System.out.println("Use 'search' to see what items are in your current room.");
            return;
        }

        // A false result from pickupItem is reported as lack of room, hence the hint to drop
        // something.
        if (MyGame.getInstance().getPlayer().pickupItem(item)) {
            System.out.println("You have picked up " + item.getName() + ".");
            System.out.println("Use 'inventory' to see the items you have with you.");
        } else {
            System.out.println("You are unable to pick " + item.getName() + " up.");
            System.out.println("Use 'drop' to make room for it.");
        }
    }

    private static void drop(Command command) {
        if (command.getArguments().length != 1) {
            command.getCommand().printUsage();
            return;
        }

        Item item = ItemManager.getItem(command.getArguments()[0]);
        // An unknown ID and an item that is not held produce the same message, because dropItem's
        // false result does not tell them apart.
        if (item == null || !MyGame.getInstance().getPlayer().dropItem(item)) {
            System.out.println("Cannot find item!");
            System.out.println("Use 'inventory' to see the items you have with you.");
            return;
        }

        System.out.println("You have dropped " + item.getName() + ".");
        System.out.println("Use 'search' to see what items are in your current room.");
    }

    /**
     * Needs exactly three arguments (person, item and room), each looked up by its manager, and
     * only the present player may solve.
     */
    private static GameEnding solve(Command command) {
        if (command.getArguments().length != 3) {
            command.getCommand().printUsage();
            return null;
        }

        if (MyGame.getInstance().getPlayer().isPastPlayer()) {
            System.out.println("This command cannot be used in the past!");
            System.out.println("Please go back to the present in order to solve the murder.");
            return null;
        }

        LostPerson person = PersonManager.getLostPerson(command.getArguments()[0]);
        if (person == null) {
            System.out.println("Invalid person!");
            return null;
        }

        Item item = ItemManager.getItem(command.getArguments()[1]);
        if (item == null) {
            System.out.println("Invalid item!");
            return null;
        }

        Room room = RoomManager.getRoom(command.getArguments()[2]);
        if (room == null) {
            System.out.println("Invalid room!");
            return null;
        }

        // A correct guess gives WIN without using an attempt. A wrong guess calls useAttempt: with
        // 3 attempts, the first two wrong guesses leave 2 and 1 and give null, and the third
        // reaches 0 and gives LOSE.
        GameEnding ending = Solution.isSolution(person, item, room) ? GameEnding.WIN
                : MyGame.getInstance().useAttempt() ? null : GameEnding.LOSE;

        // Only a wrong guess with attempts left prints this; the WIN and LOSE messages are printed
        // by MyGame.
        if (ending == null) {
            System.out.println("You're wrong, that isn't right!");
            System.out.println("You can try " + MyGame.getInstance().getRemainingAttempts() + " more times.");
        }

        return ending;
    }

    /**
     * Returns true to end the game and false to keep playing.
     */
    private static boolean quit(Command command) {
        // An argument containing "y" skips the confirmation prompt.
        if (command.getArguments().length == 1 && command.getArguments()[0].contains("y")) {
            System.out.println("I'm very sad to hear that. Well bye...");
            return true;
        }

        System.out.println("Are you sure you want to quit? All your progress will be lost!");
        System.out.print("➤ ");

        // Not closed: closing it would close System.in for the rest of the game
        Scanner scanner = new Scanner(System.in);
        String input = scanner.nextLine().toLowerCase();

        // "n" is checked before "y", so an answer containing both letters, such as "yes no",
        // counts as no.
        if (input.contains("n")) {
            System.out.println("That's what I thought. Let's continue!");
            return false;
        } else if (input.contains("y")) {
            System.out.println("I'm very sad to hear that. Well bye...");
            return true;
        }

        System.out.println("You are supposed to answer with yes or no. Let's try that again!");
        // If neither letter is found, it asks again by calling itself until an answer contains one
        // of them.
        return quit(command);
    }

}
