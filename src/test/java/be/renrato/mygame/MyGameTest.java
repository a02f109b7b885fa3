/*
 * Plays a single game through one shared static driver, so each ordered test starts where the
 * previous one stopped: the room, inventory and move history carry over. Some tests also read or
 * change game state directly through MyGame.getInstance() and the managers. Values found in test 9
 * are kept for the accusation in test 11. Running a test alone, or changing the order, breaks the
 * tests after it.
 */
package be.renrato.mygame;

import be.renrato.mygame.entities.Item;
import be.renrato.mygame.entities.Person;
import be.renrato.mygame.entities.Player;
import be.renrato.mygame.map.Room;
import be.renrato.mygame.utilities.ItemManager;
import be.renrato.mygame.utilities.PersonManager;
import be.renrato.mygame.utilities.RoomManager;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * One game, played in order from the start to a win: each test is one job of the game.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MyGameTest {

    /**
     * Static, so all ordered tests share one game thread and one run of the game.
     */
    private static final GameDriver game = new GameDriver();

    // Read from the game in the past: who stands beside Dr. Black, with which weapon, in which room
    private static String murderer;
    /**
     * Set by test 9 and read by test 11. Running test 11 without test 9 leaves these fields null.
     */
    private static String weapon;
    private static String murderRoom;

    @Test
    @Order(1)
    void startAsksTheNamesAndGreetsByFirstName() {
        // start returns only what the game printed before it first asked for a line.
        assertTrue(game.start().contains("what are your name and title?"));
        // The answers go in the order first name, last name, title. Test 8 later expects "Welcome
        // Detective Smith." built from the last two.
        String printed = game.play("John", "Smith", "Detective");
        assertTrue(printed.contains("Welcome to My Game, John\n"));
        assertTrue(printed.contains("You are at the entrance."));
    }

    @Test
    @Order(2)
    void helpListsTheCommandsAndDescribesOne() {
        assertTrue(game.type("help").contains("Commands: go look search see back help unlock inventory pickup drop solve quit"));
        assertTrue(game.type("help go").contains("Command go: Go to another room.\nUsage: go <direction>"));
        assertTrue(game.type("help back").contains("Usage: back (Go back to the previous room.)\nOR back <amount>"));
        assertTrue(game.type("help help").contains("OR help <command> (Display information about a specific command.)"));
        assertTrue(game.type("help fly").contains("Unknown command. Use command 'help'"));
    }

    @Test
    @Order(3)
    void typedLineOfUnknownCommandOrWrongArgumentsIsRefused() {
        assertTrue(game.type("dance").contains("Unknown command"));
        // An empty line is treated like any unrecognised word.
        assertTrue(game.type("").contains("Unknown command"));
        assertTrue(game.type("go").contains("Invalid arguments!\nUsage: go <direction>"));
        // With one argument only, unlock shows its two-argument usage.
        assertTrue(game.type("unlock east").contains("Usage: unlock <direction> <item>"));
    }

    @Test
    @Order(4)
    void goAndLookMoveThroughOpenExitsOnly() {
        String look = game.type("look");
        assertTrue(look.contains(" - east: study (Locked)"));
        assertTrue(look.contains(" - north: hallway\n"));
        // These are three distinct refusals. "up" is not a direction, "northeast" is a direction
        // with no exit here, and "s" is accepted as south but that exit is locked.
        assertTrue(game.type("go up").contains("Unknown direction!"));
        assertTrue(game.type("go northeast").contains("There is no exit that way!"));
        assertTrue(game.type("go s").contains("That exit is locked!"));
        assertTrue(game.type("go north").contains("You are at the hallway."));
        // Ends back at the entrance, which is the room test 5 starts from.
        assertTrue(game.type("go s").contains("You are at the entrance."));
    }

    @Test
    @Order(5)
    void backRetracesTheStepsTaken() {
        game.type("go w");
        assertTrue(game.type("look").contains(" - east: entrance"));
        // The history now holds north, south and west. Plain back undoes the west move.
        assertTrue(game.type("back").contains("You went back to the entrance."));
        // Two moves remain, so back 3 undoes south and then north, counting down the requested
        // steps as 2 left and 1 left, then reports that nothing remains.
        assertTrue(game.type("back 3").contains("You go north, back to the hallway. (2 left)\n"
                + "You go south, back to the entrance. (1 left)\nYou have nowhere left to go back to!"));
        assertTrue(game.type("back x").contains("Invalid number: x"));
    }

    @Test
    @Order(6)
    void itemsArePickedUpDroppedAndCarriedUpToTenKilos() {
        // Relies on the player being at the entrance after test 5 and on that room holding at
        // least one item.
        Room entrance = MyGame.getInstance().getPlayer().getCurrentRoom();
        Item item = entrance.getItems().get(0);
        String search = game.type("search");
        assertTrue(search.contains(item.getName()) && search.contains(item.getId()));
        assertTrue(game.type("pickup " + item.getId()).contains("You have picked up " + item.getName() + "."));
        assertTrue(game.type("inventory").contains(item.getId()));
        assertTrue(game.type("drop " + item.getId()).contains("You have dropped " + item.getName() + "."));
        assertTrue(game.type("inventory").contains("None."));
        assertTrue(game.type("pickup spoon").contains("Cannot find item!"));
        assertTrue(game.type("drop " + item.getId()).contains("Cannot find item!"));

        // These three items are put straight into the room through the game objects. The test
        // expects the first two to fit under the carry limit and the third to exceed it.
        List<Item> heavy = List.of(ItemManager.getItem("candlestick"), ItemManager.getItem("wrench"),
                ItemManager.getItem("revolver"));
        heavy.forEach(entrance::addItem);
        game.play("pickup candlestick", "pickup wrench");
        assertTrue(game.type("pickup revolver").contains("You are unable to pick Dr. Black's Revolver up."));
        // Dropping and removing them again leaves the entrance as it was for later tests.
        game.play("drop candlestick", "drop wrench");
        heavy.forEach(entrance::removeItem);
    }

    @Test
    @Order(7)
    void unlockOpensADoorWithItsOwnKey() {
        // Goes to the hallway, fetches the staff key from the room to the east, then returns to
        // the hallway.
        game.play("go n", "go e", "pickup staffkey", "go w");
        // "key" is a real item id, but it is not carried yet, so unlock refuses it.
        assertTrue(game.type("unlock ne key").contains("You don't have any item with that item ID."));
        assertTrue(game.type("unlock ne staffkey").contains("You manage to get the door unlocked."));
        game.play("go ne", "pickup key");
        assertTrue(game.type("go sw").contains("You are at the hallway."));
        game.type("go s");
        // From the entrance, the south door rejects the staff key, while the plain key picked up
        // above opens it.
        assertTrue(game.type("unlock s staffkey").contains("Either you tried the wrong key"));
        game.play("unlock s key", "go s", "pickup keycard", "go n", "unlock e keycard");
        assertTrue(game.type("go e").contains("You are at the study."));
        // North of the study is a one-way door: it can neither be unlocked nor used from this
        // side.
        assertTrue(game.type("unlock n keycard").contains("Maybe it's a one-way door?"));
        assertTrue(game.type("go n").contains("This door seems to only open from the other side."));
        assertTrue(game.type("unlock w keycard").contains("This exit is already unlocked!"));
        // The route goes study, entrance, hallway, so test 8 opens the portal from the hallway.
        game.play("pickup talisman", "go w", "go n");
    }

    @Test
    @Order(8)
    void portalWithTheTalismanLeadsToThePastWithNoItems() {
        // Opening the portal uses up the talisman, which the next line confirms is gone from the
        // inventory.
        assertTrue(game.type("unlock portal talisman").contains("the talisman you used to open it breaks"));
        assertFalse(game.type("inventory").contains("talisman"));
        String past = game.type("go portal");
        assertTrue(past.contains("the world seems... frozen!?"));
        assertTrue(past.contains("\"Welcome Detective Smith.\""));
        // The trip to the past leaves the inventory empty.
        assertTrue(game.type("inventory").contains("None."));
        assertTrue(game.type("solve red rope kitchen").contains("This command cannot be used in the past!"));
    }

    @Test
    @Order(9)
    void seeListsThePeopleInTheRoomInThePast() {
        // Reads the past directly through the managers. The cast shows that Dr. Black is held as a
        // Person with a room here.
        Person black = (Person) PersonManager.getLostPerson("black");
        List<Person> people = PersonManager.getPeopleInRoom(black.getCurrentRoom());
        // The murder room holds exactly Dr. Black and one other person, and that other person is
        // the murderer.
        assertEquals(2, people.size());
        Person person = people.get(0).equals(black) ? people.get(1) : people.get(0);
        List<Item> items = black.getCurrentRoom().getItems();
        Item item = items.get(items.size() - 1); // the murder weapon is the last item put in the murder room
        // The weapon is also expected among the items of the room named entrance.
        assertTrue(RoomManager.getRoom("entrance").hasItem(item));

        Player player = MyGame.getInstance().getPlayer();
        Room hallway = player.getCurrentRoom();
        // The player is moved into the murder room only for this one see, then put back so that
        // the walk in test 10 starts from the same room.
        player.setCurrentRoom(black.getCurrentRoom());
        String seen = game.type("see");
        player.setCurrentRoom(hallway);
        assertTrue(seen.contains("Dr. Black (ID: black)"));
        assertTrue(seen.contains(person.getName() + " (ID: " + person.getId() + ")"));

        murderer = person.getId();
        weapon = item.getId();
        murderRoom = black.getCurrentRoom().getShortName();
    }

    @Test
    @Order(10)
    void portalFromThePastBringsBackThePresentPlayerAndItsItems() {
        // Gathers the keys and the talisman again in the past, walking the same doors as in the
        // present.
        game.play("go s", "go w", "pickup key", "go e", "go n", "go e", "unlock s key", "go s", "pickup keycard",
                "unlock s keycard", "go s", "pickup staffkey");
        // The way back is the one-way door's locked side, so back is refused there as well.
        assertTrue(game.type("back").contains("This door seems to only open from the other side."));
        game.play("unlock w keycard", "go w", "go n", "unlock nw staffkey", "go nw", "pickup talisman",
                "unlock e staffkey", "go e", "go s", "unlock portal talisman");
        // Through the portal again, the player returns to the present with the items carried
        // there, such as the Key Card.
        assertTrue(game.type("go portal").contains("you're back in the regular world"));
        assertTrue(game.type("inventory").contains("Key Card"));
        // see works only in the past.
        assertTrue(game.type("see").contains("You cannot use this command right now."));
    }

    @Test
    @Order(11)
    void solveNamingMurdererWeaponAndRoomWins() throws InterruptedException {
        // Unknown names are rejected before any attempt is counted. Only the valid wrong
        // accusation of Dr. Black uses one of three attempts, so the winning solve reports 2
        // attempts left.
        assertTrue(game.type("solve nobody " + weapon + " " + murderRoom).contains("Invalid person!"));
        assertTrue(game.type("solve " + murderer + " spoon " + murderRoom).contains("Invalid item!"));
        assertTrue(game.type("solve " + murderer + " " + weapon + " attic").contains("Invalid room!"));
        assertTrue(game.type("solve black " + weapon + " " + murderRoom).contains("You can try 2 more times."));
        String won = game.type("solve " + murderer + " " + weapon + " " + murderRoom);
        assertTrue(won.contains("You have solved the murder!\nYou had 2 attempts left."));
        // Winning ends main, so the game thread stops.
        assertTrue(game.ended());
    }
}
