// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexConsumer: only what CraftStation calls.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/** Receives vertices attribute by attribute; m_5752_ ends each vertex. */
public interface VertexConsumer {
    /** Starts a vertex at the position transformed by the matrix. */
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);

    VertexConsumer m_6122_(int red, int green, int blue, int alpha);

    VertexConsumer m_7421_(float u, float v);

    VertexConsumer m_86008_(int packedOverlay);

    VertexConsumer m_85969_(int packedLight);

    /** Sets the normal transformed by the matrix. */
    VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z);

    void m_5752_();
}
