// Stand-in for Forge's net.minecraftforge.event.entity.EntityJoinLevelEvent: only what CraftStation calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

/** Cancelable: a canceled event keeps the entity out of the level. */
public class EntityJoinLevelEvent extends Event {
    private final Entity entity;

    public EntityJoinLevelEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
