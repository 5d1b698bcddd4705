// Stand-in for Minecraft's net.minecraft.world.level.block.state.properties.BooleanProperty: only what CraftStation and the host call.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    private BooleanProperty() {
        super(List.of(true, false));
    }

    public static BooleanProperty m_61465_(String name) {
        return new BooleanProperty();
    }
}
