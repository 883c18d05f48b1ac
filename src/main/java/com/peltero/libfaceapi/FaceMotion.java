package com.peltero.libfaceapi;

/**
 * The step a liveness run was in: none, the final check, or one of the actions.
 */
public enum FaceMotion {
    NONE,
    LIVE_CHECK,
    BLINK,
    MOUTH,
    HEADYAW,
    HEADNOD
}
