package com.syvetor.base.orderjson;

import org.json.JSONObject;

/**
 * A JSON object that writes its members in the order they were put (the platform's JSONObject keeps that
 * order), for request bodies whose signature depends on it.
 */
public class OrderedJson extends JSONObject {
}
