// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.Property: only what CraftStation and the host call.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

/** A property known by identity and its values; the host writes no states out, so it keeps no name. */
public abstract class Property<T extends Comparable<T>> {
    private final List<T> values;

    protected Property(List<T> values) {
        this.values = values;
    }

    /** Every value the property may take; the first one is the value of the definition's first state. */
    public Collection<T> getPossibleValues() {
        return values;
    }
}
