// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockBehaviour: only what CraftStation and the host call.
package net.minecraft.world.level.block.state;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/** The overridable block hooks, with the host's plain defaults. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** Outline shape; a full block unless the block says otherwise. */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    /**
     * Always gives the outline shape here. Minecraft gives an empty shape for a block built
     * without collision, and these properties do not record that.
     */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return m_5940_(state, level, pos, context);
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /** Runs on the server when the block at pos is replaced; drops the block entity when the block changes. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        if (state.hasBlockEntity() && !state.m_60713_(newState.m_60734_())) {
            level.removeBlockEntity(pos);
        }
    }

    /** Only the sound type is kept: the host has no mining, explosions, lighting or occlusion. */
    public static class Properties {
        /**
         * Null until m_60918_ sets it, unlike Minecraft, where properties start with the stone
         * sound type.
         */
        SoundType soundType;

        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            return this;
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            return this;
        }

        public Properties m_60955_() {
            return this;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        private static final Pattern TAG_VALUE = Pattern.compile("\"([^\"]+)\"");
        private static final Map<ResourceLocation, Set<String>> TAG_MEMBERS = new HashMap<>();

        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        public Block m_60734_() {
            return owner;
        }

        public boolean m_60713_(Block block) {
            return owner == block;
        }

        public boolean is(Block block) {
            return m_60713_(block);
        }

        /** Tag membership, read from data/<ns>/tags/blocks/<path>.json on the class path. */
        public boolean m_204336_(TagKey<Block> tag) {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(owner);
            return id != null && TAG_MEMBERS.computeIfAbsent(tag.f_203868_(), BlockStateBase::tagMembers).contains(id.toString());
        }

        public boolean hasBlockEntity() {
            return owner instanceof EntityBlock;
        }

        /**
         * Reads the block's properties directly, while Forge asks the block's own sound type hook
         * first, so a block that overrides that hook sounds different here.
         */
        public SoundType getSoundType(LevelReader level, BlockPos pos, Entity entity) {
            return owner.properties.soundType;
        }

        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
            return owner.m_5939_(asState(), level, pos, CollisionContext.empty());
        }

        private BlockState asState() {
            return (BlockState) this;
        }

        private static Set<String> tagMembers(ResourceLocation tag) {
            Set<String> members = new HashSet<>();
            // Only this one class path file is read, and every quoted string inside its values
            // array is kept as it is. Minecraft merges the tag files of all data packs and expands
            // entries naming another tag with a leading #.
            String file = "data/" + tag.m_135827_() + "/tags/blocks/" + tag.m_135815_() + ".json";
            try (InputStream in = BlockStateBase.class.getClassLoader().getResourceAsStream(file)) {
                String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                int start = json.indexOf('[', json.indexOf("\"values\""));
                Matcher value = TAG_VALUE.matcher(json.substring(start, json.indexOf(']', start)));
                while (value.find()) {
                    members.add(value.group(1));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return members;
        }
    }
}
