/*
 * Holds an item's id, display name, description and weight. All four are set once in the
 * constructor and no method here changes them.
 */
package be.renrato.mygame.entities;

public class Item {

    private String id;
    private String name;
    private String description;
    private double weight;

    /*
     * Constructors
     */

    public Item(String id, String name, String description, double weight) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.weight = weight;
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

    public double getWeight() {
        return this.weight;
    }

    @Override
    public String toString() {
        // Builds one listing line, for example name Rope, id rope, weight 2.0 gives " - Rope (ID:
        // rope): <description> [2.0 kg]". The double goes through %s, so it prints as
        // Double.toString gives it.
        return String.format(" - %s (ID: %s): %s [%s kg]", this.name, this.id, this.description, this.weight);
    }
}
