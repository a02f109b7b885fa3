/*
 * Tracks the LostPerson entries and places them in rooms. Each entry starts unplaced and is
 * swapped for a Person holding a room once placed. Only those placed entries count when listing
 * who is in a room. BLACK is not in the list until the kill room is staged, when it is placed
 * beside the chosen person.
 */
package be.renrato.mygame.utilities;

import be.renrato.mygame.entities.LostPerson;
import be.renrato.mygame.entities.Person;
import be.renrato.mygame.map.Room;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PersonManager {

    private static final LostPerson BLACK = new LostPerson("black", "Dr. Black");

    private static final LostPerson RED = new LostPerson("red", "Miss Scarlett");
    private static final LostPerson GREEN = new LostPerson("green", "Mr. Green");
    private static final LostPerson YELLOW = new LostPerson("yellow", "Colonel Mustard");
    private static final LostPerson PURPLE = new LostPerson("purple", "Professor Plum");
    private static final LostPerson BLUE = new LostPerson("blue", "Mrs. Peacock");
    private static final LostPerson WHITE = new LostPerson("white", "Mrs. White");

    private static List<LostPerson> people = new ArrayList<>(List.of(RED, GREEN, YELLOW, PURPLE, BLUE, WHITE));

    /**
     * Removes the old entry and appends the placed one, so a moved person goes to the end of the
     * list.
     */
    private static void movePerson(LostPerson lostPerson, Room room) {
        people.remove(lostPerson);
        people.add(new Person(lostPerson, room));
    }

    public static void spawnPeople() {
        Random random = new Random();
        // Loops over a copy because movePerson removes and appends entries in people, which would
        // break iteration over the list itself.
        List<LostPerson> copy = new ArrayList<>(people);
        for (LostPerson lostPerson : copy) {
            movePerson(lostPerson, RoomManager.getRoom(random));
        }
    }

    /**
     * Empties the room first, then places the chosen person and BLACK there, so they are its only
     * occupants.
     */
    public static void makeKillRoom(Room room, LostPerson person) {
        clearRoom(room);
        movePerson(person, room);
        movePerson(BLACK, room);
    }

    private static void clearRoom(Room room) {
        Random random = new Random();
        // Re-queries on every pass because a random destination can be this same room. The loop
        // ends only once nobody is left here.
        while (!getPeopleInRoom(room).isEmpty()) {
            movePerson(getPeopleInRoom(room).get(0), RoomManager.getRoom(random));
        }
    }

    public static LostPerson getLostPerson(String id) {
        for (LostPerson person : people) {
            if (person.getId().equalsIgnoreCase(id)) {
                return person;
            }
        }
        return null;
    }

    public static LostPerson getLostPerson(Random random) {
        return people.get(random.nextInt(people.size()));
    }

    /**
     * Rooms are matched with Room.equals, that is by name and description, so a past room and its
     * present copy give the same result.
     */
    public static List<Person> getPeopleInRoom(Room room) {
        List<Person> peopleInRoom = new ArrayList<>();
        for (LostPerson lostPerson : people) {
            if (lostPerson instanceof Person) {
                Person person = (Person) lostPerson;
                if (person.getCurrentRoom().equals(room)) {
                    peopleInRoom.add(person);
                }
            }
        }
        return peopleInRoom;
    }
}
