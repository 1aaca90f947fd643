/*
 * Identifies an ad request by its position alone: equality and hashing ignore the scene and
 * request tags, so two requests for the same position count as one map key or set member.
 */
package com.telmeno.core.base.common.ad;

import java.util.Objects;

/**
 * A request for the ad of one position.
 */
public class SceneAdRequest {

    private final String adPosition;
    private String sceneTag;
    private String requestTag;

    public SceneAdRequest(String adPosition) {
        this.adPosition = adPosition;
    }

    public String getAdPosition() {
        return adPosition;
    }

    /**
     * Answers the same value as getAdPosition, because the position serves as the request's id.
     */
    public String getPositionId() {
        return adPosition;
    }

    public String getSceneTag() {
        return sceneTag;
    }

    public String getRequestTag() {
        return requestTag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SceneAdRequest && Objects.equals(adPosition, ((SceneAdRequest) o).adPosition);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(adPosition);
    }
}
