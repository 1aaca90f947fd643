package com.telmeno.core.base.common.ad;

/**
 * Where in the app an ad scene was entered: the scene's name and type.
 */
public class SceneAdPath {
    private final String name;
    private final String type;

    public SceneAdPath(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
