// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.Property: only what CraftStation and the host call.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String getName() {
        return name;
    }

    public Class<T> getValueClass() {
        return valueClass;
    }

    /** Every value the property may take; the first one is the value of the definition's first state. */
    public abstract Collection<T> getPossibleValues();

    /** The value as written in a state's text form. */
    public abstract String getName(T value);

    @Override
    public String toString() {
        return "Property{name=" + name + ", clazz=" + valueClass + ", values=" + getPossibleValues() + "}";
    }
}
