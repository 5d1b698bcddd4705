// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexFormat: only what CraftStation calls.
package com.mojang.blaze3d.vertex;

/** A vertex layout; the stand-in keeps only vertex positions, so a format carries nothing. */
public class VertexFormat {
    public enum Mode {
        QUADS
    }
}
