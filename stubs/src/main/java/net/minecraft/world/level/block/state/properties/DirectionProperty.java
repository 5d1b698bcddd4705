// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.DirectionProperty: only what CraftStation and the host call.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    private DirectionProperty(List<Direction> values) {
        super(values);
    }

    public static DirectionProperty create(String name, Direction... values) {
        return new DirectionProperty(List.of(values));
    }
}
