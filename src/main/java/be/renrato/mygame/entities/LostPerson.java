/*
 * Identifies a person by id and name together. equals and hashCode both use exactly these two
 * fields, so equal instances always hash alike and can be found in hash-based collections.
 */
package be.renrato.mygame.entities;

import java.util.Objects;

public class LostPerson {

    private String id;
    private String name;

    /*
     * Constructors
     */

    public LostPerson(String id, String name) {
        this.id = id;
        this.name = name;
    }


    /*
     * Properties
     */

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return String.format(" - %s (ID: %s)", this.name, this.id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of using instanceof, so a subclass such as Person never
        // equals a plain LostPerson, even with the same id and name.
        if (o == null || getClass() != o.getClass()) return false;
        LostPerson lostPerson = (LostPerson) o;
        return id.equals(lostPerson.id) && name.equals(lostPerson.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
