// Stand-in for Minecraft's net.minecraft.client.Options: only what CraftStation calls.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class Options {
    private static final int NO_KEY = -1;

    public final KeyMapping f_92085_ = new KeyMapping(GLFW.GLFW_KEY_W);
    public final KeyMapping f_92086_ = new KeyMapping(GLFW.GLFW_KEY_A);
    public final KeyMapping f_92087_ = new KeyMapping(GLFW.GLFW_KEY_S);
    public final KeyMapping f_92088_ = new KeyMapping(GLFW.GLFW_KEY_D);
    public final KeyMapping f_92089_ = new KeyMapping(GLFW.GLFW_KEY_SPACE);
    // Bound to the right mouse button, not a key, so the host's keyboard never holds it.
    public final KeyMapping f_92095_ = new KeyMapping(NO_KEY);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType m_92176_() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
