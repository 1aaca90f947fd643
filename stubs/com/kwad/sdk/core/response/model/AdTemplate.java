// Stand-in for the Kuaishou ad SDK's AdTemplate: the ad server's answer for one placement.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {

    public List<AdInfo> adInfoList = new ArrayList<>();
}
