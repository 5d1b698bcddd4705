// Stand-in for Mojang's com.mojang.blaze3d.platform.Window: only what CraftStation calls.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;

/** The game window: a hidden GLFW window whose OpenGL context is current on the opening thread. */
public class Window {
    private final int width;
    private final int height;
    private long handle;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Creates the hidden window and makes its context current; does nothing when already open. */
    public void open() {
        if (handle != 0L) {
            return;
        }
        GLFW.glfwInit();
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
        handle = GLFW.glfwCreateWindow(width, height, "CraftStation", 0L, 0L);
        GLFW.glfwMakeContextCurrent(handle);
        GL.createCapabilities();
    }

    public long m_85439_() {
        return handle;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
