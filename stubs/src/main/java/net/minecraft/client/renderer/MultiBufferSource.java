// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource: only what CraftStation calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    /** Keeps every finished vertex, per render type, in the order the render types were first asked for. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, RecordingBuffer> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, type -> new RecordingBuffer());
        }

        public Map<RenderType, RecordingBuffer> buffers() {
            return buffers;
        }
    }

    /** Builds vertices attribute by attribute and keeps each one that m_5752_ finishes. */
    class RecordingBuffer implements VertexConsumer {
        public final List<Vertex> vertices = new ArrayList<>();
        private Vertex current;

        @Override
        public VertexConsumer vertex(double x, double y, double z) {
            current = new Vertex((float) x, (float) y, (float) z);
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
            current.argb = alpha << 24 | red << 16 | green << 8 | blue;
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            current.u = u;
            current.v = v;
            return this;
        }

        @Override
        public VertexConsumer m_86008_(int packedOverlay) {
            current.overlay = packedOverlay;
            return this;
        }

        @Override
        public VertexConsumer m_85969_(int packedLight) {
            current.light = packedLight;
            return this;
        }

        @Override
        public VertexConsumer normal(float x, float y, float z) {
            current.normalX = x;
            current.normalY = y;
            current.normalZ = z;
            return this;
        }

        @Override
        public void m_5752_() {
            vertices.add(current);
            current = null;
        }
    }

    /** One finished vertex; attributes that were not given keep 0. */
    class Vertex {
        public final float x;
        public final float y;
        public final float z;
        public int argb;
        public float u;
        public float v;
        public int overlay;
        public int light;
        public float normalX;
        public float normalY;
        public float normalZ;

        Vertex(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }
    }
}
