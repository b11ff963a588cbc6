// Stand-in for Minecraft 1.20.1: a named block state property with its possible values, the first being the default.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String getName() { return name; }
    public List<T> getPossibleValues() { return values; }

    /** The value written as text in a state such as [lit=true], or null when it is not one. */
    public T parse(String text) {
        return values.stream().filter(v -> v.toString().equals(text)).findFirst().orElse(null);
    }
}
